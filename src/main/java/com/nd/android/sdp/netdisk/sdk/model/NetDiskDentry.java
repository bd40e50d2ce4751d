/*
 * Represents one net-disk entry, a file or a folder, as a mutable bean that Android components can
 * pass around as a Parcelable. The Parcel constructor and writeToParcel must handle the same
 * eighteen fields in the same order. equals and hashCode both use only id, so entries with equal
 * ids match whatever their name or path. setName also derives the extension from the name.
 */
package com.nd.android.sdp.netdisk.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * <p>Description:网盘模型<p>
 */
public class NetDiskDentry implements Parcelable {

    /**
     * id
     */
    private long id = -1;
    /**
     * 父节点id
     */
    private long parentId = -1;
    /**
     * 文件夹唯一key
     */
    private String dentry_id;
    /**
     * 文件所属人
     */
    private String uid;
    /**
     * 路径
     */
    private String path;
    /**
     * 文件类型。为1时，是文件夹
     */
    private int is_dir;
    /**
     * 是否置顶。 为1时，是置顶项
     */
    private int is_top;
    /**
     * 文件名
     */
    private String name;
    /**
     * 创建时间
     */
    private long create_time;
    /**
     * 创建时间
     */
    private String create_time_stamp;
    /**
     * 修改时间
     */
    private long update_time;
    /**
     * 修改时间
     */
    private String update_time_stamp;
    /**
     * 文件类型
     */
    private String mime;
    /**
     * 文件唯一标示
     */
    private String md5;
    /**
     * 文件大小
     */
    private long size;
    /**
     * 后缀名
     */
    private String ext;
    /**
     * 文件类型
     */
    private String file_type;
    /**
     * 是否是加密文件
     */
    private int secret;
    /**
     * 文件夹
     */
    public static final int IS_DIR_DIRECTORY = 1;
    /**
     * 文件
     */
    public static final int IS_DIR_FILE = 0;

    /**
     * A new entry keeps id and parentId at -1 until they are set.
     */
    public NetDiskDentry() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, dentry_id, uid,
     * parentId, then the rest. Swapping any two breaks unparcelling. name is assigned directly, so
     * ext comes from the parcel and not from setName.
     */
    protected NetDiskDentry(Parcel in) {
        id = in.readLong();
        dentry_id = in.readString();
        uid = in.readString();
        parentId = in.readLong();
        path = in.readString();
        is_dir = in.readInt();
        is_top = in.readInt();
        name = in.readString();
        create_time = in.readLong();
        create_time_stamp = in.readString();
        update_time = in.readLong();
        update_time_stamp = in.readString();
        mime = in.readString();
        md5 = in.readString();
        size = in.readLong();
        ext = in.readString();
        file_type = in.readString();
        secret = in.readInt();
    }

    /**
     * Android rebuilds single entries and arrays of them from a Parcel through this field. It must
     * stay public, static and named CREATOR.
     */
    public static final Creator<NetDiskDentry> CREATOR = new Creator<NetDiskDentry>() {
        @Override
        public NetDiskDentry createFromParcel(Parcel in) {
            return new NetDiskDentry(in);
        }

        @Override
        public NetDiskDentry[] newArray(int size) {
            return new NetDiskDentry[size];
        }
    };

    /**
     * Boxes the primitive create_time, so the result is never null.
     */
    public Long getCreateTime() {
        return create_time;
    }

    public String getCreateTimeStamp() {
        return create_time_stamp;
    }

    public String getDentryId() {
        return dentry_id;
    }

    public String getExt() {
        return ext;
    }

    public String getFileType() {
        return file_type;
    }

    public long getId() {
        return id;
    }

    /**
     * Compare the result with IS_DIR_DIRECTORY (1) or IS_DIR_FILE (0).
     */
    public int getIsDir() {
        return is_dir;
    }

    public int getIsTop() {
        return is_top;
    }

    public String getMd5() {
        return md5;
    }

    public String getMime() {
        return mime;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public int getSecret() {
        return secret;
    }

    public long getSize() {
        return size;
    }

    public String getUid() {
        return uid;
    }

    public Long getUpdateTime() {
        return update_time;
    }

    public String getUpdateTimeStamp() {
        return update_time_stamp;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setCreateTime(Long create_time) {
        this.create_time = create_time;
    }

    public void setCreateTimeStamp(String create_time_stamp) {
        this.create_time_stamp = create_time_stamp;
    }

    public void setDentryId(String dentry_id) {
        this.dentry_id = dentry_id;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFileType(String file_type) {
        this.file_type = file_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDir(int is_dir) {
        this.is_dir = is_dir;
    }

    public void setIsTop(int is_top) {
        this.is_top = is_top;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setName(String name) {
        this.name = name;
        // Example: "report.final.pdf" sets ext to ".pdf", dot included, and "notes." gives an
        // empty ext. A null, empty or dot-free name leaves the previous ext as it was.
        if (!TextUtils.isEmpty(this.name) && this.name.contains(".")) {
            setExt(this.name.substring(name.lastIndexOf("."), name.length()));
        }
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Same rule as setCreateTime: a null argument throws NullPointerException on unboxing.
     */
    public void setUpdateTime(Long update_time) {
        this.update_time = update_time;
    }

    public void setUpdateTimeStamp(String update_time_stamp) {
        this.update_time_stamp = update_time_stamp;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the format that the Parcel constructor reads. A new field must go at
        // the same position in both methods.
        dest.writeLong(id);
        dest.writeString(dentry_id);
        dest.writeString(uid);
        dest.writeLong(parentId);
        dest.writeString(path);
        dest.writeInt(is_dir);
        dest.writeInt(is_top);
        dest.writeString(name);
        dest.writeLong(create_time);
        dest.writeString(create_time_stamp);
        dest.writeLong(update_time);
        dest.writeString(update_time_stamp);
        dest.writeString(mime);
        dest.writeString(md5);
        dest.writeLong(size);
        dest.writeString(ext);
        dest.writeString(file_type);
        dest.writeInt(secret);
    }

    @Override
    public int hashCode() {
        // Hashes the decimal string of id; for example, id 42 hashes "42". Since equals also
        // depends only on id, equal entries get equal hashes.
        String classInfo = "";
        classInfo += String.valueOf(id);
        return classInfo.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetDiskDentry)) return false;

        NetDiskDentry file = (NetDiskDentry) o;

        // Entries still at the default id of -1 all compare equal to one another, so a set or map
        // keyed by entries treats all of them as one.
        return id == file.id;

    }
}
