/*
 * Runs a two-step image flow inside one activity. onCreate opens the photo picker for a single
 * image, onActivityResult passes the chosen image to a crop screen, and the crop result goes back
 * to the caller with the cropped and original paths. The static start overloads feed two
 * seven-argument methods (Activity and Fragment), and startWithCropIntent is a third entry point.
 * All three ask for external-storage write permission and launch this activity only when it is
 * granted, passing either crop sizes plus a face-detection flag or a ready-made crop intent.
 * mBundle carries those launch extras to startCropActivity, and mSaveUri, kept across recreation,
 * supplies the returned crop path.
 */
package com.nd.android.sdp.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.component.cropimage.CropImageIntentBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.functions.Action1;

public class ChooseACropImageActivity extends Activity {

    /**
     * Result extra key holding the cropped image's file path, which
     * PhotoPickerManger.getCropResultFromActivityResult reads back.
     */
    @Deprecated
    public static final String CROP_IMAGE_PATH = "crop_image_path";
    /**
     * Result extra key for the picked image's file path; it is null whenever the picker returned a
     * URI instead of a path.
     */
    @Deprecated
    public static final String IMAGE_ORIGINAL_PATH = "originalPath";
    /**
     * Request codes for this activity's own two child screens, separate from the request code the
     * caller passes to start.
     */
    public static final int CHOOSE_REQUEST_CODE = 101;
    public static final int CROP_REQUEST_CODE = 102;

    /**
     * Launch extra key for a caller-built crop Intent; when present it replaces the built-in crop
     * screen and ignores the size extras.
     */
    public static final String CROP_IMAGE_INTENT = "cropImageIntent";

    public static final String FACEDETECTION = "FACEDETECTION";
    /**
     * Launch extra keys for the crop sizes, where -1 marks a value the caller left out.
     */
    private static final String ASPECT_X = "aspectX";
    private static final String ASPECT_Y = "aspectY";
    private static final String OUTPUT_X = "outputX";
    private static final String OUTPUT_Y = "outputY";

    /**
     * Saved-state key under which mSaveUri survives recreation.
     */
    public static final String SAVE_URI = "saveUri";

    /**
     * Set only when the picker returns a path list, and returned as is, possibly null, with the
     * crop result.
     */
    private String mOriginalPath;

    /**
     * Crop output location, taken from the crop intent's EXTRA_OUTPUT or from Utils.getSaveUri;
     * its path becomes the returned crop path.
     */
    private Uri mSaveUri;
    /**
     * Launch extras read once in onCreate; null when the activity was started without extras.
     */
    private Bundle mBundle;

