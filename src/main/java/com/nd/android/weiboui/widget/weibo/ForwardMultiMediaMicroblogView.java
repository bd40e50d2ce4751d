/*
 * A forwarded post whose original has attachments. An attachment view is built into the forward
 * dynamic root and refreshed with the root post after the parent has resolved it.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.MicroblogAttachView;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 转发中包含多媒体微博
 */
public class ForwardMultiMediaMicroblogView extends ForwardMicroblogView {
	private static final String TAG = ForwardMultiMediaMicroblogView.class.getSimpleName();
	protected MicroblogAttachView multiMediaView;
	
	public ForwardMultiMediaMicroblogView(Context context, ViewConfig viewConfig) {
		super(context, viewConfig);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// isDetail is inherited from MicroblogView and passed on so the attachment view can lay
		// out for detail or list use.
		multiMediaView = new MicroblogAttachView(context, getForwardDynamicRoot(), isDetail);
	}
	
	@Override
	protected void onUpdateExtras() {
		super.onUpdateExtras();
		
		multiMediaView.updateContent(rootMicroblog);
	}

}
