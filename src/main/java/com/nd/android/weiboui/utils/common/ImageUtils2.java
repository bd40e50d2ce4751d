/*
 * Helpers for bitmaps and images in the microblog UI: format checks, scaling, rotation,
 * snapshotting a view, saving PNGs to app storage, reading dimensions, clearing temporary images
 * and loading blurred images with Glide. The methods are independent and share no state; those
 * touching storage resolve paths from the application context held by AppFactory.
 */
package com.nd.android.weiboui.utils.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.android.weiboui.business.serviceExt.MicroBlogService;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ImageUtils2 
{
	/**
	 * 判断图片是否是GIF动态图
	 * @param sExt 文件的扩展名
	 * @param sPath  文件的路径
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public static boolean isGif(String sExt, String sPath)
	{
		// Only the extension is checked, case-insensitively, with or without a leading dot; sPath
		// is not read.
		if(!TextUtils.isEmpty(sExt) && ( TextUtils.equals(sExt.toLowerCase(), "gif") || TextUtils.equals(sExt.toLowerCase(), ".gif")))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * 缩放bitmap
	 * @param src
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		Matrix matrix = new Matrix();
		// The x and y factors are separate, so aspect ratio is not kept: a 200x100 source scaled
		// to 100x100 uses 0.5 and 1.0.
		float scaleWidth = ((float) width / srcWidth);
		float scaleHeight = ((float) height / srcHeight);
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix,true);
	}
	
	/**
	 * 根据指定的度数旋转bitmap
	 * @param bitmap
	 * @param degree
	 * @return
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		// A zero degree returns the same object, so callers cannot rely on getting a new bitmap.
		if (degree == 0)
			return bitmap;

		Matrix tempMatrix = new Matrix();
		tempMatrix.postRotate(degree);

		Bitmap tempBmp = bitmap;
		// If the rotated copy does not fit in memory, the unrotated input is returned.
		try {
			tempBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), tempMatrix, true);
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
		}
		return tempBmp;
	}
	
	/**
	 * 获取view的bitmap
	 * @param view
	 * @return
	 */
	public static Bitmap getViewBitmap(View view){
		// UNSPECIFIED specs let the view take its own preferred size, which is then used for
		// layout before the cache is drawn.
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache rather than a separate copy.
        return view.getDrawingCache();
	}

	public static String saveBitmapToLocal(Bitmap bitmap, String fileName) {
		// The file goes to the app's internal files directory; an existing file with that name is
		// overwritten.
		String filePath = AppFactory.instance().getApplicationContext().getFilesDir() + File.separator + fileName;
		try {
			OutputStream outputStream = new FileOutputStream(filePath);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.close();
			return "file://" + filePath;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(MicroBlogService.TAG, "saveImageToLocal有误");
		}
		return "";
	}

	/**
	 * 获取图片宽高的函数
	 * @return  0：宽度 　1：高度
	 */
	public static int[] getImageSize(String uri)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		// Only the header is read, so no pixel memory is allocated; the width and height come from
		// the options.
		opt.inJustDecodeBounds = true;  
		BitmapFactory.decodeFile(uri,opt);  

		return new int[]{opt.outWidth,opt.outHeight};  
	}

	/**
	 * 在没有成功的从微博发送消息后清理临时文件夹
	 * @param microblogCacheId
	 */
	public static void clearTempImages(String microblogCacheId){
		// subscribeOn moves the deletion and the observer callbacks to io, off the calling thread.
		Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				deleteTempImages(subscriber);
			}
			public void deleteTempImages(Subscriber<? super String> subscriber){
				// Only the files directly inside cacheDir/weibo_temp_img/<id> are deleted; the
				// folder itself is kept, and completion is reported even when the folder is
				// missing.
				String temp_folder = AppFactory.instance().getApplicationContext().getCacheDir() +File.separator +"weibo_temp_img"+ File.separator+microblogCacheId;
				File delete_folder = new File(temp_folder);
				if(delete_folder.exists()) {
					// 删除子文件
					File[] filesItems = delete_folder.listFiles();
					if(filesItems.length > 0){
						for(int i = 0; i < filesItems.length; i++) {
							File delete_folder_fille = new File(filesItems[i].getAbsolutePath());
							delete_folder_fille.delete();
						}
					}
				}
				subscriber.onNext("delete template success");
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Logger.e("ImageUtils",e.getMessage());
					}

					@Override
					public void onNext(Object o) {
						// The status text is logged at error level, the same as real failures.
						logMessage((String) o);
					}

					private void logMessage(String s) {
						Logger.e("ImageUtils",s);
					}
				});
	}

	/**
	 * Blurs the drawable resource at the given radius, then tints it with the
	 * weibo_circle_icon_masking color, center-cropped into the view.
	 */
	public static void loadBlurredImage(int resource, ImageView imageView, int blur) {
		Glide.with(imageView.getContext())
				.load(resource)
				.centerCrop()
				.crossFade()
				.dontAnimate()
				.bitmapTransform( new BlurTransformation(imageView.getContext(), blur), new ColorFilterTransformation(imageView.getContext(), imageView.getContext().getResources().getColor(R.color.weibo_circle_icon_masking)))
				.into(imageView);
	}

	/**
	 * Same pipeline as the resource-id overload, with the image given as a string that Glide
	 * resolves.
	 */
	public static void loadBlurredImage(String resource, ImageView imageView, int blur) {
		Glide.with(imageView.getContext())
				.load(resource)
				.centerCrop()
				.crossFade()
				.dontAnimate()
				.bitmapTransform( new BlurTransformation(imageView.getContext(), blur), new ColorFilterTransformation(imageView.getContext(), imageView.getContext().getResources().getColor(R.color.weibo_circle_icon_masking)))
				.into(imageView);
	}
}
