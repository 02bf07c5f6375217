package br.com.rentevia.jalmeren.api.resourcelisteners;

import br.com.rentevia.jalmeren.api.models.Video;

/**
 * A video's view was counted; the video carries the new count.
 */
public interface VideoListener extends RestfulResourceListener {

	public void updatedViewCount(Video video);
}
