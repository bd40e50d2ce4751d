/*
 * Entry for the "look more" row of the reminder list. It has the same shape as HeaderInfo: a
 * version, an update time and a uid kept in its own field by overriding the SourcesBaseType uid
 * accessors.
 */
package com.nd.android.reminderui.bean;

import com.nd.sdp.android.dynamicwidget.bean.SourcesBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * “查看更多”信息Bean
 */
public class LookMoreInfo extends SourcesBaseType {
	private static final long serialVersionUID = 3317210995677823783L;

	/**
	 * 版本号
	 */
	private long mVersion;
	
	/**
	 * 更新时刻
	 */
	private long mUpdateTs;
	
	/**
	 * 用户id
	 */
	private long mUid;
	
	
	public LookMoreInfo(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public long getVersion() {
		return mVersion;
	}

	public void setVersion(long version) {
		this.mVersion = version;
	}

	public long getUpdateTs() {
		return mUpdateTs;
	}

	public void setUpdateTs(long updateTs) {
		this.mUpdateTs = updateTs;
	}

	/**
	 * Returns the local mUid, which only setUid below changes.
	 */
	@Override
	public long getUid() {
		return mUid;
	}

	@Override
	public void setUid(long uid) {
		this.mUid = uid;
	}
}
