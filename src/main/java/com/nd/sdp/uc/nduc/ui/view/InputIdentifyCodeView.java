package com.nd.sdp.uc.nduc.ui.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.UUID;

/**
 * 图形验证码输入框：左边输入，右边是验证码图片，点图片换一张。每张图对应一个 tId，校验时与
 * 输入的验证码一起提交。图片地址为 "${CaptchaBaseUrl}captchas/{tId}?app_id=..."。
 */
public class InputIdentifyCodeView extends LinearLayout {

    private final EditText mEditText;
    private final ImageView mImageView;
    private String mTId;

    public InputIdentifyCodeView(Context context) {
        this(context, null);
    }

    public InputIdentifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setHint(R.string.nduc_input_code);
        mEditText.setSingleLine(true);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mImageView = new ImageView(context);
        int w = (int) (100 * getResources().getDisplayMetrics().density);
        int h = (int) (40 * getResources().getDisplayMetrics().density);
        addView(mImageView, new LayoutParams(w, h));
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * 换一张验证码图片（新的 tId），清空输入。
     */
    public void refresh() {
        mTId = UUID.randomUUID().toString();
        mEditText.setText("");
        Object base = GlobalHttpConfig.getArgument("CaptchaBaseUrl");
        if (base != null) {
            String url = base + "captchas/" + mTId + "?app_id=" + UcComponentUtils.getCaptchaAppId();
            Glide.with(getContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(mImageView);
        }
    }

    public String getTId() {
        return mTId;
    }

    public String getCode() {
        return mEditText.getText().toString().trim();
    }

    public void setTextWatcher(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }
}
