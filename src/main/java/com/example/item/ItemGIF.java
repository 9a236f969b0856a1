/*
 * Pairs a GIF's id, the key favourites are stored under, with the image location to load.
 */
package com.example.item;

public class ItemGIF {
    private String id;
    private String image;

    public ItemGIF(String id, String image) {
        this.id = id;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
