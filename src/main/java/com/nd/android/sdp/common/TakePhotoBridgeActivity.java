/*
 * onCreate creates an empty JPEG file in app pictures storage, or the cache dir, hands its URI to
 * the camera as EXTRA_OUTPUT and keeps its path in mPath. onActivityResult then runs
 * amendRotatePhoto on that path on an IO thread and returns the resulting path on the main thread.
 * mPath is the only shared state. It is written before the camera starts and saved across
 * recreation, because the camera's result carries no path. amendRotatePhoto is public and static,
 * so it can compress a photo file without this activity.
 */
package com.nd.android.sdp.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Launches the camera, compresses the taken photo in the background
 * and returns its path as the "takePhotoPath" extra.
 */
public class TakePhotoBridgeActivity extends Activity {

    /**
     * Absolute path of the file the camera writes into; onActivityResult reads it, so it must
     * outlive recreation.
     */
    private String mPath;

    public TakePhotoBridgeActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            // Called before super.onCreate; any failure is swallowed so the camera launch still
            // goes ahead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } catch (Throwable t) {
            // ignore
        }
        super.onCreate(savedInstanceState);
        // Recreated while the camera was open: restore the path and wait for its result instead of
        // launching a second camera.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString("mPath");
            return;
        }
        boolean launched = false;
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From Android R on, package visibility rules can make resolveActivity return null
            // even when a camera app exists, so the check is skipped there. A missing app then
            // throws from startActivityForResult into the catch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    || intent.resolveActivity(getPackageManager()) != null) {
                File photoFile = createImageFile();
                if (photoFile != null) {
                    mPath = photoFile.getAbsolutePath();
                    Uri mImageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        mImageUri = NdFileProvider.getProviderUriForFile(this, photoFile);
                    } else {
                        mImageUri = Uri.fromFile(photoFile);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                    // If no file could be created or no camera app is found, nothing is launched
                    // and this activity finishes.
                    startActivityForResult(intent, 2);
                    // Set only after startActivityForResult returns, so an exception from it
                    // leaves launched false and the activity finishes.
                    launched = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!launched) {
            finish();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPath", mPath);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera ends here; only the RESULT_OK branch below compresses.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
        // 2 is the request code used for the camera in onCreate.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The work runs on Schedulers.io because compression touches the file system. The
            // result is observed on the main thread, where setResult and finish are called.
            Observable.create(new Observable.OnSubscribe<String>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super String> subscriber) {

                    try {
                        String dstPath = amendRotatePhoto(mPath, TakePhotoBridgeActivity.this);
                        subscriber.onNext(dstPath);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(String s) {
                    // Returns the compressed copy's path under "takePhotoPath", not the camera's
                    // original mPath.
                    Intent intent = new Intent();
                    intent.putExtra("takePhotoPath", s);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                    // A failure is logged, with an empty message when none is available, and
                    // reported as RESULT_CANCELED with no data.
                    String msg = "";
                    if (throwable != null && throwable.getMessage() != null) {
                        msg = throwable.getMessage();
                    }
                    Log.v("TakePhotoBridgeActivity", msg);
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });

        }
    }

    /**
     * 修复拍照待方向的图片
     */
    public static String amendRotatePhoto(String srcPath, Context context) {
        String dstPath;
        // A null context or empty srcPath gives an empty string, and a missing file gives srcPath
        // back, so callers can receive a path that is not a new copy.
        if (context == null || TextUtils.isEmpty(srcPath)) {
            return "";
        }
        File sourceFile = new File(srcPath);
        if (!sourceFile.exists()) {
            return srcPath;
        }
        String srcName = sourceFile.getName();
        String sufFix = ".temp";
        try {
            // Keeps the source extension; for example "JPEG_x_123.jpg" gives ".jpg". A name with
            // no dot makes lastIndexOf return -1 and substring throw, leaving ".temp".
            sufFix = srcName.substring(srcName.lastIndexOf("."));
        } catch (Exception e) {
            //do nothing
        }

        File file;
        // Writes to app-specific external pictures storage, or to the cache dir when that is
        // unavailable. A random UUID name keeps the copy from overwriting the source or earlier
        // copies.
        if (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) == null) {
            file = context.getCacheDir();
        } else {
            file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        String destPath = new File(file, UUID.randomUUID().toString() + sufFix).getPath();
        File finalFile = null;
        try {
            // Compression is delegated to Thor with destPath as its target, and the returned file,
            // not destPath, gives the result path.
            finalFile = Thor.with(context).load(srcPath).ignoreBy(100).targetPath(destPath).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dstPath = finalFile.getAbsolutePath();
        return dstPath;
    }

    /**
     * Creates an empty file named like JPEG_yyyyMMdd_HHmmss_<random>.jpg. createTempFile adds the
     * random part, so two photos taken in the same second get distinct files. Returns null on
     * IOException, which onCreate treats as no launch.
     */
    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = getApplication().getCacheDir();
        }
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
}
