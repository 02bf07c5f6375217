/*
 * Describes one educational video and drives two requests to the server. The video list is read
 * from the path getAllUri() builds from the user id, with its entries under videosList and their
 * keys matched to fields by the attribute map. updateViewCount() posts userID and videoID as JSON,
 * copies a returned viewCount into the field and then gives each listener one callback. All other
 * paths and key names are null.
 */
package br.com.rentevia.jalmeren.api.models;

import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;
import br.com.rentevia.jalmeren.api.resourcelisteners.VideoListener;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * An educational video. all() lists the videos offered to the user; updateViewCount() counts one
 * more view of this one and takes the new count.
 */
public class Video extends RestfulResource {

	private String videoId;
	private String title;
	private String description;
	private String url;
	private String imageUrl;
	private String viewCount;
	private String rating;

	@Override
	public RestfulResource getNewInstance() {
		return new Video();
	}

	/**
	 * videoId is the local key name and videoID the server's; the attribute map pairs the two.
	 */
	@Override
	public String primaryKeyName() {
		return "videoId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "videoID";
	}

	@Override
	public String loadUri() {
		return null;
	}

	@Override
	public String loadJsonKeyName() {
		return null;
	}

	@Override
	public HashMap<String, String> getAttributesMap() {
		if (attributesMap == null) {
			attributesMap = new HashMap<String, String>();
			attributesMap.put("videoID", "videoId");
			attributesMap.put("title", "title");
			attributesMap.put("description", "description");
			attributesMap.put("url", "url");
			// The server spells the image key imageURL, with capitals.
			attributesMap.put("imageURL", "imageUrl");
			attributesMap.put("viewCount", "viewCount");
			attributesMap.put("rating", "rating");
		}
		return attributesMap;
	}

	@Override
	public String createUri() {
		return null;
	}

	@Override
	public String updateUri() {
		return null;
	}

	@Override
	public String destroyUri() {
		return null;
	}

	@Override
	public String createBatchUri() {
		return null;
	}

	@Override
	public String getAllUri() {
		// The list is per user: a user id of 42 gives "Videos/List/42".
		return "Videos/List/" + getUserId();
	}

	@Override
	public String getAllUri(String parameter) {
		return null;
	}

	@Override
	public String destroyBatchUri() {
		return null;
	}

	@Override
	public String listJsonKeyName() {
		return "videosList";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	/**
	 * Reported as updatedViewCount to video listeners.
	 */
	public boolean updateViewCount() {
		JsonObject body = new JsonObject();
		// The body uses the server's key spellings, userID and videoID, as the attribute map does.
		body.addProperty("userID", getUserId());
		body.addProperty("videoID", videoId);
		boolean success = post("Videos/UpdateViewCount", body.toString());
		// A successful reply without viewCount leaves the earlier count in place.
		if (success && json != null && json.get("viewCount") != null) {
			setViewCount(asText(json.get("viewCount")));
		}

		if (resourceListeners != null) {
			for (RestfulResourceListener listener : resourceListeners) {
				// Failure goes to error for every listener; on success a VideoListener gets
				// updatedViewCount instead of updated, and other listeners get updated.
				if (!success) {
					listener.error(this);
				} else if (listener instanceof VideoListener) {
					((VideoListener) listener).updatedViewCount(this);
				} else {
					listener.updated(this);
				}
			}
		}
		return success;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getViewCount() {
		return viewCount;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}
}
