/*
 * Holds shared Universal Image Loader settings for square images: a cache directory inside the
 * app's individual cache and one display-options object built once when the class loads. Loading,
 * empty-URI and failed images all show the same colour resource. Images are cached in memory and
 * on a size-bounded disk cache.
 */
package com.nd.android.square;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public final class SquareImageConfig {

	/**
	 * Looks up the application context from AppFactory on every call, so the factory must already
	 * hold a context; "square" names the subfolder inside the app's cache directory.
	 */
	public static File getCacheDirectory() {
		Context context = AppFactory.instance().getApplicationContext();
		return StorageUtils.getIndividualCacheDirectory(context, "square");
	}

	/**
	 * Built during static initialisation, which calls getCacheDirectory, so the first use of this
	 * class needs AppFactory ready; a failure there surfaces as a class initialisation error. The
	 * disk limit 33554432 is 32 × 1024 × 1024 bytes.
	 */
	public static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.color.square_main_item_icon_color)// 加载中显示的图片
			.showImageForEmptyUri(R.color.square_main_item_icon_color)// 为空时显示的图片
			.showImageOnFail(R.color.square_main_item_icon_color)// 加载失败时显示的图片
			.cacheInMemory(true) // 缓存在内存
			.cacheOnDisk(true)// 缓存在硬盘
			.imageScaleType(ImageScaleType.NONE_SAFE)// 设置图片的缩放类型
			.considerExifParams(true)
			//设置是否输出日志
			.writeLog(true)
			// 磁盘缓存上限 32MB
			.discCache(new TotalSizeLimitedDiscCache(getCacheDirectory(), 33554432))
			.build();

	static {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
