/*
 * Shows one flower product and, when the pay button is tapped, starts a PayPal checkout for it.
 * The constructor fills in the image, title and HTML description. A tap shows a progress dialog
 * and runs CheckoutTask, which initialises the PayPal library off the main thread. Back on the
 * main thread, the task dismisses the dialog, builds a GBP payment from the product price and
 * launches the checkout activity for a result.
 */
package com.ems.rowlandbrothers.view.flowers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.model.Config;
import com.ems.rowlandbrothers.model.Flowers;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;
import com.sydabex.utility.DialogUtils;
import com.sydabex.utility.lazyload.ImageViewLoader;
import com.sydabex.utility.lazyload.OnDisplayBitmapListener;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;

public class PaypalView extends StackView implements View.OnClickListener {
	private Context context;
	private Flowers flowers;
	private ProgressDialog progressDialog;
	private PayPal payPal;
	/**
	 * Read once from App.config at construction; when it is null, the payment is built without a
	 * recipient.
	 */
	private Config config;
	public PaypalView(Context context,PageView parent, Flowers flowers) {
		super(context, parent);
		this.context = context;
		this.flowers = flowers;
		
		setContentView(R.layout.view_paypal);
		
		config = App.config;
		
		ImageViewLoader imageLoader = new ImageViewLoader(context, 1024, App.THUMBNAIL_FOLDER, R.color.transparent, App.myBitmapManager);
		ImageView image = (ImageView) findViewById(R.id.imgPaypal);
		// The image view is shown and loaded lazily only when the product has a non-empty
		// thumbnail URL; otherwise it is removed from the layout.
		if (!flowers.ext_image.thumbnail_url.equals("")) {
			image.setVisibility(View.VISIBLE);
			imageLoader.Display(flowers.ext_image.thumbnail_url, (Activity)context, image, bitmapListener);
		}else {
			image.setVisibility(View.GONE);
		}
		
		TextView name = (TextView) findViewById(R.id.txtName);
		name.setText(flowers.title.data);
		
		TextView desc = (TextView) findViewById(R.id.txtDesc);
		desc.setText(Html.fromHtml(flowers.description.data));
		
		TextView btnPaypal = (TextView) findViewById(R.id.btnPaypal);
		btnPaypal.setOnClickListener(this);
	}

	/**
	 * Field initialisers run before the constructor body, so this listener is already set when the
	 * constructor passes it to the image loader.
	 */
	OnDisplayBitmapListener bitmapListener = new OnDisplayBitmapListener() {

		@Override
		public void display(View view, Bitmap bitmap) {
			((ImageView)view).setImageBitmap(bitmap);
		};
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPaypal:
			// The progress dialog is kept in a field so CheckoutTask can dismiss it once
			// initialisation finishes.
			progressDialog = DialogUtils.showProgress(context, "Processing, please wait...");
			CheckoutTask checkoutTask = new CheckoutTask();
			checkoutTask.execute();
			break;

		default:
			break;
		}
		
	}

	public void hideEditText() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}
	
	public class CheckoutTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// PayPal is initialised at most once per view, and later taps reuse payPal.
			if (payPal == null) {
				payPal = PayPal.initWithAppID(context, "YOUR_PAYPAL_APP_ID", 1);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			progressDialog.dismiss();
			// Strips the pound sign to get a plain decimal. For example, price "£12.50" gives
			// subtotal 12.50 and a description with "Quantity: 1", "Price: 12.50(GBP)" and the
			// title on separate lines; any other non-numeric text makes BigDecimal throw.
			String amount = flowers.price.replace("£", "");
			PayPalPayment newPayment = new PayPalPayment();
			newPayment.setSubtotal(new BigDecimal(amount));
			newPayment.setDescription("Quantity: " + 1 + " \n" + "Price: " + amount+"(GBP)" + "\n" + flowers.title.data);
			newPayment.setCurrencyType("GBP");
			if (config != null) {
				newPayment.setRecipient(config.paypal);
			}
			// Checkout uses the library instance initialised in doInBackground, and the result
			// returns to the hosting Activity, which is why the context must be an Activity.
			Intent paypalIntent = PayPal.getInstance().checkout(newPayment, context);
			((Activity)context).startActivityForResult(paypalIntent, 1);
		}
	}
}
