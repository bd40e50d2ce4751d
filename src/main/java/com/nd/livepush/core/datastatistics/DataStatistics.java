/*
 * Holds one snapshot of live-push statistics (upload speed, buffered video frames, cumulative
 * uploaded video bytes, audio byte count) in public mutable fields, and makes it Parcelable so it
 * can be written to and rebuilt from an Android Parcel.
 */
package com.nd.livepush.core.datastatistics;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class DataStatistics implements Parcelable {

    /**
     * 上传速度
     */
    public long speed = 0;

    /**
     * 视频缓存帧数
     */
    public int videoCache = 0;


    /**
     * 视频流上传量 保存为历史数据
     */
    public long videoDataCount = 0;

    /**
     * 音频数据量
     */
    public long voiceDataCount = 0;


    public DataStatistics() {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them (long, int, long, long);
     * reordering either side corrupts every value that follows.
     */
    protected DataStatistics(Parcel in) {
        this.speed = in.readLong();
        this.videoCache = in.readInt();
        this.videoDataCount = in.readLong();
        this.voiceDataCount = in.readLong();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<DataStatistics> CREATOR = new Creator<DataStatistics>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public DataStatistics createFromParcel(Parcel source) {
            return new DataStatistics(source);
        }

        @Override
        public DataStatistics[] newArray(int size) {
            return new DataStatistics[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.speed);
        dest.writeInt(this.videoCache);
        dest.writeLong(this.videoDataCount);
        dest.writeLong(this.voiceDataCount);
    }

}
