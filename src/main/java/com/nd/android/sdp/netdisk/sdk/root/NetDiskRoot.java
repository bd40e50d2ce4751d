/*
 * Parcelable holder for a user's net disk root summary: tenant id, total and used amounts,
 * directory and file counts, and cs_path. writeToParcel and the Parcel constructor form a pair
 * that CREATOR uses to rebuild the object after it crosses a Parcel. The setters fill it in field
 * by field.
 */
package com.nd.android.sdp.netdisk.sdk.root;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 网盘根文件夹对象
 *
 */
public class NetDiskRoot implements Parcelable {
    private String tenant_id;
    private long total;
    private long used;
    private long dir_num;
    private long file_num;
    private String cs_path;

    public NetDiskRoot() {
        // never runs; keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: a string, four longs, then a
     * string. Reordering either side without the other would misassign values, for example reading
     * used into total.
     */
    protected NetDiskRoot(Parcel in) {
        tenant_id = in.readString();
        total = in.readLong();
        used = in.readLong();
        dir_num = in.readLong();
        file_num = in.readLong();
        cs_path = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling; createFromParcel delegates to the Parcel
     * constructor above.
     */
    public static final Creator<NetDiskRoot> CREATOR = new Creator<NetDiskRoot>() {
        {
            // never runs; keeps ImAppFix referenced
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public NetDiskRoot createFromParcel(Parcel in) {
            return new NetDiskRoot(in);
        }

        @Override
        public NetDiskRoot[] newArray(int size) {
            return new NetDiskRoot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor depends on; any field added must
     * be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tenant_id);
        dest.writeLong(total);
        dest.writeLong(used);
        dest.writeLong(dir_num);
        dest.writeLong(file_num);
        dest.writeString(cs_path);
    }

    public String getCs_path() {
        return cs_path;
    }

    public long getDir_num() {
        return dir_num;
    }

    public long getFile_num() {
        return file_num;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public long getTotal() {
        return total;
    }

    public long getUsed() {
        return used;
    }

    public void setCs_path(String cs_path) {
        this.cs_path = cs_path;
    }

    public void setDir_num(long dir_num) {
        this.dir_num = dir_num;
    }

    public void setFile_num(long file_num) {
        this.file_num = file_num;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Emits one "name-->value" line per field, each ending in a newline, including the last.
        sb.append("tenant_id-->").append(this.tenant_id).append("\n").append("total-->").append(this.total).append("\n").append("used-->").append(this.used).append("\n").append("dir_num-->").append(this.dir_num).append("\n").append("file_num-->").append(this.file_num).append("\n").append("cs_path-->").append(this.cs_path).append("\n");
        return sb.toString();
    }
}
