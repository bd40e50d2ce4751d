/*
 * Takes a photo from the camera or an image Uri through copying, scaling, a minimum-size check and
 * CropImageActivity, ending in a Bitmap. The host forwards onActivityResult to
 * handleActivityResult and passes its Bundle to the constructor and saveState. Request codes chain
 * results: 3023 (camera) and 3021 (a Uri in data) lead to processPickedImage, which starts the
 * crop with 3024. The 3024 result decodes the cropped file and records its Uri for getPhotoUri.
 */
package com.nd.schoollife.ui.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.AppContext;
import com.nd.schoollife.common.util.storage.FileUtils;
import com.nd.schoollife.common.util.tools.LogUtils;
import com.nd.schoollife.common.util.tools.ToastUtils2;
import com.nd.schoollife.ui.ImageUploader;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.product.android.ui.cropimage.CropImageActivity;

import java.io.File;
import java.util.Date;
import java.util.UUID;

import permissioncheck.OnPermissionResultListener;
import permissioncheck.PermissionUtil;

public class PhotoPicker {
	private final static String logTag = PhotoPicker.class.getSimpleName();
	private Context context = null;
	private File currentPhotoFile;
	/**
	 * Static, so every construction resets the camera directory for all instances.
	 */
	private static File cameraDir;
	private Uri photoUri = null;
	
	public PhotoPicker(Context context, Bundle savedInstanceState ) {
		this.context = context;
		cameraDir = new File(FileUtils.getStorageDir(context,true) +"/forum/Camera");
		// Restores the pending camera file so a result arriving after the activity was recreated
		// still finds the photo.
		if (savedInstanceState != null) {
			String photoPath = savedInstanceState.getString("KEY_CURRENT_PHOTO_FILE");
			if (photoPath != null) {
				currentPhotoFile = new File(photoPath);
			}
		}
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	public void saveState(Bundle outState) {
		if (currentPhotoFile != null) {
			outState.putString("KEY_CURRENT_PHOTO_FILE", currentPhotoFile.getAbsolutePath());
		}
	}
	
	public Uri getPhotoUri() {
		return photoUri;
	}
	
	private boolean isSdCardMounted() {
		// Only MEDIA_MOUNTED passes; a read-only card is treated as unavailable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public void startCameraCapture() {
		if (!isSdCardMounted()) {
			ToastUtils2.showTip(context, context.getString(R.string.forum_please_check_sdcard));
			return;
		} else {
			launchCamera();
		}
	}
	
	public void launchCamera() {
		// The camera starts only after CAMERA permission is granted; a refusal does nothing, with
		// no tip.
		PermissionUtil.request(StyleUtils.contextThemeWrapperToActivity(context), new OnPermissionResultListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onSuccess(Activity activity) {
				try {
					cameraDir.mkdirs();
					// File name is the current epoch milliseconds plus ".jpg".
					currentPhotoFile = new File(cameraDir, createPhotoFileName());
					Intent intent = createCameraIntent(context, currentPhotoFile);
					// Request code 3023 is the one handleActivityResult treats as a camera result.
					StyleUtils.contextThemeWrapperToActivity(context)
							.startActivityForResult(intent, 3023);
				} catch (ActivityNotFoundException e) {
					ToastUtils2.showTip(context, context.getString(R.string.forum_no_photo));
				}
			}

			@Override
			public void onFailure(Activity activity) {

			}
		}, Manifest.permission.CAMERA);
	}

	public static Intent createCameraIntent(Context context, File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file is passed as a content Uri from the file provider, which the camera app writes
		// the picture into.
		Uri uri = NdFileProvider.getProviderUriForFile(context, f);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

		return intent;
	}

	private String createPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		return date.getTime() + ".jpg";
	}

	public void processPickedImage(Uri u) {
		if (u != null) {
			try {
				String tmpFileName = ImageUploader.getUploadTempDir(AppContext.context) + UUID.randomUUID().toString();
				// 首先将图片读取到sdcard方便处理和释放内存
				FileUtils.writeToFile(AppContext.context.getContentResolver().openInputStream(u), new File(tmpFileName), true);
				File f = new File(tmpFileName);
				String compressFile = ImageUploader.getUploadTempDir(AppContext.context) + f.getName();
				Utils.scaleImage(AppContext.context, f.getAbsolutePath(), compressFile);
				// 删掉原始文件
				f.delete();

				// 判断图片尺寸
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// Decodes bounds only, so width and height are read without allocating pixels.
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(compressFile, opt);
				// Either side under 110 pixels rejects the image, e.g. 100x500 fails and no crop
				// starts.
				if (opt.outWidth < 110 || opt.outHeight < 110) {
					ToastUtils2.showTip(context, context.getString(R.string.forum_photo_pattern_error));
					return;
				}
				startCrop(3024,
						Uri.parse("file://" + compressFile).toString(),
						StyleUtils.contextThemeWrapperToActivity(context), 640, 640);
			} catch (Exception e) {
				ToastUtils2.showTip(context, context.getString(R.string.forum_decode_image_fail));
				return;
			}

		}
	}

	public void startCrop(int customVal, String compressFile, Activity activity, int width,
			int height) {
		Intent intent = new Intent(activity, CropImageActivity.class);
		intent.setClass(activity, CropImageActivity.class);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("mCropUri", compressFile);
		activity.startActivityForResult(intent, customVal);
	}

	/**
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return 裁剪好了的图片 如果为null，要么没裁剪成功，要么没裁剪（用户取消操作了）
	 */
	public Bitmap handleActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap mBitmap = null;
		// A cancelled or failed activity returns null before the request code is checked.
		if (resultCode != Activity.RESULT_OK) {
			return null;
		}
		switch (requestCode) {

		case 3023:
			// The saved camera file is preferred; data's Uri is used only when that file is
			// missing, and if both are absent the result is just logged.
			if (currentPhotoFile != null && currentPhotoFile.exists()) {
				// Returns null here; the Bitmap arrives later, when the crop's 3024 result comes
				// in.
				processPickedImage(Uri.fromFile(currentPhotoFile));
			} else if (data != null && data.getData() != null) {
				processPickedImage(data.getData());
			} else {
				LogUtils.e(logTag, "mCurrentPhotoFile null and data null");
			}
			break;
		case 3021:
			Uri imgUri = data.getData();
			processPickedImage(imgUri);
			break;
		case 3024:
			// mCropUri is the same extra key startCrop sent; the cropped path is kept in photoUri
			// for getPhotoUri.
			photoUri = Uri.parse(data.getStringExtra("mCropUri"));
			mBitmap = BitmapFactory.decodeFile(photoUri.getPath());
			break;
		default:
			break;
		}
		return mBitmap;
	}
}
