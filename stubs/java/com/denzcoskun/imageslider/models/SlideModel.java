// Stand-in for the ImageSlideshow library (com.denzcoskun.imageslider, not served by any registry): only the
// members this app calls.
package com.denzcoskun.imageslider.models;

/** One slide: the address of its image. */
public class SlideModel {

    private final String imageUrl;

    public SlideModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
