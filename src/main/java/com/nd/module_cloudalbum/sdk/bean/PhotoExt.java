package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo with what others did with it (likes, comments, downloads); handed to the photo view in a list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoExt implements Serializable, Parcelable {
    @JsonProperty("comment")
    private List<Comment> comment;


    @JsonProperty("photo")
    private Photo photo;

    @JsonProperty("interaction")
    private PhotoInteraction interaction;

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public PhotoInteraction getInteraction() {
        return interaction;
    }

    public void setInteraction(PhotoInteraction interaction) {
        this.interaction = interaction;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public PhotoExt() {
    }

    @SuppressWarnings("unchecked")
    protected PhotoExt(Parcel in) {
        photo = in.readParcelable(Photo.class.getClassLoader());
        interaction = (PhotoInteraction) in.readSerializable();
        comment = (List<Comment>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(photo, flags);
        dest.writeSerializable(interaction);
        dest.writeSerializable(comment == null ? null : new ArrayList<>(comment));
    }

    public static final Creator<PhotoExt> CREATOR = new Creator<PhotoExt>() {
        @Override
        public PhotoExt createFromParcel(Parcel in) {
            return new PhotoExt(in);
        }

        @Override
        public PhotoExt[] newArray(int size) {
            return new PhotoExt[size];
        }
    };
}
