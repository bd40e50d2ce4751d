/*
 * Context menu dialog for one entry that shows its file name and routes button taps to a
 * MenuItemClick. onCreate hides options according to MenuMode and sends every button to this
 * dialog's onClick. onClick dismisses first, then dispatches by view id. onCreate also gives the
 * root view an accessibility delegate, and show() sends an accessibility event from that root.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.sdp.netdisk.ui.utils.AccessibilityDelegateDialogImpl;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LongClickMenuDialog extends Dialog implements View.OnClickListener {
    private String mFilename;
    private TextView mTvFilename;
    private MenuItemClick mOnMenuItemClick;
    private MenuMode mMode;
    private View mRoot;

    /**
     * FOLDER hides download and forward, FILE_WITHOUT_IM hides only forward, and FILE shows every
     * option.
     */
    public enum MenuMode {
        FILE, FILE_WITHOUT_IM, FOLDER;

        MenuMode() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public LongClickMenuDialog(Context context, MenuMode mode, MenuItemClick clickListener, String pFilename) {
        super(context, R.style.NetDiskCustomDialog);
        mMode = mode;
        this.mOnMenuItemClick = clickListener;
        mFilename = pFilename;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static LongClickMenuDialog newInstance(Context context, MenuMode mode, MenuItemClick clickListener, String pFilename) {
        return new LongClickMenuDialog(context, mode, clickListener, pFilename);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The menu closes for every tap, including cancel, which has no branch below and so only
        // dismisses.
        dismiss();
        if (id == R.id.tv_share) {
            mOnMenuItemClick.share();
        } else if (id == R.id.tv_delete) {
            mOnMenuItemClick.delete();
        } else if (id == R.id.tv_rename) {
            mOnMenuItemClick.rename();
        } else if (id == R.id.tv_move) {
            mOnMenuItemClick.moveDentry();
        } else if (id == R.id.tv_forward) {
            mOnMenuItemClick.forward();
        } else if (id == R.id.tv_download) {
            mOnMenuItemClick.download();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_dlg_long_click_menu);
        mTvFilename = (TextView) findViewById(R.id.tv_filename);
        mTvFilename.setText(mFilename);
        View tvDownload = findViewById(R.id.tv_download);
        View tvForward = findViewById(R.id.tv_forward);
        // Each hidden option's divider is hidden with it, so the remaining options don't leave
        // empty separators.
        if (mMode == MenuMode.FOLDER) {   // 文件夹不显示 下载、转发
            findViewById(R.id.divider_download).setVisibility(View.GONE);
            tvDownload.setVisibility(View.GONE);
            tvForward.setVisibility(View.GONE);
            findViewById(R.id.divider_forward).setVisibility(View.GONE);
        } else if (mMode == MenuMode.FILE_WITHOUT_IM) {
            tvForward.setVisibility(View.GONE);
            findViewById(R.id.divider_forward).setVisibility(View.GONE);
        }
        // Listeners are attached even to hidden views; a view set to GONE cannot receive taps.
        tvDownload.setOnClickListener(this);
        tvForward.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_rename).setOnClickListener(this);
        findViewById(R.id.tv_move).setOnClickListener(this);

        mRoot = findViewById(R.id.ll_root);
        // mRoot is kept so that show() can send its accessibility event from the same view.
        mRoot.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl((ViewGroup) mRoot));
    }

    @Override
    public void show() {
        // On first display, super.show() runs onCreate, so mRoot is already set when the event is
        // sent.
        super.show();
        AccessibilityUtil.sendAccessibilityEvent(mRoot);
    }

    public interface MenuItemClick {
        void share();

        void delete();

        void rename();

        void moveDentry();

        void forward();

        void download();
    }


}
