package com.nd.module_cloudalbum.sdk.bean;

import java.util.List;

/**
 * The time line's photos grouped by day: the days loaded so far, how many photos they hold and how many
 * the service has in all.
 */
public class TimeLineItems {

    private List<TimeLineItem> items;
    private int total;
    private int curTotal;

    public List<TimeLineItem> getItems() {
        return items;
    }

    public void setItems(List<TimeLineItem> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurTotal() {
        return curTotal;
    }

    public void setCurTotal(int curTotal) {
        this.curTotal = curTotal;
    }

    /** One day's photos. */
    public static class TimeLineItem {
        private String date;
        private List<PhotoExt> photos;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<PhotoExt> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotoExt> photos) {
            this.photos = photos;
        }
    }
}
