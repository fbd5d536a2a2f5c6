/*
 * Parcelable wrapper around a single image URL, so it can travel in an Intent or a route bundle.
 */
package com.belbevik.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One picture handed to the gallery route. */
public class GalleryImage implements Parcelable {
    private final String imageUrl;

    public GalleryImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Reads back the one string in the order writeToParcel wrote it; adding a field means changing
     * both methods together.
     */
    public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) { return new GalleryImage(in.readString()); }

        @Override
        public GalleryImage[] newArray(int size) { return new GalleryImage[size]; }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(imageUrl); }
}
