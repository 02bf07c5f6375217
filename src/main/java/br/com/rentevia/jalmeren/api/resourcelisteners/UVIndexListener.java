package br.com.rentevia.jalmeren.api.resourcelisteners;

import br.com.rentevia.jalmeren.api.models.UVIndex;

/**
 * The UV index of a zip code or city was read; a place without one reports error(uvIndex).
 */
public interface UVIndexListener extends RestfulResourceListener {

	public void uvLoaded(UVIndex uvIndex);
}
