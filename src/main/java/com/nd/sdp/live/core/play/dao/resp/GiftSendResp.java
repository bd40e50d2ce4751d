/*
 * Outer result of a gift-send call: a numeric status plus a nested content object with the payment
 * details. Jackson fills both from JSON. When parceled, status goes out as a long and content as a
 * nested Parcelable. The Parcel constructor reads them back in that order, using
 * GiftSendRespContent's class loader.
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * 礼物赠送请求 返回实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftSendResp extends BaseEntity {

    @JsonProperty("status")
    private long status;

    @JsonProperty("content")
    private GiftSendRespContent content;

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public GiftSendRespContent getContent() {
        return content;
    }

    public void setContent(GiftSendRespContent content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.status);
        // writeParcelable records the content's class with its data, so the reading side needs a
        // class loader that can find GiftSendRespContent.
        dest.writeParcelable(this.content, flags);
    }

    public GiftSendResp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected GiftSendResp(Parcel in) {
        this.status = in.readLong();
        // Uses GiftSendRespContent's own class loader so readParcelable can resolve the class
        // recorded by writeParcelable.
        this.content = in.readParcelable(GiftSendRespContent.class.getClassLoader());
    }

    public static final Parcelable.Creator<GiftSendResp> CREATOR = new Parcelable.Creator<GiftSendResp>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public GiftSendResp createFromParcel(Parcel source) {
            return new GiftSendResp(source);
        }

        @Override
        public GiftSendResp[] newArray(int size) {
            return new GiftSendResp[size];
        }
    };
}
