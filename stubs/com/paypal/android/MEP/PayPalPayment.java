// Stand-in for the PayPal Mobile Payments Library (com.paypal.android.MEP): the payment handed to checkout.
package com.paypal.android.MEP;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Plain serializable holder of the subtotal, currency, description and recipient, which checkout
 * puts into an Intent extra.
 */
public class PayPalPayment implements Serializable {
	private BigDecimal subtotal;
	private String currencyType, description, recipient;

	public void setSubtotal(BigDecimal subtotal) {
		this.subtotal = subtotal;
	}

	public BigDecimal getSubtotal() {
		return subtotal;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
}
