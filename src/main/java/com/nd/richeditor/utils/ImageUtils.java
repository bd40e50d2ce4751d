/*
 * Wraps the Universal Image Loader singleton with three preset display configurations and helpers
 * that load a URL into an ImageView. The default preset caches on disk and in memory, decodes as
 * RGB_565 and scales EXACTLY while honoring EXIF orientation. The cover preset has the same
 * settings. The group-avatar preset shows a default group icon in all three placeholder states and
 * passes a CircleProcessor as pre-processor. Helpers that take a listener forward every loader
 * callback to an optional ImgLoadingLintener, and each forward checks for null, so the listener
 * may be null.
 */
package com.nd.richeditor.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.richeditor.R;
import com.nd.richeditor.widget.CircleProcessor;
import com.nd.sdp.imapp.fix.Hack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 *  图片加载工具类
 */
public class ImageUtils {


	/**
	 * 默认图片配置
	 **/

	public static final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.richeditor_image_loading)
			.showImageForEmptyUri(R.drawable.richeditor_image_failed)
			.showImageOnFail(R.drawable.richeditor_image_failed).cacheOnDisk(true)
			.cacheInMemory(true).writeLog(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true)
			.build();
	/**
	 * 群聊封面配置
	 **/
	public static final DisplayImageOptions mGroupCover = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.richeditor_image_loading)
			.showImageForEmptyUri(R.drawable.richeditor_image_failed)
			.showImageOnFail(R.drawable.richeditor_image_failed).cacheOnDisk(true)
			.cacheInMemory(true)
			.writeLog(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true)
			.build();
	/**
	 * 群聊头像配置（圆形）
	 **/
	public static final DisplayImageOptions mGroupAvatarOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.richeditor_advertising_icon_group_deafult)
			.showImageForEmptyUri(R.drawable.richeditor_advertising_icon_group_deafult)
			.showImageOnFail(R.drawable.richeditor_advertising_icon_group_deafult).cacheOnDisk(true)
			.cacheInMemory(true).writeLog(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).preProcessor(new CircleProcessor())
			.considerExifParams(true).build();

	/**
	 * Every field and method is static, so an instance carries no state.
	 */
	public ImageUtils() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 公共图片加载接口
	 * 
	 * @param img
	 * @param imageUrl
	 */
	public static void displayImage(ImageView img, String imageUrl) {
		// Passes no listener, so the caller gets no callbacks; while loading it shows
		// richeditor_image_loading, and for an empty URL or a failed load mOptions shows
		// richeditor_image_failed.
		ImageLoader.getInstance().displayImage(imageUrl, img, mOptions, null);
	}

	/**
	 * 公共图片加载接口（缩略图+原图）
	 * 
	 * @param img
	 * @param thumbUrl
	 * @param imageUrl
	 */
	public static void displayImage(ImageView img, String thumbUrl,
			String imageUrl) {
		// Passes the thumbnail URI ahead of the full image URI to the loader, with mOptions and no
		// listener.
		ImageLoader.getInstance().displayImage(thumbUrl, imageUrl, img,
				mOptions, null);
	}

	/**
	 * 显示图片加载进度
	 * 
	 * @param img
	 * @param imageUrl
	 * @param imgLoadingLintener
	 *
	 */
	public static void displayImage(ImageView img, String imageUrl,
			final ImgLoadingLintener imgLoadingLintener) {
		// Builds two anonymous adapters, a state listener and a progress listener, both forwarding
		// to imgLoadingLintener. Passing null works and gives the same display as the two-argument
		// overload, only with two extra adapter objects.
		ImageLoader.getInstance().displayImage(imageUrl, img, mOptions,
				new ImageLoadingListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					public void onLoadingStarted(String arg0, View arg1) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingStarted(arg0, arg1);
						}
					}

					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingFailed(arg0, arg1,
									arg2);
						}
					}

					public void onLoadingComplete(String arg0, View arg1,
							Bitmap arg2) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingComplete(arg0, arg1,
									arg2);
						}
					}

					public void onLoadingCancelled(String arg0, View arg1) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingCancelled(arg0, arg1);
						}
					}

					// The loader's long progress pair goes to the caller's onLoadingProgress, kept
					// apart from the int pair that reaches onProgressUpdate.
					public void onLoadingProgress(long current, long total) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener
									.onLoadingProgress(current, total);
						}
					}
				}, new ImageLoadingProgressListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
						if (imgLoadingLintener != null) {
							// current and total arrive as int and widen to the interface's long
							// parameters, so 512 of 2048 is passed on as 512L and 2048L.
							imgLoadingLintener.onProgressUpdate(imageUri,view,current,total);
						}
					}

				});
	}

	/**
	 * 按指定配置显示图片加载进度
	 *
	 * @param img
	 * @param imageUrl
	 * @param options
	 * @param imgLoadingLintener
	 */
	public static void displayImage(ImageView img, String imageUrl,
									DisplayImageOptions options, final ImgLoadingLintener imgLoadingLintener) {
		// Forwards the same way as the three-argument overload, but placeholders, caching and
		// scaling come from the caller's options instead of mOptions. Passing mGroupAvatarOptions,
		// for example, yields the avatar preset's placeholders and pre-processing with callbacks
		// attached.
		ImageLoader.getInstance().displayImage(imageUrl, img, options,
				new ImageLoadingListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					public void onLoadingStarted(String arg0, View arg1) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingStarted(arg0, arg1);
						}
					}

					public void onLoadingFailed(String arg0, View arg1,
												FailReason arg2) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingFailed(arg0, arg1,
									arg2);
						}
					}

					public void onLoadingComplete(String arg0, View arg1,
												  Bitmap arg2) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingComplete(arg0, arg1,
									arg2);
						}
					}

					public void onLoadingCancelled(String arg0, View arg1) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingCancelled(arg0, arg1);
						}
					}

					public void onLoadingProgress(long current, long total) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener
									.onLoadingProgress(current, total);
						}
					}
				}, new ImageLoadingProgressListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onProgressUpdate(String imageUri, View view,
												 int current, int total) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onProgressUpdate(imageUri,view,current,total);
						}
					}

				});
	}

	/**
	 * 群聊封面展示
	 * 
	 * @param img
	 * @param imageUrl
	 */
	public static void displayCover(ImageView img, String imageUrl) {
		// Uses mGroupCover with no listener; its settings equal those of mOptions, so the visible
		// result matches displayImage(img, imageUrl).
		ImageLoader.getInstance().displayImage(imageUrl, img, mGroupCover, null);
	}

	/**
	 * 群聊头像展示
	 * 
	 * @param img
	 * @param imageUrl
	 */
	public static void displayGroupAvatarImage(ImageView img, String imageUrl) {
		// The avatar preset shows the same default group icon while loading, for an empty URL and
		// on failure, so a broken URL looks the same as one still loading.
		ImageLoader.getInstance().displayImage(imageUrl, img,
				mGroupAvatarOptions, null);
	}

	/**
	 * 显示Gif格式图片及加载进度
	 * 
	 * @param imageView
	 * @param imageUrl
	 * @param imgLoadingLintener
	 */
	public static void displayGifImage(ImageView imageView, String imageUrl,
			final ImgLoadingLintener imgLoadingLintener) {
		// Goes through Utils.displayImage rather than the ImageLoader singleton. The state adapter
		// is the assist.ImageLoadingListener type that Utils expects, not the
		// listener.ImageLoadingListener used by the other helpers. mOptions and the same
		// null-checked forwarding apply.
		Utils.displayImage(imageView, imageUrl, mOptions,
				new com.nostra13.universalimageloader.core.assist.ImageLoadingListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					public void onLoadingStarted(String arg0, View arg1) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingStarted(arg0, arg1);
						}
					}

					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingFailed(arg0, arg1,
									arg2);
						}
					}

					public void onLoadingComplete(String arg0, View arg1,
							Bitmap arg2) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingComplete(arg0, arg1,
									arg2);
						}
					}

					public void onLoadingCancelled(String arg0, View arg1) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener.onLoadingCancelled(arg0, arg1);
						}
					}

					public void onLoadingProgress(long current, long total) {
						if (imgLoadingLintener != null) {
							imgLoadingLintener
									.onLoadingProgress(current, total);
						}
					}
				}, new ImageLoadingProgressListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onProgressUpdate(String imageUri, View view,
												 int current, int total) {
						if (imgLoadingLintener != null) {

							// The int progress values widen to long here, as in displayImage.
							imgLoadingLintener.onProgressUpdate(imageUri,view,current,total);
						}

					}

				});
	}

	/**
	 * 图片加载回调接口
	 */
	public interface ImgLoadingLintener {
		/**
		 * Implementers must supply all six methods, since the interface declares no default
		 * implementations.
		 */
		void onLoadingStarted(String imageUri, View view);

		void onLoadingFailed(String imageUri, View view, FailReason failReason);

		void onLoadingComplete(String imageUri, View view,
				Bitmap loadedBitmap);

		void onLoadingCancelled(String imageUri, View view);

		/**
		 * Receives the state listener's long progress pair, while onProgressUpdate receives the
		 * progress listener's int pair widened to long.
		 */
		void onLoadingProgress(long current, long total);

		void onProgressUpdate(String imageUri, View view,
							  long current, long total);
	}

}
