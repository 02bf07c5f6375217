package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.Provider;

/**
 * Runs one request of a provider on its own thread: add it to (or change it in) the user's list,
 * take it off (destroyed), search the provider's directory (batchLoaded), read the user's own list
 * (providerLoaded) or the network's taxonomy types (taxonomyTypesLoaded).
 */
public class ProviderController extends Thread {

	public static final int ACTION_SAVE = 1;
	public static final int ACTION_DESTROY = 3;
	public static final int ACTION_ALL = 4;
	public static final int ACTION_MY_PROVIDERS = 5;
	public static final int ACTION_TAXONOMY_TYPES = 6;

	private Provider provider;
	private int action;

	public void setProvider(Provider provider) {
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
		case ACTION_SAVE:
			provider.save();
			break;
		case ACTION_DESTROY:
			provider.destroy();
			break;
		case ACTION_ALL:
			provider.all();
			break;
		case ACTION_MY_PROVIDERS:
			provider.loadMyProviders();
			break;
		case ACTION_TAXONOMY_TYPES:
			provider.loadTaxonomyTypes();
			break;
		default:
			break;
		}
	}
}
