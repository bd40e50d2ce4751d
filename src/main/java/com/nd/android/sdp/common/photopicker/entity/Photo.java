/*
 * A picked media item holding a media-store id, a file path, an integer MediaType code and a
 * cannot-select flag. Equality and hashing use only the id, so two Photos with the same id match
 * even when their paths differ. fromUri and fromPath query the media store and return null when no
 * row is found. Parcelling writes id, path, type and flag in that order, and the Parcel
 * constructor must read them back in the same order.
 */
package com.nd.android.sdp.common.photopicker.entity;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.MediaItem;
import com.nd.sdp.imapp.fix.ImAppFix;

public class Photo implements Parcelable,IPickerData {
    private int id;
    private String path;
    /** MediaType 的数值 */
    private int mediaType;
    /**
     * Only stored and parcelled here.
     */
    private boolean cannotSelect;

    public boolean isCannotSelect() {
        return cannotSelect;
    }

    public void setCannotSelect(boolean cannotSelect) {
        this.cannotSelect = cannotSelect;
    }

    public Photo(int id, String path, int mediaType) {
        this.id = id;
        this.path = path;
        this.mediaType = mediaType;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Photo() {
    }

    /**
     * Compares ids only; path, type and flag are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Photo photo = (Photo) o;

        return id == photo.id;

    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public MediaType getMediaType() {
        // An unknown code comes back as NONE rather than null.
        return MediaType.getMediaType(mediaType);
    }

    @Override
    public Uri getUri() {
        // Built from the type code and the id, not from the path.
        return AndroidMediaStoreHelper.convertUri(mediaType, id);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMediaTypeValue(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaTypeValue() {
        return mediaType;
    }

    public boolean isVideo () {
        // Compares the raw code, so codes 0 (NONE) and 2 (AUDIO) are neither video nor picture.
        return mediaType == MediaType.VIDEO.getValue();
    }

    public boolean isPicture () {
        return mediaType == MediaType.IMAGE.getValue();
    }


    public static Photo fromUri(Context context, String uri) {
        // The id is parsed from the URI string and then looked up, using the application context.
        String id = AndroidMediaStoreHelper.getIdFromUri(uri);
        MediaItem mediaItem = AndroidMediaStoreHelper.queryMediaFromId(context.getApplicationContext(), id);
        return mediaItem == null ? null : new Photo(mediaItem.getId(), mediaItem.getData(), mediaItem.getMediaType());
    }

    public static Photo fromPath(Context context, String path) {
        MediaItem mediaItem = AndroidMediaStoreHelper.queryMediaFromPath(context.getApplicationContext(), path);
        return mediaItem == null ? null : new Photo(mediaItem.getId(), mediaItem.getData(), mediaItem.getMediaType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.path);
        dest.writeInt(this.mediaType);
        // The boolean travels as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.cannotSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * The read order must match writeToParcel exactly.
     */
    protected Photo(Parcel in) {
        this.id = in.readInt();
        this.path = in.readString();
        this.mediaType = in.readInt();
        this.cannotSelect = in.readByte() != 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
