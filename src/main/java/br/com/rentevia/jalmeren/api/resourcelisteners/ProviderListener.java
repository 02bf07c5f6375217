package br.com.rentevia.jalmeren.api.resourcelisteners;

import br.com.rentevia.jalmeren.api.models.Provider;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import java.util.ArrayList;

/**
 * The user's own providers come back split in three lists; the taxonomy (specialty) types of a
 * provider network come back on the provider that asked.
 */
public interface ProviderListener extends RestfulResourceListener {

	public void providerLoaded(RestfulResource provider, ArrayList<RestfulResource> hospitals,
			ArrayList<RestfulResource> pharmacies, ArrayList<RestfulResource> doctors);

	public void taxonomyTypesLoaded(Provider provider);
}
