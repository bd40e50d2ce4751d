/*
 * Shows an enrollment voucher as an H5 page in a WebView and lets the user save it as a JPEG in
 * the device photo album. afterCreate looks up the views, wires the click handlers and then loads
 * a URL built from the restored unit id and user id, with a mac value appended last. The save
 * button is revealed in onPageFinished. Tapping it requests storage write permission; on success
 * capture renders the WebView into a bitmap, saveImage writes it to a cache-dir file named after
 * the unit id, and addPictureToAlbum copies that file into MediaStore by one of two routes chosen
 * by API level. onDestroy tears the WebView down and nulls the field.
 */
package com.nd.hy.android.enroll.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.MacUtils;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

import permissioncheck.OnPermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * 报名凭证信息页fragment
 */
public class EnrollVoucherFragment extends BaseEnrollFragment {
    /**
     * Filled through the Restore annotation from the UNIT_ID argument written in newInstance; used
     * in the voucher URL, as the cache file name and as the album title below Q.
     */
    @Restore(UNIT_ID)
    private String mUnitId;
    /**
     * Restored from the USER_ID argument; sent as the user_id query parameter.
     */
    @Restore(USER_ID)
    private long mUserId;

    private FrameLayout mFlProgress;
    private StateViewManager mStateView;
    private WebView mWebView;
    private RelativeLayout mRlContainer;
    private ImageButton mIbBack;
    /**
     * Made visible in onPageFinished once the voucher page has loaded.
     */
    private TextView mTvSave;

    /**
     * Argument keys shared by newInstance and the Restore fields; the two must stay identical or
     * the fields stay unset.
     */
    private static final String UNIT_ID = "unit_id";
    private static final String USER_ID = "user_id";
    private static final String TAG = BaseEnrollFragment.class.getName();

