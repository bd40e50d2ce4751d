/*
 * Confirmation dialog shown before downloading on a non-Wi-Fi network. The close icon and Cancel
 * just dismiss it. Confirm turns off Wi-Fi-only downloading in both the download manager and
 * WifiSetCache, then notifies the optional listener so the caller can start its download, and then
 * dismisses. Callers register the listener with setOnDownloadClickListener before showing the
 * dialog.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.cache.WifiSetCache;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseDialogFragment;
import com.nd.sdp.ele.android.download.core.DownloadManager;

public class DownloadNotWifiDialogFragment extends BaseCourseDialogFragment {
    public static final String TAG = "DownloadNotWifiDialogFragment";

    private ImageView mIvClose;
    private Button mBtnCancel;
    private Button mBtnConfirm;
    private OnConfirmListener onConfirmListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, 0);
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.e_course_dialog_not_wifi_download_tip, viewGroup);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        mIvClose = findViewById(R.id.iv_close, ImageView.class);
        mBtnCancel = findViewById(R.id.btn_cancel, Button.class);
        mBtnConfirm = findViewById(R.id.btn_confirm, Button.class);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the download manager flag and the cached setting are changed, so the choice
                // lasts beyond this dialog and applies to all downloads.
                DownloadManager.getInstance().setDownloadOnlyWifi(false);
                WifiSetCache.set(false);
                // The listener is optional; without it Confirm only changes the settings and
                // closes the dialog.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });

    }


    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null removes
     * it.
     */
    public void setOnDownloadClickListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

}
