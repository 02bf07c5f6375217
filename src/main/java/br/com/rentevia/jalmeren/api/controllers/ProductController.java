package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.Product;

/**
 * Runs one request of a product on its own thread: ACTION_PHARMACY_REFILL asks for the pharmacy
 * refill landing page of the product, sending the app's version (loaded(answer text)).
 */
public class ProductController extends Thread {

	public static final int ACTION_PHARMACY_REFILL = 4;

	private Product product;
	private int action;
	private String appVersion = "";

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	@Override
	public void run() {
		if (product == null) {
			return;
		}
		switch (action) {
		case ACTION_PHARMACY_REFILL:
			product.requestPharmacyRefill(appVersion);
			break;
		default:
			break;
		}
	}
}
