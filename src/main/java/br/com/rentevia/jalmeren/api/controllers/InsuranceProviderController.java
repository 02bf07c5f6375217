package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.InsuranceProvider;

/**
 * Runs one request of the insurance carrier list on its own thread, at the carrier's current page:
 * all carriers or the ones matching its search term (batchLoaded either way).
 */
public class InsuranceProviderController extends Thread {

	public static final int ACTION_ALL = 1;
	public static final int ACTION_SEARCH = 2;

	private InsuranceProvider provider;
	private int action;

	public void setProvider(InsuranceProvider provider) {
		this.provider = provider;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (provider == null) {
			return;
		}
		switch (action) {
		case ACTION_ALL:
			provider.all();
			break;
		case ACTION_SEARCH:
			provider.all(provider.getSearchTerm());
			break;
		default:
			break;
		}
	}
}
