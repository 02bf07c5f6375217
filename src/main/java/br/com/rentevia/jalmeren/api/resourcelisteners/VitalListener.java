package br.com.rentevia.jalmeren.api.resourcelisteners;

import br.com.rentevia.jalmeren.api.models.RestfulResource;

/**
 * Listener of Vital readings. Saving, deleting and listing readings report through the plain
 * resource callbacks; the ones declared here are the vitals screens' callbacks for readings that
 * come from an outside vitals service (its authorization, a finished sync, upload progress text).
 */
public interface VitalListener extends RestfulResourceListener {

	public void synced(RestfulResource resource);

	public void authorized(RestfulResource resource);

	public void authorizedUserService(RestfulResource resource);

	public void updateFileUploadProgressDialog(String message);
}
