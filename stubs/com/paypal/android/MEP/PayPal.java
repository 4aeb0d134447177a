// Stand-in for the PayPal Mobile Payments Library (com.paypal.android.MEP), which no registry serves: a billing
// service is not rebuilt here; checkout opens PayPalActivity, which always answers unpaid.
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

public class PayPal {
	public static final String EXTRA_PAYMENT = "com.paypal.android.MEP.payment";
	private static PayPal instance;

	public static PayPal initWithAppID(Context context, String appId, int server) {
		instance = new PayPal();
		return instance;
	}

	public static PayPal getInstance() {
		return instance;
	}

	public Intent checkout(PayPalPayment payment, Context context) {
		return new Intent(context, PayPalActivity.class).putExtra(EXTRA_PAYMENT, payment);
	}
}