    public ChooseACropImageActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.picker_Transparent);
        mBundle = getIntent().getExtras();
        // Only on first creation: after recreation the picker or crop screen is already running
        // and its result still arrives here, so opening the picker again would stack a second one.
        if (savedInstanceState == null) {
            // Limits the picker to one still image, with the camera offered and no original-size
            // option.
            PickerConfig config = new PickerConfig.Builder()
                    .setMaxCount(1)
                    .setNeedOriginal(false)
                    .setShowCamera(true)
                    .setDoneTextRes(R.string.picker_yes)
                    .setVideo(false)
                    .build();
            PhotoPickerActivity.startWithConfig(this, CHOOSE_REQUEST_CODE, config);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result from either step ends this activity without calling setResult, so the
        // caller receives RESULT_CANCELED.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_REQUEST_CODE) {
                // A URI from the picker is preferred; only the path branch fills mOriginalPath,
                // and when both lists are empty the user is told and the flow ends.
                PhotoPickerResult photoPickerResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                if (!photoPickerResult.getUriList().isEmpty()) {
                    startCropActivity(photoPickerResult.getUriList().get(0));
                } else if (!photoPickerResult.getPathList().isEmpty()) {
                    mOriginalPath = photoPickerResult.getPathList().get(0);
                    Uri uri = Uri.fromFile(new File(mOriginalPath));
                    startCropActivity(uri);
                } else {
                    Toast.makeText(this, R.string.picker_getimage_failed, Toast.LENGTH_LONG).show();
                    finish();
                }
            } else if (requestCode == CROP_REQUEST_CODE) {
                Intent intent = new Intent();
                // The crop path comes from mSaveUri, not from the crop screen's returned data,
                // which is why mSaveUri is saved and restored.
                intent.putExtra(CROP_IMAGE_PATH, mSaveUri.getPath());
                intent.putExtra(IMAGE_ORIGINAL_PATH, mOriginalPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Starts cropping in one of two modes: a caller's crop intent is reused with the picked image
     * as its data, with its EXTRA_OUTPUT kept as mSaveUri, or else a crop intent is built from the
     * size extras.
     */
    private void startCropActivity(Uri uri) {
        // These stay -1 when there are no launch extras, which selects the square default below.
        int aspectX = -1;
        int aspectY = -1;
        int outputX = -1;
        int outputY = -1;
        if (mBundle != null) {
            Intent intent = mBundle.getParcelable(CROP_IMAGE_INTENT);
            if (intent != null) {
                intent.setDataAndType(uri, "image/*");
                mSaveUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                startActivityForResult(intent, CROP_REQUEST_CODE);
                return;
            } else {
                // getInt would give 0 for a missing key, but every start overload writes all four
                // keys, so an omitted size arrives as -1.
                aspectX = mBundle.getInt(ASPECT_X);
                aspectY = mBundle.getInt(ASPECT_Y);
                outputX = mBundle.getInt(OUTPUT_X);
                outputY = mBundle.getInt(OUTPUT_Y);
            }
        }
        mSaveUri = Utils.getSaveUri(this);
        // With no save location the crop screen is never started, and this activity finishes
        // without a result.
        if (null != mSaveUri) {
            CropImageIntentBuilder builder;
            // Only aspectX and outputX are tested. For example, start(activity, code, 16, 9)
            // stores 16, 9, -1, -1 and reaches the middle branch, giving 16, 9, 0, 0. With no
            // sizes at all, a 1:1 crop is used.
            if (aspectX != -1 && outputX != -1) {
                builder = new CropImageIntentBuilder(aspectX, aspectY, outputX, outputY, mSaveUri);
            } else if (aspectX != -1) {
                builder = new CropImageIntentBuilder(aspectX, aspectY, 0, 0, mSaveUri);
            } else {
                builder = new CropImageIntentBuilder(1, 1, 0, 0, mSaveUri);
            }
            builder.setSourceImage(uri);
            if (mBundle != null) {
                // Face detection is set only when launch extras exist; a missing key reads as
                // false.
                builder.setDoFaceDetection(mBundle.getBoolean(FACEDETECTION));
            }
            startActivityForResult(builder.getIntent(this), CROP_REQUEST_CODE);
        } else {
            finish();
        }
    }

    /**
     * Both save overloads store mSaveUri so the crop result can still report its path after the
     * activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putParcelable(SAVE_URI, mSaveUri);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(SAVE_URI, mSaveUri);
    }

    /**
     * mBundle needs no restoring because onCreate re-reads it from the launch intent each time.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSaveUri = savedInstanceState.getParcelable(SAVE_URI);
    }

    /**
     * Overloads without sizes pass -1 for all four, and those without a flag turn face detection
     * on.
     */
    public static void start(final Activity activity, final int requestCode) {
        start(activity, requestCode, -1, -1, -1, -1, true);
    }

    public static void start(final Activity activity, final int requestCode, boolean faceDetection) {
        start(activity, requestCode, -1, -1, -1, -1, faceDetection);
    }

    public static void start(final Activity activity, final int requestCode, final int aspectX, final int aspectY) {
        start(activity, requestCode, aspectX, aspectY, -1, -1, true);
    }

    public static void start(final Activity activity, final int requestCode, final int aspectX, final int aspectY, boolean faceDetection) {
        start(activity, requestCode, aspectX, aspectY, -1, -1, faceDetection);
    }

    public static void start(final Fragment fragment, final int requestCode) {
        start(fragment, requestCode, -1, -1, -1, -1, true);
    }

    public static void start(final Fragment fragment, final int requestCode, boolean faceDetection) {
        start(fragment, requestCode, -1, -1, -1, -1, faceDetection);
    }

    public static void start(final Fragment fragment, final int requestCode, final int aspectX, final int aspectY) {
        start(fragment, requestCode, aspectX, aspectY, -1, -1, true);
    }

    public static void start(final Fragment fragment, final int requestCode, final int aspectX, final int aspectY, boolean faceDetection) {
        start(fragment, requestCode, aspectX, aspectY, -1, -1, faceDetection);
    }

    /**
     * Unlike the shorter overloads, the output-size forms default face detection to false.
     */
    public static void start(final Activity activity, final int requestCode, final int aspectX
            , final int aspectY, final int outputX, final int outputY) {
        start(activity, requestCode, aspectX, aspectY, outputX, outputY, false);
    }

    public static void start(final Fragment fragment, final int requestCode, final int aspectX
            , final int aspectY, final int outputX, final int outputY) {
        start(fragment, requestCode, aspectX, aspectY, outputX, outputY, false);
    }


    /**
     * Requests WRITE_EXTERNAL_STORAGE first and starts this activity only on a grant, with all
     * four sizes and the flag as extras. On a denial nothing starts and the caller gets no result
     * for requestCode.
     */
    public static void start(final Activity activity, final int requestCode, final int aspectX
            , final int aspectY, final int outputX, final int outputY
            , boolean faceDetection) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Boolean aBoolean) {
            if (aBoolean) {
                Intent intent = new Intent(activity, ChooseACropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(ASPECT_X, aspectX);
                bundle.putInt(ASPECT_Y, aspectY);
                bundle.putInt(OUTPUT_X, outputX);
                bundle.putInt(OUTPUT_Y, outputY);
                bundle.putBoolean(FACEDETECTION, faceDetection);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, requestCode);
            }
            }
        });
    }

    /**
     * Same as the Activity version, but the permission request and the intent use the fragment's
     * host activity, while the result goes to the fragment through
     * fragment.startActivityForResult.
     */
    public static void start(final Fragment fragment, final int requestCode, final int aspectX
            , final int aspectY, final int outputX, final int outputY
            , boolean faceDetection) {
        RxPermissions.getInstance(fragment.getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Boolean aBoolean) {
            if (aBoolean) {
                Intent intent = new Intent(fragment.getActivity(), ChooseACropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(ASPECT_X, aspectX);
                bundle.putInt(ASPECT_Y, aspectY);
                bundle.putInt(OUTPUT_X, outputX);
                bundle.putInt(OUTPUT_Y, outputY);
                bundle.putBoolean(FACEDETECTION, faceDetection);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, requestCode);
            }
            }
        });
    }

    /**
     * Permission-gated like start, but the only extra is the caller's crop intent, so
     * startCropActivity uses it and its EXTRA_OUTPUT decides the returned crop path.
     */
    public static void startWithCropIntent(final Activity activity, final int requestCode, final Intent cropIntent) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(activity, ChooseACropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(CROP_IMAGE_INTENT, cropIntent);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        });
    }
}