    /**
     * Requested before each save; a denial shows the save-failure toast and nothing is written.
     */
    public static String[] COMMON_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public EnrollVoucherFragment() {
        // Boolean.FALSE unboxes to false, so this block and the identical blocks in the listeners
        // below never run; they only put a reference to ImAppFix in the class.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Puts both ids in the arguments bundle under the keys the Restore fields read, so they are
     * still present when the system recreates the fragment.
     */
    public static EnrollVoucherFragment newInstance(String unitId, long userId) {
        EnrollVoucherFragment fragment = new EnrollVoucherFragment();
        Bundle args = new Bundle();
        args.putString(UNIT_ID, unitId);
        args.putLong(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // With no activity attached, or when FontSetUtil does not enable the theme, the old layout
        // is used.
        if (getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme())) {
            return R.layout.e_enroll_fragment_voucher;
        } else {
            return R.layout.e_enroll_fragment_voucher_old;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: initEvents and getData use the views that initViews looks up, and getData
        // relies on mStateView already showing loading.
        initViews();
        initEvents();
        getData();
    }

    private void initViews() {
        mIbBack = (ImageButton) findViewCall(R.id.e_enroll_commcon_back);
        mTvSave = (TextView) findViewCall(R.id.e_enroll_commcon_right);
        mFlProgress = (FrameLayout) findViewCall(R.id.fl_progress);
        mRlContainer = (RelativeLayout) findViewCall(R.id.rl_container);
        mWebView = (WebView) findViewCall(R.id.wb_voucher);
        // The state view wraps the container and stays in loading until onPageFinished switches it
        // to content.
        mStateView = StateViewManager.with(mRlContainer).build();
        mStateView.showLoading();
    }

    private void initEvents() {
        mIbBack.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                checkPermissions();
            }
        });
    }

    /**
     * Does nothing while the fragment is detached; otherwise doSave runs only from the permission
     * success callback.
     */
    private void checkPermissions() {
        if (getActivity() != null) {
            PermissionUtil.request(getActivity(), new OnPermissionResultListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSuccess(Activity activity) {
                    doSave();
                }

                @Override
                public void onFailure(Activity activity) {
                    // 没申请到权限
                    ToastUtil.showShort(R.string.e_enroll_voucher_save_failure);
                }
            }, COMMON_PERMISSION);
        }
    }

    private void doSave() {
        //保存按钮的点击事件
        mFlProgress.setVisibility(View.VISIBLE);
        // Capture and write run in this same call, so the progress frame is visible only for the
        // span of these two steps.
        saveImage(capture());
        mFlProgress.setVisibility(View.GONE);
    }

    private void getData() {
        // Configures the WebView with default settings and zoom disabled, installs a client whose
        // onPageFinished swaps loading for content and shows the save button, then loads the URL
        // from getUrl.
        WebViewDelegate.target(mWebView).
                defaultSettings().
                disableZoom().setWebViewClient(new WebViewClient() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mStateView.showContent();
                mTvSave.setVisibility(View.VISIBLE);
            }
        }).
                go(getUrl());
    }

    private String getUrl() {
        // For example, unit id u1 and user 42 give
        // base/enroll/enroll_voucher_h5?unit_id=u1&user_id=42&sdp-app-id=...&lang=...&__mac=....
        StringBuilder sb = new StringBuilder(EnrollLaunchUtil.sVoucherH5Url);
        sb.append("/enroll/enroll_voucher_h5");
        sb.append("?unit_id=").append(mUnitId);
        sb.append("&user_id=").append(mUserId);
        sb.append("&sdp-app-id=").append(AppFactory.instance().getEnvironment("appid"));
        sb.append("&lang=").append(LanguageUtil.getAppLang());
        // The mac is computed over the whole URL built so far, so __mac has to be appended last; a
        // parameter added after this line would fall outside the string it was computed from.
        String mac = MacUtils.getWebMac(sb.toString());
        sb.append("&__mac=").append(mac);
        return sb.toString();
    }

    @Override
    public void onDestroy() {
        // Loads empty content and clears history before detaching and destroying the view; nulling
        // the field makes a second pass skip this block.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 截屏
     */
    private Bitmap capture() {
        // UNSPECIFIED specs let the WebView report the size it wants rather than its on-screen
        // size, and layout applies that size so draw renders the whole page.
        mWebView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                         View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mWebView.layout(0, 0, mWebView.getMeasuredWidth(), mWebView.getMeasuredHeight());
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();
        // RGB_565 takes 2 bytes per pixel and has no alpha; for example a 1080 by 4000 page needs
        // 1080 × 4000 × 2 = 8,640,000 bytes, about 8.6 MB.
        Bitmap bitmap =
                Bitmap.createBitmap(mWebView.getMeasuredWidth(),
                                    mWebView.getMeasuredHeight(),
                                    Bitmap.Config.RGB_565);
        final Canvas bigcanvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int iHeight = bitmap.getHeight();
        bigcanvas.drawBitmap(bitmap, 0, iHeight, paint);
        // Drawing the WebView into the canvas backed by bitmap is what fills the returned image.
        mWebView.draw(bigcanvas);
        return bitmap;
    }

    /**
     * 保存图片
     */
    private void saveImage(Bitmap bitmap) {
        // 首先保存图片
        String rootPath = getContext().getCacheDir() + File.separator + "enroll";
        // If the directory cannot be created, opening the stream below throws
        // FileNotFoundException, an IOException, which ends in the failure toast.
        File root = new File(rootPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        // The file has the unit id as its name and no extension, so saving the same unit again
        // overwrites it.
        File file = new File(rootPath, mUnitId);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The stream is always closed; the file is handed on to the album only when compress
            // succeeds.
            boolean compressed;
            try {
                // JPEG at quality 90 of 100; a false return skips the album step and shows the
                // failure toast.
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            if (compressed) {
                addPictureToAlbum(file);
            } else {
                ToastUtil.showShort(R.string.e_enroll_voucher_save_failure);
            }
        } catch (IOException e) {
            // Any I/O failure while opening, writing or closing the file ends here and skips the
            // album step.
            Log.d(TAG, e.getMessage());
            ToastUtil.showShort(R.string.e_enroll_voucher_save_failure);
        }
    }

    /**
     * @param file 图片在app私有目录的对应file文件
     */
    private void addPictureToAlbum(File file) {
        // When the fragment is detached nothing is copied and no toast is shown.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            //如果是build版本大于等于AndroidQ（29)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //创建ContentValues对象
                ContentValues contentValues = new ContentValues();
                //相片名称
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                //描述
                contentValues.put(MediaStore.Images.Media.DESCRIPTION, file.getName());
                //图片格式
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                //获取ContentResolver
                ContentResolver contentResolver = activity.getContentResolver();

                // On Q and above a new MediaStore image row is inserted first, and the cached JPEG
                // bytes are then streamed into it; a null Uri ends the method with no toast.
                Uri insertUri =
                        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (insertUri != null) {
                    OutputStream os = null;
                    FileInputStream is = null;
                    try {
                        os = contentResolver.openOutputStream(insertUri);
                        is = new FileInputStream(file);
                        IOUtils.copy(is, os);
                        // Closing here makes a write error surface before the success toast; the
                        // finally block then closes both streams quietly, including the one
                        // already closed.
                        os.close();
                        ToastUtil.showShort(R.string.e_enroll_voucher_save_success);
                    } catch (IOException e) {
                        Log.d(TAG, e.getMessage());
                        ToastUtil.showShort(getString(R.string.e_enroll_voucher_save_failure));
                    } finally {
                        IOUtils.closeQuietly(is);
                        IOUtils.closeQuietly(os);
                    }
                }
            } else {
                try {
                    // Below Q, insertImage reads the cached file by path and stores a copy titled
                    // with the unit id; a null return means the insert failed.
                    String inserted = MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), mUnitId, "");
                    if (inserted != null) {
                        ToastUtil.showShort(R.string.e_enroll_voucher_save_success);
                    } else {
                        ToastUtil.showShort(getString(R.string.e_enroll_voucher_save_failure));
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    ToastUtil.showShort(getString(R.string.e_enroll_voucher_save_failure));
                }
                //4.4以后无法实时刷新 需要广播更新文件夹
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.parse("file://" + file.getAbsolutePath());
                    mediaScannerIntent.setData(contentUri);
                    activity.sendBroadcast(mediaScannerIntent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + file.getAbsolutePath()));
                    activity.sendBroadcast(intent);
                }
            }
        }
    }
}
