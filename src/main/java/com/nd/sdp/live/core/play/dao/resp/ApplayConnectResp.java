/*
 * Response holding the bid returned for an apply-connect call. Jackson fills it from the "bid"
 * key. It can be parceled: writeToParcel writes the bid, and CREATOR rebuilds the object through
 * the protected Parcel constructor.
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplayConnectResp extends BaseEntity {
    @JsonProperty("bid")
    private String bid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only bid is written, and the Parcel constructor reads exactly one string back, so the
        // two must stay in step if fields are added.
        dest.writeString(this.bid);
    }

    public ApplayConnectResp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Used only by CREATOR; it expects a Parcel produced by writeToParcel.
     */
    protected ApplayConnectResp(Parcel in) {
        this.bid = in.readString();
    }

    public static final Parcelable.Creator<ApplayConnectResp> CREATOR = new Parcelable.Creator<ApplayConnectResp>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public ApplayConnectResp createFromParcel(Parcel source) {
            return new ApplayConnectResp(source);
        }

        @Override
        public ApplayConnectResp[] newArray(int size) {
            return new ApplayConnectResp[size];
        }
    };
}
