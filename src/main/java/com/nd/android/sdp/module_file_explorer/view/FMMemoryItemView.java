/*
 * A list entry view that shows an IFMMemory's icon and label and, when tapped, asks for
 * write-external-storage permission before handing the click to that memory object. The child
 * views are looked up only after inflation finishes, so setData and setBackgroud must not be
 * called before onFinishInflate has run. setData stores the memory object that the click handler
 * later reads, and a granted tap before any setData does nothing.
 */
package com.nd.android.sdp.module_file_explorer.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.module_file_explorer.memory.IFMMemory;
import com.nd.android.sdp.module_file_explorer.utils.ToastUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 文件管理特殊记住item
 *
 */
public class FMMemoryItemView extends LinearLayout implements View.OnClickListener {

    private TextView mFMNameText;
    private ImageView mFMImageView;
    private RelativeLayout mFmLayout;
    private IFMMemory mIFMMemory;

    public FMMemoryItemView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public FMMemoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMMemoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children come from the inflated XML, so the lookups happen here rather than in the
        // constructors, where they would still return null.
        init(getContext());
    }

    private void init(Context context) {
        mFMNameText = (TextView) findViewById(R.id.FMName);
        mFMImageView = (ImageView) findViewById(R.id.FMLogo);
        mFmLayout = (RelativeLayout) findViewById(R.id.FMLayout);

        // The whole item is the click target; its child views get no listeners of their own here.
        setOnClickListener(this);
    }

    public void setData(IFMMemory fmMemory) {
        mFMImageView.setImageResource(fmMemory.getIcon());
        mFMNameText.setText(fmMemory.getLabel(getContext()));
        // Stored after the icon and label are set; onClick reads this field only when the
        // permission result arrives.
        mIFMMemory = fmMemory;
    }

    public void setBackgroud(int resId){
        mFmLayout.setBackgroundResource(resId);
    }

    @Override
    public void onClick(final View view) {
        // Each tap issues a new permission request whose result arrives asynchronously in call: a
        // denial shows a toast, and a grant forwards to the memory's onClick with the tapped
        // view's context.
        RxPermissions.getInstance(getContext())
        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(new Action1<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Boolean isAllow) {
                if(!isAllow) {
                    ToastUtils.display(getContext(), R.string.file_explorer_no_permission);
                } else {
                    // Null when setData was never called, in which case a granted tap is ignored.
                    if(mIFMMemory != null){
                        mIFMMemory.onClick(view.getContext());
                    }
                }
            }
        });
    }
}
