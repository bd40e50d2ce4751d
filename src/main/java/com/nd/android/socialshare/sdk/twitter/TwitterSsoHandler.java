/*
 * Registers Twitter as a share platform on top of UMSsoHandler. createNewPlatform builds the
 * platform entry and attaches a click listener that routes clicks back into handleOnClick. The
 * other overrides have empty bodies: authorization, its callback, report sending and click
 * handling. shareTo and isClientInstalled return false, and getRequestCode returns 0.
 */
package com.nd.android.socialshare.sdk.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Twitter桌面客户端单点处理类
 *
 */
public class TwitterSsoHandler extends UMSsoHandler {

	/**
	 * Twitter平台构造方法
	 * @param pContext 上下文对象
	 */
	public TwitterSsoHandler(Context pContext) {
		super(pContext);
	}
	
	public TwitterSsoHandler(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	protected CustomPlatform createNewPlatform(){
		// Sets the inherited mCustomPlatform field; each call replaces it, and the listener below
		// reads the field when clicked, not when created.
		mCustomPlatform = new CustomPlatform(SHARE_MEDIA.TWITTER.toString(), getString(R.string.share_text_twitter_key), R.drawable.umeng_socialize_twitter);
		
		// The gray state reuses the normal icon, so both states look the same.
		mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_twitter ;
		
		mCustomPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener(){
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(Context context, SocializeEntity se,
					SocializeListeners.SnsPostListener listener) {
				// Ignores the passed context and hands the current field value to handleOnClick.
				handleOnClick(mCustomPlatform, se, listener);
			}
			
		};
		
		return mCustomPlatform;
	}
	
	@Override
	public void authorize(Activity mainAact, SocializeListeners.UMAuthListener umAuthListener) {}
	
	@Override
	protected void handleOnClick(CustomPlatform plat,SocializeEntity socializeEntity, SocializeListeners.SnsPostListener listener){}
	
	@Override
	public boolean shareTo(){ return false;	}
	
	@Override
	/**
	 * twitter授权回调
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {}
	
	@Override
	protected void sendReport(boolean success) {}

	@Override
	public int getRequestCode() {
		return 0;
	}

	@Override
	public boolean isClientInstalled() { return false; }
}
