/*
 * Lazily creates one NewsService and hands it out as an INewsService through the INSTANCE enum
 * constant.
 */
package com.nd.sdp.android.rnnews.newssdk;

import com.nd.sdp.android.rnnews.newssdk.service.INewsService;
import com.nd.sdp.android.rnnews.newssdk.service.impl.NewsService;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 对外提供服务的Service工厂（仅对外提供接口）
 */
public enum  NewsServiceFactory {

	INSTANCE;

	private volatile INewsService mNewsService;
	private final AtomicBoolean mNewsFlag = new AtomicBoolean();

	NewsServiceFactory() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public INewsService getNewsService() {

		// This is double-checked locking. The volatile field lets the unlocked first check see a
		// fully built service, and mNewsFlag serves only as the lock, so two threads never create
		// two services.
		if (mNewsService == null) {
			synchronized (mNewsFlag) {
				if (mNewsService == null) {
					mNewsService = new NewsService();
				}
			}
		}

		return mNewsService;
	}
}
