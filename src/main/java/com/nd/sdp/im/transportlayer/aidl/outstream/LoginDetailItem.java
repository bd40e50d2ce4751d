/*
 * Pairs a point id and a platform code with a nested LoginDetail so the three can cross a Parcel
 * together. Callers build an empty item and fill it with setters. writeToParcel writes the
 * platform, then the nested parcelable, then the point id. The parcel constructor, used by
 * CREATOR, reads in that same order, which differs from the field declaration order.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.im.transportlayer.aidl.instream.LoginDetail;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LoginDetailItem implements Parcelable {
    private long pointId;
    private int platform;
    private LoginDetail loginDetail;

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public LoginDetail getLoginDetail() {
        return loginDetail;
    }

    public void setLoginDetail(LoginDetail loginDetail) {
        this.loginDetail = loginDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.platform);
        // The nested object is written with the outer flags and needs a matching readParcelable on
        // the reading side.
        dest.writeParcelable(this.loginDetail, flags);
        dest.writeLong(this.pointId);
    }

    public LoginDetailItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected LoginDetailItem(Parcel in) {
        this.platform = in.readInt();
        // LoginDetail's own class loader is passed so the reading process can resolve the nested
        // type when unparceling.
        this.loginDetail = in.readParcelable(LoginDetail.class.getClassLoader());
        this.pointId = in.readLong();
    }

    public static final Creator<LoginDetailItem> CREATOR = new Creator<LoginDetailItem>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public LoginDetailItem createFromParcel(Parcel source) {
            return new LoginDetailItem(source);
        }

        @Override
        public LoginDetailItem[] newArray(int size) {
            return new LoginDetailItem[size];
        }
    };
}
