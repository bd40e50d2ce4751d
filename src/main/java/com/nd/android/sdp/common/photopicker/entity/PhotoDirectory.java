/*
 * Describes an album: id, cover media id, optional directory path, display name, item count and
 * whether the cover is a video. equals and hashCode use only the id, so two instances with the
 * same id are treated as the same album even if their counts differ.
 */
package com.nd.android.sdp.common.photopicker.entity;

import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PhotoDirectory {
    private int id;
    private long coverId;
    @Nullable
    private String dirPath;
    private String name;
    private int count;
    private boolean isCoverVideo;

    /**
     * Ids for the combined all-media and all-videos albums; since equality is by id, any directory
     * built with one of these ids equals that album.
     */
    public static final int INDEX_ALL_MEDIAS = -1;
    public static final int INDEX_ALL_VIDEOS = -2;

    /**
     * The third argument, named coverPath, is a long id and is stored in coverId.
     */
    public PhotoDirectory(int id, @Nullable String dirPath, long coverPath, String name, int count, boolean isCoverVideo) {
        this.id = id;
        this.dirPath = dirPath;
        this.coverId = coverPath;
        this.name = name;
        this.count = count;
        this.isCoverVideo = isCoverVideo;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getCoverId() {
        return coverId;
    }

    public void setCoverId(long coverId) {
        this.coverId = coverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoDirectory that = (PhotoDirectory) o;

        return id == that.id;

    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public boolean isCoverVideo() {
        return isCoverVideo;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setCoverVideo(boolean coverVideo) {
        isCoverVideo = coverVideo;
    }
}
