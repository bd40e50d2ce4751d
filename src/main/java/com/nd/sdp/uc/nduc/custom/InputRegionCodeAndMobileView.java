/*
 * Pairs a region-code label with a mobile-number field. Every constructor inflates the layout into
 * this view and installs a filter that strips spaces from the number. setRegionCode fills the
 * label and falls back to "+86" for a missing value. setTextWatcher passes changes in the number
 * field on to the caller, who reads the input through that watcher.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * 输入区号和手机
 */
public class InputRegionCodeAndMobileView extends LinearLayout {

    private TextView mTvRegion;
    private com.nd.sdp.uc.nduc.ui.view.ClearEditText mEtMobile;
    private String mRegionCode;
    private Context mContext;

    public InputRegionCodeAndMobileView(Context context) {
        super(context);
        mContext = context;
        initView();

    }

    public InputRegionCodeAndMobileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public InputRegionCodeAndMobileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){

        LayoutInflater.from(mContext).inflate(R.layout.nduc_view_input_region_code_and_mobile, this, true);
        mEtMobile = (com.nd.sdp.uc.nduc.ui.view.ClearEditText)findViewById(R.id.et_mobile);
        mTvRegion = (TextView)findViewById(R.id.tv_region);

        // 过滤输入中的空格
        mEtMobile.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                return source.toString().replace(" ","");
            }
        }});

    }

    public void setRegionCode(String regionCode){

        // TextUtils.isEmpty treats null and "" alike, so both fall back to "+86". The chosen value
        // is also kept in mRegionCode.
        if (TextUtils.isEmpty(regionCode)){
            mRegionCode = "+86";
        }else {
            mRegionCode = regionCode;
        }

        mTvRegion.setText(mRegionCode);


    }


    public void setTextWatcher(TextWatcher textWatcher){
        mEtMobile.addTextChangedListener(textWatcher);
    }

}
