package com.ems.rowlandbrothers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.ems.template.stackview.PageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part. It launches LoadingActivity against the stand-in server, runs it until it
 * starts MainActivity, starts that and prints what a person sees;
 * Robolectric's native graphics draws the main screen to target/main-screen.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
	@Test
	public void start() throws Exception {
		App.config = null;
		final LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		final TextView progress = (TextView) loading.findViewById(R.id.txtRunLoading);
		final String[] shown = { "" };
		final Intent[] next = new Intent[1];
		await(() -> {
			if (!progress.getText().toString().equals(shown[0])) {
				shown[0] = progress.getText().toString();
				System.out.println(shown[0]);
			}
			next[0] = shadowOf(loading).getNextStartedActivity();
			return next[0] != null;
		}, 30000);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
		System.out.println("== " + main.getClass().getSimpleName() + " (" + main.getString(R.string.app_name) + ")");
		for (PageView page : main.getPages()) {
			List<String> texts = new ArrayList<String>();
			texts(page, texts);
			System.out.println("-- " + page.getTitle() + ": " + String.join(" | ", texts));
		}
		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		FileOutputStream png = new FileOutputStream("target/main-screen.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		System.out.println("Main screen drawn to target/main-screen.png");
	}
}
