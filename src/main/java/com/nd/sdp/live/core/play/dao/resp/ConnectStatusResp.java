/*
 * Read-only connect status made of a status code, an owner id and a user id, filled by Jackson
 * from JSON. There are only getters, so the values come from parsing or from a Parcel.
 * writeToParcel and the Parcel constructor handle status, ownerId and userId in that order.
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectStatusResp extends BaseEntity {
    private int status;
    @JsonProperty("owner_id")
    private String ownerId;
    @JsonProperty("user_id")
    private String userId;

    public int getStatus() {
        return status;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public ConnectStatusResp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The reads follow the write order int, string, string; any change must be mirrored in
     * writeToParcel.
     */
    protected ConnectStatusResp(Parcel in) {
        this.status = in.readInt();
        this.ownerId = in.readString();
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<ConnectStatusResp> CREATOR = new Parcelable.Creator<ConnectStatusResp>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public ConnectStatusResp createFromParcel(Parcel in) {
            return new ConnectStatusResp(in);
        }

        @Override
        public ConnectStatusResp[] newArray(int size) {
            return new ConnectStatusResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them.
        dest.writeInt(this.status);
        dest.writeString(this.ownerId);
        dest.writeString(this.userId);
    }
}
