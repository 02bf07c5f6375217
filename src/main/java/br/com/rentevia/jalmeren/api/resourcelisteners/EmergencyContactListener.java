package br.com.rentevia.jalmeren.api.resourcelisteners;

import br.com.rentevia.jalmeren.api.models.RestfulResource;

/**
 * Emergency contacts are loaded and stored as a batch (batchLoaded, batchCreated, batchUpdated);
 * sending an assistance request to them reports here.
 */
public interface EmergencyContactListener extends RestfulResourceListener {

	public void assistanceRequestSent(RestfulResource resource);
}
