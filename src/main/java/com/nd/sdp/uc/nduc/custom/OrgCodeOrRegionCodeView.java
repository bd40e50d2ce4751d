/*
 * A selector row with a title and a country text. A styleable attribute read at inflation chooses
 * the mode: type 0 sets the mobile-attribution hint on the title, and type 1 sets the organization
 * hint and empties the country. setOrgName writes the title, setDisplayCountry writes the country
 * with a fallback, and getDisplayCountry reads back whatever the country view now shows.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

import java.util.Locale;

/**
 * 选择机构或者地区
 * Type = 0：  适用于地区
 *          string0： 选择手机归属地
 *       = 1：  适用于机构
 *          string1： 请选择机构
 */
public class OrgCodeOrRegionCodeView extends RelativeLayout {

    private int type;
    private TextView mTvTitle;
    private TextView mTvCountry;
    private Context mContext;

    public OrgCodeOrRegionCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.nduc_view_org_code_or_region_code, this, true);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCountry = (TextView) findViewById(R.id.tv_country);

        TypedArray typeArray = mContext.obtainStyledAttributes(attrs, R.styleable.OrgCodeOrRegionCodeView);
        if (typeArray != null) {
            // Index 0 of the styleable array is read directly. It defaults to 0, so without the
            // attribute the view acts as the region selector, and any other value keeps the
            // layout's own texts.
            type = typeArray.getInt(0, 0);

            if (type == 0) {
                mTvTitle.setHint(R.string.nduc_select_mobile_attribution);

            } else if (type == 1) {
                mTvTitle.setHint(R.string.nduc_please_select_org);
                mTvCountry.setText("");
            }
        }
        typeArray.recycle();
    }

    public void setOrgName(String orgName) {
        if (TextUtils.isEmpty(orgName)) {
            // Null and empty both clear the title, so its hint shows again.
            mTvTitle.setText("");
        } else {
            mTvTitle.setText(orgName);
        }

    }

    public void setDisplayCountry(String displayCountry) {

        String text = "";

        if (TextUtils.isEmpty(displayCountry)) {
            // The name of the CN region comes out in the device's default locale, e.g. "China"
            // under an English locale.
            text = new Locale("", "CN").getDisplayCountry();
        }else {
            text = displayCountry;
        }
        mTvCountry.setText(text);
    }

    public String getDisplayCountry() {
        return mTvCountry.getText().toString();
    }
}
