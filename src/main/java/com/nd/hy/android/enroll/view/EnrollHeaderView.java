package com.nd.hy.android.enroll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/** The enrolment pages' title bar: a back button and the page's title. */
public class EnrollHeaderView extends RelativeLayout {

    private final View mBack;
    private final TextView mTitle;

    public EnrollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.e_enroll_view_header, this, true);
        mBack = findViewById(R.id.e_enroll_commcon_back);
        mTitle = findViewById(R.id.e_enroll_commcon_title);
    }

    public void setBackOnClickListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }
}
