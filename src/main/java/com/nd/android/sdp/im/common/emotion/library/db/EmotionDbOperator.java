/*
 * Stateless lazy singleton that forwards installed-emotion queries to InstalledEmotionDao. Every
 * call is scoped to the app context, the current user id string and the app environment. Each
 * method is a single delegated call; only the folder lookup changes the DAO's result.
 */
package com.nd.android.sdp.im.common.emotion.library.db;

import com.nd.android.sdp.im.common.emotion.library.utils.EmotionGlobalParams;
import com.nd.android.sdp.im.common.emotion.library.utils.ImUtil;
import com.nd.module_emotion.smiley.sdk.manager.db.dao.InstalledEmotionDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

public class EmotionDbOperator {
	
	private static EmotionDbOperator INSTANCE = null;
	
	public static EmotionDbOperator getInstance() {
		
		if(INSTANCE==null) {
			INSTANCE = new EmotionDbOperator();
		}
		
		return INSTANCE;
	}
	
	private EmotionDbOperator() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 获取数据库orderIndex字段
	 */
	public int getOrderByGroupId(final String groupId) {
		// The position comes straight from the DAO; what an unknown package id yields is decided
		// there.
		return InstalledEmotionDao.getPositionByPkgId(AppContextUtils.getContext(),
                ImUtil.getCurrentUidStr(), EmotionGlobalParams.getAppEnvironment(), groupId);
	}
	
	public long getCreateTimeByGroupId(final String groupId) {
		return InstalledEmotionDao.getCreateTimeByPkgId(AppContextUtils.getContext(),
                ImUtil.getCurrentUidStr(), EmotionGlobalParams.getAppEnvironment(), groupId);
	}
	
	/**
	 * 用户安装表情的绝对路径
	 * 
	 */
	public String getUserEmotionFolders() {
		String absPath = InstalledEmotionDao.getUserEmotionAbsPath(AppContextUtils.getContext(),
                ImUtil.getCurrentUidStr(), EmotionGlobalParams.getAppEnvironment());
		// A null path becomes "" so callers can use string methods without a null check.
		if (absPath == null) {
			absPath = "";
		}
		return absPath;
	}
	
	/**
	 * 用户已安装的表情包ID
	 */
	public String[] getUserEmotionPkgs() {
		// Returns the DAO's array unchanged.
		return InstalledEmotionDao.getUserEmotionPkgIds(AppContextUtils.getContext(),
                ImUtil.getCurrentUidStr(), EmotionGlobalParams.getAppEnvironment());
	}
}
