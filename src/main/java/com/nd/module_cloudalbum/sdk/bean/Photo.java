package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A photo of an album: its id (set by the service), its album, title and picture, and the photo task it was taken
 * for (id, name and the name in each language), if any.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Photo implements Parcelable {
    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("description")
    private String description;

    @JsonProperty("photo_id")
    private String photoId;

    @JsonProperty("album_id")
    private String albumId;

    @JsonProperty("principal_id")
    private String principalId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("image")
    private Image image;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("task_id")
    private String task_id;

    @JsonProperty("task_name")
    private String task_name;

    @JsonProperty("task_name_multi")
    private Map<String, String> task_name_multi;

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public void setImage(Image image) {
        this.image = image;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTask_id() {
        return task_id;
    }

    /** The task's name in the language the app shows (its language code, then the plain language), else its name. */
    public String getDisplayTaskName() {
        if (task_name_multi != null) {
            Locale locale = Locale.getDefault();
            String lang = locale.getLanguage().toLowerCase(Locale.ROOT);
            String region = locale.getCountry().toLowerCase(Locale.ROOT);
            String name = task_name_multi.get(region.isEmpty() ? lang : lang + "_" + region);
            if (name == null) {
                name = task_name_multi.get(lang);
            }
            if (name != null) {
                return name;
            }
        }
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public void setTask_name_multi(Map<String, String> task_name_multi) {
        this.task_name_multi = task_name_multi;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Photo() {
    }

    protected Photo(Parcel in) {
        userId = in.readString();
        description = in.readString();
        photoId = in.readString();
        albumId = in.readString();
        principalId = in.readString();
        title = in.readString();
        image = (Image) in.readSerializable();
        createTime = in.readString();
        task_id = in.readString();
        task_name = in.readString();
        //noinspection unchecked
        task_name_multi = (Map<String, String>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(description);
        dest.writeString(photoId);
        dest.writeString(albumId);
        dest.writeString(principalId);
        dest.writeString(title);
        dest.writeSerializable(image);
        dest.writeString(createTime);
        dest.writeString(task_id);
        dest.writeString(task_name);
        dest.writeSerializable(task_name_multi == null ? null : new HashMap<>(task_name_multi));
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
