package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An album of the album service: its id (set by the service), its title, its cover and its category
 * (0 a normal album, 1 the default one, 2 a portfolio, 3 the portrait album, 4 a pilot album).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Album implements Parcelable {
    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("template_album_id")
    private String templateAlbumId;

    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("pilot_album_id")
    private String pilotAlbumId;

    @JsonProperty("album_id")
    private String albumId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("image")
    private Image image;

    @JsonProperty("category")
    private int category;

    public String getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public Image getImage() {
        return image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setPilotAlbumId(String pilotAlbumId) {
        this.pilotAlbumId = pilotAlbumId;
    }

    public String getPilotAlbumId() {
        return pilotAlbumId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTemplateAlbumId() {
        return templateAlbumId;
    }

    public void setTemplateAlbumId(String templateAlbumId) {
        this.templateAlbumId = templateAlbumId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Album() {
    }

    protected Album(Parcel in) {
        pilotAlbumId = in.readString();
        albumId = in.readString();
        title = in.readString();
        image = (Image) in.readSerializable();
        category = in.readInt();
        createTime = in.readString();
        templateAlbumId = in.readString();
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pilotAlbumId);
        dest.writeString(albumId);
        dest.writeString(title);
        dest.writeSerializable(image);
        dest.writeInt(category);
        dest.writeString(createTime);
        dest.writeString(templateAlbumId);
        dest.writeString(userId);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
