package br.com.rentevia.jalmeren.api.resourcelisteners;

import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Callbacks a RestfulResource fires after one of its requests. They are delivered on the main
 * thread (see RestfulResource.addResourceListener); a failed request reports error(resource),
 * whose getRemoteError() holds the server's message.
 */
public interface RestfulResourceListener {

	/** load() read the resource. */
	public void loaded(RestfulResource resource);

	/** create() (or a save() of a new resource) stored the resource. */
	public void created(RestfulResource resource);

	/** update() (or a save() of a stored resource) changed it. */
	public void updated(RestfulResource resource);

	/** destroy() removed the resource; its primary key is cleared. */
	public void destroyed(RestfulResource resource);

	/** A request of this resource failed. */
	public void error(RestfulResource resource);

	/** all() read the list; batch holds the new instances. */
	public void batchLoaded(RestfulResource resource, ArrayList<RestfulResource> batch);

	/** createBatch() stored the resource's batch. */
	public void batchCreated(RestfulResource resource, ArrayList<RestfulResource> batch);

	/** updateBatch() stored the resource's changed batch. */
	public void batchUpdated(RestfulResource resource, ArrayList<RestfulResource> batch);

	/** destroyBatch() removed the resource's batch. */
	public void batchDestroyed(RestfulResource resource, ArrayList<RestfulResource> batch);

	/** search(term) read the matching list. */
	public void searched(RestfulResource resource, ArrayList<RestfulResource> batch);

	/** GoogleMapsApi found the addresses of a place (Google's geocoding JSON). */
	public default void gotMapsAddresses(JsonObject addresses) {
	}
}
