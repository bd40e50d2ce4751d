package com.nd.module_im.im.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import nd.sdp.android.im.core.utils.CustomerLogReportUtils;

/**
 * A static wrapper around Universal Image Loader. It guards against out-of-memory errors and
 * suppresses the completion callback for destroyed activities.
 */
public final class ChatImageLoader {
	private ChatImageLoader() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public static void displayImage(ImageView imageView, String uri, DisplayImageOptions options,
			final ImageLoadingListener pImageLoadingListener, ImageLoadingProgressListener pImageLoadingProgressListener) {

		displayImage(imageView, uri, options, pImageLoadingListener, pImageLoadingProgressListener, true);
	}

	/**
	 * checkDestroyed is not read. The destroyed check in onLoadingComplete always applies.
	 */
	private static void displayImage(ImageView imageView, String uri, DisplayImageOptions options,
			final ImageLoadingListener pImageLoadingListener, ImageLoadingProgressListener pImageLoadingProgressListener,
			boolean checkDestroyed) {

		try {
			getImageLoader().displayImage(uri, imageView, options, new ImageLoadingListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					if (pImageLoadingListener != null) {
						pImageLoadingListener.onLoadingStarted(imageUri, view);
					}
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					if (pImageLoadingListener != null) {
						pImageLoadingListener.onLoadingFailed(imageUri, view, failReason);
					}
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					// view.getContext() must unwrap to an Activity, because assertNotDestroyed
					// dereferences it.
					Activity activity = StyleUtils.contextThemeWrapperToActivity(view.getContext());
					boolean notDestroyPredicate = assertNotDestroyed(activity);
					// Only the completion callback is gated on the activity's state. Start,
					// failure, cancel and progress always pass through.
					if (notDestroyPredicate && pImageLoadingListener != null) {
						pImageLoadingListener.onLoadingComplete(imageUri, view, bitmap);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					if (pImageLoadingListener != null) {
						pImageLoadingListener.onLoadingCancelled(imageUri, view);
					}
				}

			}, pImageLoadingProgressListener);

		} catch (OutOfMemoryError error) {
			error.printStackTrace();
			//封装错误信息并且反馈到后台
			CustomerLogReportUtils.reportException(error);
		}

	}

	public static void displayImage(ImageView imageView, String uri, DisplayImageOptions options) {

		displayImage(imageView, uri, options, null, null);
	}


	static boolean assertNotDestroyed(Activity activity) {
		// isDestroyed exists only from API 17. Below that, isFinishing alone decides.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// This returns false only when the activity is both destroyed and finishing.
			return !activity.isDestroyed() || !activity.isFinishing();

		}
		return !activity.isFinishing();
	}

}
