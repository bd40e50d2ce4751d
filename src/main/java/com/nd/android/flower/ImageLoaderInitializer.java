/*
 * Configures the Universal Image Loader singleton. The configuration names disc cache files by MD5
 * hash and uses a 4,194,304-byte (4 * 1024 * 1024) LRU memory cache. It also sets thread priority
 * 3 and LIFO task order, so the most recently requested images are loaded first.
 */
package com.nd.android.flower;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class ImageLoaderInitializer {
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// init configures the shared singleton that later ImageLoader.getInstance callers use.
		ImageLoader.getInstance().init(config);
	}
}
