/*
 * Describes one download or upload transfer: its ids, local path, sizes, speed, state, type and
 * creation time. It can cross process boundaries as an Android Parcelable. New records are made
 * through TransmitDentryBuilder, which fills in a creation time and a transmit id when none is
 * given. The id is an MD5 hex string of the dentry id, or of the parent id, plus the path, and a
 * random UUID is used when that yields nothing. Two records are equal when their transmit ids
 * match, whatever their other fields hold.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.common.util.CommonUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.security.MessageDigest;
import java.util.UUID;

public class TransmitDentry  implements Parcelable{
	/**
	 * Parcelable factory: records are rebuilt through the Parcel constructor, and newArray returns
	 * an array of the requested size with all slots null.
	 */
	public static final Creator<TransmitDentry> CREATOR = new Creator<TransmitDentry>() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		public TransmitDentry createFromParcel(Parcel in) { 
			return new TransmitDentry(in); 
		}
				
		public TransmitDentry[] newArray(int size) { 
			return new TransmitDentry[size]; 
		}
	};	

	private long mCreateTime;
	private String mDentryId;
	/**
	 * Both start at -1, the same default the builder uses.
	 */
	private long mId = -1;
	private String mLocalPath;
	private long mParentId = -1;
	private float mSpeed;
	private int mState;
	private String mTransmitId;
	private int mType;
	private long mSize;
	private long mTransmitSize;
	private boolean mOriginal;

    /**
     * State values passed to ITransmit.getTransmitList and set by observer callbacks.
     */
    public static final int TRANSMIT_STATE_TRANSMITING = 0;
    public static final int TRANSMIT_STATE_PAUSE = 1;
    public static final int TRANSMIT_STATE_SUCCESS = 2;
    public static final int TRANSMIT_STATE_FAILD = 3;
    
    public static final int TRANSMIT_TYPE_DOWNLOAD = 0;
    public static final int TRANSMIT_TYPE_UPLOAD = 1;
	
	/**
	 * Private, so instances come only from the builder or from a Parcel.
	 */
	private TransmitDentry(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * The fields must be read in exactly the order writeToParcel writes them; changing one without
	 * the other corrupts every field after the change. The boolean arrives as a byte, where any
	 * nonzero value means true.
	 */
	protected TransmitDentry(Parcel in) {  
	    mTransmitId = in.readString();
	    mId = in.readLong();
	    mParentId = in.readLong();
	    mDentryId = in.readString();
	    mLocalPath = in.readString();
	    mOriginal = in.readByte() == 0 ? false : true;
	    mSize = in.readLong();
	    mTransmitSize = in.readLong();
	    mType = in.readInt();
	    mState = in.readInt();
	    mSpeed = in.readFloat();
	    mCreateTime = in.readLong();

	}
	
	/**
	 * Example: dentryId "d1" and path "/a/f.txt" give the text "d1__/a/f.txt_0"? No: they give
	 * "d1_/a/f.txt_0", which is MD5-hashed using the platform default charset and converted to
	 * hex. A null argument is concatenated as "null". Any exception returns "".
	 */
	public static String generateDownloadTransmitId(String dentryId, String saveFullPath){
		String transmitId = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");

			StringBuffer sb = new StringBuffer();
			sb.append(dentryId + "_" + saveFullPath + "_0");
			byte[] dataBytesMd5 = digest.digest(sb.toString().getBytes());
			transmitId = CommonUtil.byteArrayToHexString(dataBytesMd5);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return transmitId;
	}
	
	/**
	 * Example: parentId 5 and path "/a/f.txt" hash the text "5_/a/f.txt_1". The trailing _1,
	 * against _0 for downloads, keeps an upload id from equalling a download id built from the
	 * same text.
	 */
	public static String generateUploadTransmitId(long parentId, String localFullPath){
		String transmitId = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");

			StringBuffer sb = new StringBuffer();
			sb.append(parentId + "_" + localFullPath + "_1");
			byte[] dataBytesMd5 = digest.digest(sb.toString().getBytes());
			transmitId = CommonUtil.byteArrayToHexString(dataBytesMd5);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return transmitId;
	}
	
	@Override
	public int describeContents() {
	    return 0;
	}
	
	@Override
    public boolean equals(Object o) {
    	if(o == null || !(o instanceof TransmitDentry)){
    		return false;
    	}
    	
    	// Compares transmit ids only, so two records with different states or sizes but the same
    	// id are equal.
    	return  ((TransmitDentry)o).getTransmitId().equals(mTransmitId);
    }
	
	void generateTransmitId(){
		// A type other than download or upload leaves mTransmitId unchanged, and the empty check
		// below then gives it a UUID.
		switch (mType) {
		case TRANSMIT_TYPE_DOWNLOAD://下载
			mTransmitId = generateDownloadTransmitId(mDentryId, mLocalPath);
			break;
		case TRANSMIT_TYPE_UPLOAD://上传
			mTransmitId = generateUploadTransmitId(mParentId, mLocalPath);
			break;
		}
		
		// Covers a digest failure, which returns "", as well as an unknown type.
		if(TextUtils.isEmpty(mTransmitId)){
			mTransmitId = UUID.randomUUID().toString();
		}
	}

	public long getCreateTime() {
		return mCreateTime;
	}

	public String getDentryId() {
		return mDentryId;
	}

	public long getId() {
		return mId;
	}

	public String getLocalPath() {
		return mLocalPath;
	}

	public long getParentId() {
		return mParentId;
	}

	public long getSize() {
		return mSize;
	}

	public float getSpeed() {
		return mSpeed;
	}

	public int getState() {
		return mState;
	}

	public String getTransmitId() {
		return mTransmitId;
	}

	public long getTransmitSize() {
		return mTransmitSize;
	}
	

	public int getType() {
		return mType;
	}
	

	public boolean isOriginal() {
		return mOriginal;
	}

	public void setCreateTime(long createTime) {
		this.mCreateTime = createTime;
	}


	public void setDentryId(String dentryId) {
		this.mDentryId = dentryId;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public void setLocalPath(String localPath) {
		this.mLocalPath = localPath;
	}
	

	public void setOriginal(boolean original) {
		this.mOriginal = original;
	}
	
	public void setParentId(long parentId) {
		this.mParentId = parentId;
	}
	

	public void setSize(long size) {
		this.mSize = size;
	}
	
	public void setSpeed(float speed) {
		this.mSpeed = speed;
	}


	public void setState(int state) {
		this.mState = state;
	}
	

	public void setTransmitId(String transmitId) {
		this.mTransmitId = transmitId;
	}

	public void setTransmitSize(long transmitSize) {
		this.mTransmitSize = transmitSize;
	}

	public void setType(int type) {
		this.mType = type;
	}
	
	public static class TransmitDentryBuilder {
		private long mId = -1;
		private long mParentId = -1;
		private String mDentryId;
		private String mLocalPath;
		private boolean mOriginal;
		private int mState;
		private long mSize;
		private long mTransmitSize;
		private int mType;
		private String mTransmitId;
		private long mCreateTime = -1;

		public TransmitDentryBuilder(){
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
		
		/**
		 * Copies every builder field except speed, so new records start with a speed of 0.
		 */
		public TransmitDentry builder(){
			TransmitDentry transmitDentry = new TransmitDentry();
			transmitDentry.setId(mId);
    		transmitDentry.setParentId(mParentId);
    		transmitDentry.setDentryId(mDentryId);
    		transmitDentry.setLocalPath(mLocalPath);
			transmitDentry.setOriginal(mOriginal);
			transmitDentry.setState(mState);
			transmitDentry.setSize(mSize);
			transmitDentry.setTransmitSize(mTransmitSize);
			transmitDentry.setType(mType);
			// The default of -1, or any value of 0 or less, is replaced by the current time in
			// milliseconds.
			if(mCreateTime <= 0){
				transmitDentry.setCreateTime(System.currentTimeMillis());

			} else {
				transmitDentry.setCreateTime(mCreateTime);
			}
			transmitDentry.setTransmitId(mTransmitId);
			// The id is derived only when the caller set none; an id that was given explicitly is
			// kept as it is.
			if(TextUtils.isEmpty(transmitDentry.getTransmitId())){
				transmitDentry.generateTransmitId();
			}
			
    		return transmitDentry;
		}

		/**
		 * Returns void, unlike most setters here, so it cannot be chained; setTransmitId behaves
		 * the same way.
		 */
		public void setCreateTime(long createTime) {
			this.mCreateTime = createTime;
		}
		
		public TransmitDentryBuilder setDentryId(String dentryId) {
			this.mDentryId = dentryId;
			return this;
		}
		
		public TransmitDentryBuilder setId(long id) {
    		this.mId = id;
    		return this;
		}
		
		public TransmitDentryBuilder setLocalPath(String localPath) {
			this.mLocalPath = localPath;
			return this;
		}
		
		public TransmitDentryBuilder setOriginal(boolean original) {
			this.mOriginal = original;
			return this;
		}
		
		public TransmitDentryBuilder setParentId(long parentId) {
			this.mParentId = parentId;
    		return this;
		}
		
		public TransmitDentryBuilder setSize(long size) {
			this.mSize = size;
			return this;
		}
		
		public TransmitDentryBuilder setState(int state) {
			this.mState = state;
			return this;
		}
				
		public void setTransmitId(String transmitId) {
			this.mTransmitId = transmitId;
		}
		
		public TransmitDentryBuilder setTransmitSize(long transmitSize) {
			this.mTransmitSize = transmitSize;
			return this;
		}
		
		public TransmitDentryBuilder setType(int type) {
			this.mType = type;
			return this;
		}
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	    // The write order here is the read order of the Parcel constructor; keep the two in step.
	    out.writeString(mTransmitId);
	    out.writeLong(mId);
	    out.writeLong(mParentId);
	    out.writeString(mDentryId);
	    out.writeString(mLocalPath);
	    out.writeByte((byte) (mOriginal ? 1 : 0)); 
	    out.writeLong(mSize);
	    out.writeLong(mTransmitSize);
	    out.writeInt(mType);
	    out.writeInt(mState);
	    out.writeFloat(mSpeed);
	    out.writeLong(mCreateTime);

	}
}
