/*
 * Gives one shared entry point to the vote, vote-list and publish-limit config services. The
 * factory is a lazy singleton; the vote and vote-list getters return those services' own
 * singletons on every call, while the config service is built once and reused, so its cache is
 * shared by every caller.
 */
package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.service.impl.ConfigService;
import com.nd.sdp.android.ndvotesdk.service.impl.VoteListService;
import com.nd.sdp.android.ndvotesdk.service.impl.VoteService;
import com.nd.sdp.imapp.fix.ImAppFix;

public class VoteServiceFactory {

	private IVoteService mVoteService;
	private IVoteListService mVoteListService;
	private IConfigService mConfigService;

	/**
	 * 获取实例
	 * @return VoteServiceFactory
	 */
	public static VoteServiceFactory getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The holder class is initialised on the first getInstance call, and JVM class initialisation
	 * creates INSTANCE exactly once.
	 */
	private static class SingletonHolder {
		public static final VoteServiceFactory INSTANCE = new VoteServiceFactory();

		private SingletonHolder() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}
	
	private VoteServiceFactory() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 获取投票Service
	 * @return IVoteService
	 */
	public IVoteService getVoteService() {
		mVoteService = VoteService.getInstance();
		return mVoteService;
	}
	
	/**
	 * 获取投票列表Service
	 * @return IVoteListService
	 */
	public IVoteListService getVoteListService() {
		mVoteListService = VoteListService.getInstance();
		return mVoteListService;
	}

	/**
	 * 获取投票发布限制配置
	 * @return IConfigService
	 */
	public IConfigService getConfigService() {
		if (mConfigService == null) {
			mConfigService = new ConfigService();
		}
		return mConfigService;
	}
}
