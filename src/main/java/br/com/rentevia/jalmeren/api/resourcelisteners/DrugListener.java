package br.com.rentevia.jalmeren.api.resourcelisteners;

/**
 * Listener of Drug resources. A drug search reports through the plain resource callbacks
 * (batchLoaded with the drugs found, error on failure).
 */
public interface DrugListener extends RestfulResourceListener {
}
