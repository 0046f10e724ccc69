package com.dravator.client.bridge.data;

/**
 * A page's poster image (Base64) for sharing, from "callbackPostImage".
 */
public class PostImageData {
    private String image;

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "PostImageData{image length=" + (image == null ? 0 : image.length()) + "}";
    }
}
