/*
 * Header for a circle detail screen. Its layout is inflated in every constructor. setData then
 * fills the icon, a blurred background, the name, the description, the view count and the follow
 * button from a MicroblogScopeTypeInfo. The hot icon opens the hot-posts screen for the scope type
 * stored by setData. That icon relies on setData having run before it is tapped.
 */
package com.nd.android.weiboui.widget.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class CircleDetailHeaderView extends RelativeLayout {

	private ImageView headerBg;
	private ImageView iconView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView browseView;
	private ImageView hotView;
	private Button focusButton;
	private MicroblogScopeTypeInfo scopeTypeInfo;
	
	public CircleDetailHeaderView(Context context) {
		super(context);
		initView();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public CircleDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public CircleDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Every constructor calls this, so the child views exist before any setter uses them.
	 */
	private void initView() {
		
		LayoutInflater.from(getContext()).inflate(R.layout.weibo_view_circle_detail_header, this);
		
		headerBg = (ImageView) findViewById(R.id.rl_circle_detail_header_bg);
		iconView = (ImageView) findViewById(R.id.iv_circle_icon);
		titleView = (TextView) findViewById(R.id.tv_circle_title);
		subtitleView = (TextView) findViewById(R.id.tv_circle_subtitle);
		browseView = (TextView) findViewById(R.id.tv_circle_browse);
		hotView = (ImageView) findViewById(R.id.iv_circle_hot);
		focusButton = (Button) findViewById(R.id.btn_circle_focuse);
		
		hotView.setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Reads scopeTypeInfo, which is assigned only in setData.
				WeiboActivityUtils.toHotWeiboActivity(getContext(), null, 0, scopeTypeInfo.getScopeType(), null);
			}
		});
	}

	public void setData(MicroblogScopeTypeInfo microblogScopeTypeInfo) {
		this.scopeTypeInfo = microblogScopeTypeInfo;
		// The icon is loaded twice. A 160-size version goes into iconView through ImageLoader with
		// the weibo cache options. A full-size version goes through Glide, center-cropped and
		// blurred with a radius from a dimension resource, into the header background.
		ImageLoader.getInstance().displayImage(
				WbCsUtils.getDownloadUrl(microblogScopeTypeInfo.getIcon(), WbCsUtils.ImageSize.SIZE_160),
				iconView, GlobalSetting.getWeiboCacheOpt());

		Glide.with(getContext())
				.load(WbCsUtils.getDownloadUrl(microblogScopeTypeInfo.getIcon()))
				.centerCrop()
				.crossFade()
				.dontAnimate()
				.bitmapTransform(new BlurTransformation(getContext(), getResources().getDimensionPixelOffset(R.dimen.weibo_circle_detail_gaussian)))
				.into(headerBg);

		titleView.setText(microblogScopeTypeInfo.getName());

		subtitleView.setText(microblogScopeTypeInfo.getDesc());
		// The string resource is formatted with the page-view count as its single argument.
		browseView.setText(getContext().getString(R.string.weibo_circle_browse, microblogScopeTypeInfo.getPageview()));

		setFocusStatus(microblogScopeTypeInfo.isFollow());

		// setData always makes the hot icon visible; callers hide it afterwards with
		// setCircleHotVisible.
		setCircleHotVisible(View.VISIBLE);
	}
	
	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setCircleHotVisible(int show) {
		hotView.setVisibility(show);
	}
	
	/**
	 * Changes only the button's text and color; callers call it again whenever the follow state
	 * changes.
	 */
	public void setFocusStatus(boolean follow) {
		focusButton.setText(follow?R.string.weibo_circle_detail_focused:R.string.weibo_circle_detail_focuse);
		focusButton.setTextColor(follow?
				getResources().getColor(R.color.weibo_circle_detail_head_tool_bar_circle_followed_color)
				:getResources().getColor(R.color.weibo_circle_detail_head_tool_bar_circle_follow_color));
	}

}
