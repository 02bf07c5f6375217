package br.com.rentevia.jalmeren.api.resourcelisteners;

/**
 * A product request that answers with data for another service (the pharmacy refill landing page
 * and its token) hands over the server's JSON text as it came.
 */
public interface ProductListener extends RestfulResourceListener {

	public void loaded(String response);
}
