/*
 * Small view that shows a circle's name. Tapping anywhere on it opens the circle detail screen for
 * the scope type given through setCircleScopeType. The name and the scope type are set separately.
 * A tap does nothing while the scope type is null or empty.
 */
package com.nd.android.weiboui.widget.circle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CircleShowView extends RelativeLayout {

	private TextView titleView;
	private String scopeType;
	private MicroblogScopeTypeInfo scopeTypeInfo;
	
	
	public CircleShowView(Context context) {
		super(context);
		initView();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public CircleShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public CircleShowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Inflates the layout into this view and puts the click listener on the view itself, so the
	 * whole area is clickable. Each constructor calls it once.
	 */
	public void initView(){
		LayoutInflater.from(getContext()).inflate(R.layout.weibo_circle_show_layout, this);
		
		titleView = (TextView) findViewById(R.id.weibo_circle_name);
		
		setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View view) {
                // The scope type is read when the tap happens, so setCircleScopeType may be called
                // after the view is built.
                if (!TextUtils.isEmpty(scopeType)) {
                    WeiboActivityUtils.toMicroblogCircleDetailActivity(getContext(), scopeType);
                }
			}
		});
		
	}
	public void setCircleName(String name){
		titleView.setText(name);
	}
	public void setCircleScopeType(String scopeType){
		this.scopeType = scopeType;
	}
	
	public void setScopeTypeInfo(MicroblogScopeTypeInfo scopeTypeInfo) {
		this.scopeTypeInfo = scopeTypeInfo;
	}
}
