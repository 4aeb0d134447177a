/*
 * Tests of the flowers page, pager position 5. A row shows its name and price, and its thumbnail
 * arrives later through the lazy loader, while a product without an image hides the image view.
 * Opening a product and paying starts the PayPal checkout with the product's price in GBP, and the
 * checkout activity run here ends as cancelled.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ems.rowlandbrothers.view.flowers.PaypalView;
import com.ems.template.pulltorefresh.PullToRefreshListView;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;
import com.paypal.android.MEP.PayPalPayment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

public class FlowersTest extends AppTestBase {

	@Test
	public void rowsShowPriceAndALazilyLoadedThumbnail() throws Exception {
		MainActivity main = startMain();
		ListView list = ((PullToRefreshListView) top(main, 5).findViewById(R.id.lvFlower)).getAdapterView();
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("White lilies\n£45.00", texts(row));
		final ImageView image = (ImageView) row.findViewById(R.id.imgFlowerRow);
		// The thumbnail is set from a background thread, so the test polls until the view holds a
		// BitmapDrawable.
		await(() -> image.getDrawable() instanceof BitmapDrawable);
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.imgFlowerRow).getVisibility());
	}

	@Test
	public void productPageChecksOutInPoundsForItsPriceAndTheCheckoutAnswersUnpaid() throws Exception {
		final MainActivity main = startMain();
		ListView list = ((PullToRefreshListView) top(main, 5).findViewById(R.id.lvFlower)).getAdapterView();
		list.performItemClick(null, 1, 1);
		PaypalView product = top(main, 5);
		assertTrue(texts(product).startsWith("Rose posy\nRed roses.\nPay with PayPal"));
		product.findViewById(R.id.btnPaypal).performClick();
		// A one-element array lets the lambda store the intent it finds, since a lambda can only
		// capture effectively final locals.
		final Intent[] checkout = new Intent[1];
		// The started intent is polled for rather than read once right after the click.
		await(() -> (checkout[0] = shadowOf(main).getNextStartedActivity()) != null);
		PayPalPayment payment = (PayPalPayment) checkout[0].getSerializableExtra(PayPal.EXTRA_PAYMENT);
		assertEquals(new BigDecimal("30.50"), payment.getSubtotal());
		assertEquals("GBP", payment.getCurrencyType());
		// Building the checkout activity from the intent runs it. RESULT_CANCELED and a finishing
		// activity are expected, meaning unpaid.
		PayPalActivity paypal = Robolectric.buildActivity(PayPalActivity.class, checkout[0]).setup().get();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(paypal).getResultCode());
		assertTrue(paypal.isFinishing());
	}
}
