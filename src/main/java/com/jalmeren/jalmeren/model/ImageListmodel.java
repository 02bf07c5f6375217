package com.jalmeren.jalmeren.model;

import android.graphics.Bitmap;

/**
 * A picture, video or audio file picked during an assessment: its path, a thumbnail to show and,
 * for a video, the path of its thumbnail image. Kept on screen only, never sent as JSON.
 */
public class ImageListmodel {

    private String uri;
    private Bitmap thumbnail;
    private String videoThumbnailUrl;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }
}
