/*
 * Builds the share panel. ShareBox is a lazily created singleton around one UMSocialService, and
 * each init call with social sharing shown clears that service's config and fills it again. init
 * registers a handler for each enabled platform, sets per-platform share content, adds the message
 * item and any caller-supplied custom menus, then tells the SharePanelListener which panel to
 * show. Each platform click goes through a UMClickListener that asks for a short URL. On success
 * it writes the short URL into the ShareObject before sharing; on failure it shares with the URL
 * it already had. Shares run through the SDK controller or are forwarded as AppFactory events, and
 * the share screen is closed by posting an EventBus event.
 */
package com.nd.android.socialshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.socialshare.activity.MoreFragment;
import com.nd.android.socialshare.bean.SocialShareCustomMenu;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.handle.QZoneSsoHandlerEx;
import com.nd.android.socialshare.handle.UMClickListener;
import com.nd.android.socialshare.handle.UMQQSsoHandlerEx;
import com.nd.android.socialshare.handle.UMWXHandlerEx;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SnsPlatform;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.common.SocializeConstants;
import com.nd.android.socialshare.sdk.controller.UMServiceFactory;
import com.nd.android.socialshare.sdk.controller.UMSocialService;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.exception.SocializeException;
import com.nd.android.socialshare.sdk.facebook.FacebookSsoHandler;
import com.nd.android.socialshare.sdk.facebook.FbMessageSsoHandler;
import com.nd.android.socialshare.sdk.line.LineSsoHandler;
import com.nd.android.socialshare.sdk.media.BaseShareContent;
import com.nd.android.socialshare.sdk.media.SinaShareContent;
import com.nd.android.socialshare.sdk.media.UMImage;
import com.nd.android.socialshare.sdk.qq.media.QQShareContent;
import com.nd.android.socialshare.sdk.qq.media.QZoneShareContent;
import com.nd.android.socialshare.sdk.sina.SinaSsoHandler;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.android.socialshare.sdk.twitter.TwitterSsoHandler;
import com.nd.android.socialshare.sdk.weixin.media.CircleShareContent;
import com.nd.android.socialshare.sdk.weixin.media.WeiXinShareContent;
import com.nd.android.socialshare.utils.ShareCsUtil;
import com.nd.android.socialshare.utils.SinaUtils;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.sina.weibo.sdk.share.WbShareHandler;

import utils.StringUtils;

/**
 * 这里集成了友盟第三方分享。
 */
public class ShareBox {

	/**
	 * Service key given to UMServiceFactory in the constructor to obtain the controller used by
	 * every method here.
	 */
	public static final String SOCIAL_UMENG_SHARE = "com.umeng.share";

	/**
	 * The controller's config holds every registered platform and custom item for the current
	 * panel. init clears it each time social sharing is shown.
	 */
	private final UMSocialService mController;
	/**
	 * Assigned only inside getInstance, under the class lock.
	 */
	private static ShareBox instance;

	private static final String TAG = ShareBox.class.getSimpleName();
	private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

	/**
	 * Rebuilt on each init where the message item is enabled, so its click listener always
	 * captures the current ShareObject.
	 */
	private CustomPlatform mMessagePlatform;
	/**
	 * Keyword used both to add the message item and to remove it when the config flag is off.
	 */
	private static final String MESSAGE_PLATFORM_KEY = "b_key";

	private CustomPlatform mMorePlatform;
	private static final String MORE_PLATFORM_KEY = "c_key";

	/**
	 * Caller-supplied post listener. init registers it with the controller only when at least one
	 * panel item exists. It stays null unless setShareListener runs first, so set it before init.
	 */
	private SocializeListeners.SnsPostListener shareListener;

	/**
	 * Closes the share screen when authorization completes, fails or is cancelled. The start
	 * callback does nothing.
	 */
	private SocializeListeners.UMAuthListener mAuthListener = new SocializeListeners.UMAuthListener() {

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
			finishShareActivity();
		}

		@Override
		public void onError(SocializeException e, SHARE_MEDIA share_media) {
			finishShareActivity();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			finishShareActivity();
		}

	};

	/**
	 * Passed to both WeChat handlers on click. It closes the share screen as soon as the share
	 * starts, and again on completion or cancel.
	 */
	private SocializeListeners.SnsPostListener mPostListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
			finishShareActivity();
		}

		@Override
		public void onComplete(SHARE_MEDIA share_media, int stCode,
							   SocializeEntity socializeEntity) {
			finishShareActivity();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			finishShareActivity();
		}
	};

	/**
	 * Private so that getInstance is the only way to create the single instance.
	 */
	private ShareBox() {
		mController = UMServiceFactory.getUMSocialService(SOCIAL_UMENG_SHARE);
	}

	/**
	 * Double-checked locking. The outer check skips the lock once the instance exists, and the
	 * inner check stops two threads that both saw null from each creating one.
	 */
	public static ShareBox getInstance() {

		if (instance == null) {
			synchronized (ShareBox.class) {
				if (instance == null) {
					instance = new ShareBox();
				}
			}
		}
		return instance;

	}

	/**
	 * Gives callers the same controller the platform handlers were registered on.
	 */
	public UMSocialService getUMSocialService() {
		return mController;
	}

	public SocializeListeners.SnsPostListener getShareListener() {
		return shareListener;
	}

	/**
	 * 分享监听。
	 * @param shareListener
     */
	public void setShareListener(
			SocializeListeners.SnsPostListener shareListener) {
		// Takes effect at the next init, which is where the listener is registered with the
		// controller.
		this.shareListener = shareListener;
	}

	/**
	 * Reads the "showMessageShareItem" config on every call. When it is true the item is added;
	 * otherwise any item left from an earlier call under the same keyword is removed, so turning
	 * the flag off between calls leaves no stale entry.
	 */
	private void initMessagePlatform(Context context, ShareObject shareObject) {
		// Example: "TRUE" or "true" gives true, while null, "" or "1" give false.
		if (convertStringToBoolean(ShareComponent.getConfigValue("showMessageShareItem"))) {
			mMessagePlatform = new CustomPlatform(context.getString(R.string.share_message), R.drawable.share_message);
			mMessagePlatform.mKeyword = MESSAGE_PLATFORM_KEY;
			// Both callbacks share, log the click and close the screen. Only the success callback
			// first replaces the target URL with the short one.
			mMessagePlatform.mClickListener = new UMClickListener(shareObject.getTargetUrl(), shareObject.getShareBizType(), new UMClickListener.ShortUrlListener() {
				@Override
				public void onSuccess(final Context context, final String shortUrl, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					// Must run before messageShare, so the forwarded event carries the short URL
					// rather than the original.
					updateTargetUrl(shareObject, shortUrl);
					messageShare(context, shareObject);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Message");
					finishShareActivity();
				}

				@Override
				public void onFail(final Context context, Exception e, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					messageShare(context, shareObject);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Message");
					finishShareActivity();
				}
			});
			mController.getConfig().addCustomPlatform(mMessagePlatform);
		} else {
			mController.getConfig().removePlatform(MESSAGE_PLATFORM_KEY);
		}
	}

	/**
	 * The message share does not go through the SDK. It forwards title, content and target URL as
	 * a "share_message" AppFactory event, then closes the share screen.
	 */
	private void messageShare(Context context, ShareObject pShareObject) {
		MapScriptable map = new MapScriptable();
		map.put("share_title", pShareObject.getTitle());
		map.put("share_content", pShareObject.getContent());
		map.put("share_target_url", pShareObject.getTargetUrl());
		AppFactory.instance().triggerEvent(context, "share_message", map);
		finishShareActivity();
	}

	/**
	 * 分享内容的初始化。
	 * @param activity
	 * @param shareObject
	 * @param bShowSocialShare
	 * @param bShowCmpShare
     */
	public void init(Activity activity, ShareObject shareObject, boolean bShowSocialShare, boolean bShowCmpShare, final SharePanelListener sharePanelListener, SocialShareCustomMenu socialShareCustomMenu) {

		// With a null activity nothing is registered, no event is logged and no panel method is
		// called.
		if (activity == null) {
			Logger.e(TAG, "Activity is null");
			return;
		}

		// A null menu object or a null list both count as zero items.
		int socialShareCustomMenuSize = (socialShareCustomMenu == null || socialShareCustomMenu.getCustomSocialMenuList() == null) ? 0 : socialShareCustomMenu.getCustomSocialMenuList().size();
		int appShareCustomMenuSize = (socialShareCustomMenu == null || socialShareCustomMenu.getCustomCmpMenuList() == null) ? 0 : socialShareCustomMenu.getCustomCmpMenuList().size();
		// The component panel is shown only if the caller asked for it and it has something to
		// show. Example: bShowCmpShare true, no custom component menus, and an empty component
		// menu gives false.
		bShowCmpShare &= (appShareCustomMenuSize > 0 || !ShareComponent.isSocialSharmenuEmpty());

		// 显示分享图标调用的次数, 如果是 0, 说明使用者没有显示分享图标
		ToolsUtil.sendCustomEvent(activity, "social_share_menu_view");

		// Social branch: rebuild the platform list, then choose the panel.
		if (bShowSocialShare) {

			// Clearing first drops items registered by a previous init, whose click listeners
			// still capture the old ShareObject.
			mController.getConfig().clear();

			// 注册各个社交平台
			registerPlatforms(activity, shareObject, sharePanelListener);
			// 配置 shareContent
			if (SocializeConfig.getSocializeConfig().getPlatforms().size() > 0) {
				// Content objects are built only when the global SocializeConfig lists at least
				// one platform after registration.
				buildPlateformContent(activity, mController, shareObject);
			}

			// Runs whether or not any platform was registered, so the count checked below can
			// include the message item.
			initMessagePlatform(activity, shareObject);

			// Each custom social menu becomes an SnsPlatform whose click is handed to MoreFragment
			// with the same ShareObject, and the menu id is logged.
			if (socialShareCustomMenuSize > 0) {
				for (final SocialShareMenu menu : socialShareCustomMenu.getCustomSocialMenuList()) {
					SnsPlatform snsPlatform = SocialShareMenu.convert2SnsPlatform(activity, menu);
					snsPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener() {
						@Override
						public void onClick(Context context, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
							MoreFragment.OnCmpMenuItemClick(activity, menu, shareObject);
							ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", menu.getId());
						}
					};
					mController.getConfig().addCustomPlatform(snsPlatform);
				}
			}

			// This second count includes the message and custom items. Example: no platform
			// credentials, but showMessageShareItem is "true", gives a count above zero, so the
			// social panel is shown.
			if (SocializeConfig.getSocializeConfig().getPlatforms().size() > 0) {
				Logger.i(TAG, "start share with a shareListener");
				// getShareListener returns null when setShareListener was never called.
				mController.registerListener(getShareListener());
				mController.registerListener(mAuthListener);
				if (sharePanelListener != null) {
					// Both panels when component items exist, otherwise the social panel alone.
					if (bShowCmpShare) {
						sharePanelListener.showBothPanel();
					} else {
						sharePanelListener.showSocialPanel();
					}
				}
			} else {
				// With no social item at all, fall back to the "more" panel if component sharing
				// is allowed; otherwise no panel method is called.
				if (bShowCmpShare && sharePanelListener != null) {
					sharePanelListener.showMorePanel();
				}
			}
		} else if (bShowCmpShare && sharePanelListener != null) {
			// Social sharing not requested: only the "more" panel can be shown.
			sharePanelListener.showMorePanel();
		}
	}

	/**
	 * Closes the share screen only indirectly, by posting "EVENTBUS_EXIST" with a null payload.
	 * The subscriber does the actual closing.
	 */
	private void finishShareActivity() {
		EventBus.postEvent("EVENTBUS_EXIST", null);
	}

	/**
	 * Tolerates a null listener. Line, Facebook, Messenger, Twitter, Sina and WeChat clicks use
	 * it. QQ, QZone and the message item close the screen through finishShareActivity instead.
	 */
	private void dismissPanel(SharePanelListener sharePanelListener) {
		if (sharePanelListener != null) {
			sharePanelListener.dismiss();
		}
	}

	/**
	 * init calls at most one of the three show methods per call, and item clicks call dismiss.
	 */
	public interface SharePanelListener {
		void showBothPanel();

		void showMorePanel();

		void showSocialPanel();

		void dismiss();
	}

	public boolean convertStringToBoolean(String value) {
		// Case-insensitive match of "true" only. toLowerCase uses the default locale.
		return !TextUtils.isEmpty(value) && value.toLowerCase().equals("true");
	}

	/**
	 * Routes an activity result to the SSO handler registered for that request code. Unknown codes
	 * are ignored, so the hosting activity has to forward its results here.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// The lookup uses the controller's current config, so only handlers registered by the
		// latest init can receive the callback.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 初始化各平台的 SHARE_MEDIA.
	 * @param context
	 */
	private void registerPlatforms(Activity context, ShareObject o, final SharePanelListener sharePanelListener) {

        	// The app key goes into the static constant before any handler below is created.
        	SocializeConstants.APPKEY = CmpProperty.getYoumenAppkey();

			// Each registrar checks its own enabling condition and skips silently when it is not
			// met.
			registerSina(context, o, sharePanelListener);

			// QZoneSsoHandler is match with the QQ,in order to qq and qzone reuse this method;
			registerQzoneAndQQ(context, o);

			// WeChat, Facebook, Messenger, Twitter and Line items close the panel through the
			// listener passed here.
			registerWeixin(context, o, sharePanelListener);

			registerFacebook(context, o, sharePanelListener);

			registerMessenger(context, o, sharePanelListener);

			registerTwitter(context, o, sharePanelListener);

			registerLine(context, o, sharePanelListener);
	}

	/**
	 * 配置分享项文字内容
	 * 各平台的 shareContent
	 */
	private void buildPlateformContent(Context context, UMSocialService controller, ShareObject o) {

			// Sina content is always configured. WeChat and QQ content are set only when those
			// platforms pass isSocialPlateformAble.
			configWeixinContent(context, controller, o);

			configSinaShareContent(context, controller, o);

			configQQShareContent(context, controller, o);
	}



	/**
	 * 各社交平台分享内容对象—— weixin
	 * @param context
	 * @param o
     */
	private void configWeixinContent(Context context, UMSocialService controller, ShareObject o) {

		// Requires only the WeChat app id and secret; no install check is made.
		if (isSocialPlateformAble(context, SHARE_MEDIA.WEIXIN)) {
			// 配置微信
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			configCommonShareContent(context, weixinContent, o);
			// 配置朋友圈
			CircleShareContent circleMedia = new CircleShareContent();
			configCommonShareContent(context, circleMedia, o);

			// Sets both the chat content and the Moments content on the controller.
			controller.setShareMedia(weixinContent);
			controller.setShareMedia(circleMedia);
		}

	}

	/**
	 * 各社交平台分享内容对象—— Sina
	 * @param context
	 * @param o
     */
	private void configSinaShareContent(Context context, UMSocialService controller, ShareObject o) {

		 //配置新浪微博SinaShareContent
		SinaShareContent sinaContent = new SinaShareContent();
		// Sina asks for the 640 image size, while every other platform uses the 160 default.
		configCommonShareContent(context, sinaContent, o, ShareCsUtil.ImageSize.SIZE_640);
		// Replaces the text set by configCommonShareContent with the combined title, content and
		// URL.
		sinaContent.setShareContent(SinaUtils.combineTitleContentUrl(o));
		controller.setShareMedia(sinaContent);

	}

	/**
	 * 各社交平台分享内容对象—— QQ
	 * @param context
	 * @param o
     */
	private void configQQShareContent(Context context, UMSocialService controller, ShareObject o) {

		// QQ needs both its credentials and the QQ app installed.
		if (isSocialPlateformAble(context, SHARE_MEDIA.QQ)) {
			// 配置qq分享
			QQShareContent qq = new QQShareContent();
			configCommonShareContent(context, qq, o);
			// 配置qq空间
			QZoneShareContent qzone = new QZoneShareContent();
			configCommonShareContent(context, qzone, o);
			controller.setShareMedia(qq);
			controller.setShareMedia(qzone);
		}

	}

	/**
	 * 第三方的基类配置
	 * @param context
	 * @param shareContent
	 * @param o
	 */
	private void configCommonShareContent(Context context, BaseShareContent shareContent, ShareObject o) {
		// Default overload that requests the 160 image size.
		configCommonShareContent(context, shareContent, o, ShareCsUtil.ImageSize.SIZE_160);
	}

	/**
	 * 第三方的基类配置
	 * @param context
	 * @param shareContent
	 * @param o
	 */
	private void configCommonShareContent(Context context, BaseShareContent shareContent, ShareObject o, ShareCsUtil.ImageSize size) {
		shareContent.setTitle(o.getTitle());

		shareContent.setLocalPathImg(o.getLocalPathImg());

		// Empty or null content falls back to the title, so the share text is the title when no
		// content is given.
		if (!TextUtils.isEmpty(o.getContent())) {
			shareContent.setShareContent(o.getContent());
		} else {
			shareContent.setShareContent(o.getTitle());
		}

		shareContent.setTargetUrl(o.getTargetUrl());
		shareContent.setAppWebSite(o.getAppWebsiteUrl());

		// Image priority: explicit URL, then resource id, then dentry id turned into a download
		// URL of the requested size, else the default drawable. Example: empty URL, null resource
		// id and dentry "x" give the download URL for "x" at that size.
		UMImage img = new UMImage(context, R.drawable.share_default_image);
		if (!TextUtils.isEmpty(o.getImageUrl())) {
			img = new UMImage(context, o.getImageUrl());
		} else if (o.getImageResId() != null) {
			img = new UMImage(context, o.getImageResId().intValue());
		} else if (!TextUtils.isEmpty(o.getDentryId())) {
			img = new UMImage(context, ToolsUtil.formatUrl(ShareCsUtil.getDownUrl(o.getDentryId(), size)));
		}

		shareContent.setShareImage(img);
	}

	/**
	 * line分享平台
	 * @param activity
	 * @param o
	 */
	private void registerLine(final Activity activity, final ShareObject o, final SharePanelListener sharePanelListener) {
		// Line is added only when the component enables it. The click listener is set on the
		// handler's own custom platform.
		if (ShareComponent.isShowLineShare()) {
			LineSsoHandler lineSsoHandler = new LineSsoHandler(activity);
			lineSsoHandler.addToSocialSDK();
			// Success swaps in the short URL before forwarding. Failure forwards the original URL,
			// and both then dismiss the panel.
			lineSsoHandler.mCustomPlatform.mClickListener = new UMClickListener(o.getTargetUrl(), o.getShareBizType(), new UMClickListener.ShortUrlListener() {
				@Override
				public void onSuccess(Context context, String shortUrl, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					updateTargetUrl(o, shortUrl);
					lineShare(activity, o);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Line");
					dismissPanel(sharePanelListener);
				}

				@Override
				public void onFail(Context context, Exception e, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					lineShare(activity, o);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Line");
					dismissPanel(sharePanelListener);
				}
			});
		}
	}

	/**
	 * Line sharing is forwarded as a "share_line" AppFactory event carrying title, content and
	 * target URL, then the screen is closed.
	 */
	private void lineShare(Activity pActivity, ShareObject pShareObject) {
		MapScriptable map = new MapScriptable();
		map.put("share_title", pShareObject.getTitle());
		map.put("share_content", pShareObject.getContent());
		map.put("share_target_url", pShareObject.getTargetUrl());
		AppFactory.instance().triggerEvent(pActivity, "share_line", map);
		finishShareActivity();
	}


	/**
	 * facebook分享平台
	 * @param activity
	 * @param o
	 */
	private void registerFacebook(final Activity activity, final ShareObject o, final SharePanelListener sharePanelListener) {

		// Needs both global Facebook/Messenger support and the Facebook-specific flag.
		if (ShareComponent.isSupportFacebookMessengerShare() && ShareComponent.isShowFacebookShare()) {
			FacebookSsoHandler facebookSsoHandler = new FacebookSsoHandler(activity);
			facebookSsoHandler.addToSocialSDK();
			// Same short-URL pattern as Line, forwarded through facebookShare.
			facebookSsoHandler.mCustomPlatform.mClickListener = new UMClickListener(o.getTargetUrl(), o.getShareBizType(), new UMClickListener.ShortUrlListener() {
				@Override
				public void onSuccess(Context context, String shortUrl, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					updateTargetUrl(o, shortUrl);
					facebookShare(activity, o);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Facebook");
					dismissPanel(sharePanelListener);
				}

				@Override
				public void onFail(Context context, Exception e, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					facebookShare(activity, o);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Facebook");
					dismissPanel(sharePanelListener);
				}
			});
		}

	}

	/**
	 * facebook messegner平台
	 * @param activity
	 * @param o
	 */
	private void registerMessenger(final Activity activity, final ShareObject o, final SharePanelListener sharePanelListener) {

		// Needs global Facebook/Messenger support plus the Messenger flag.
		if (ShareComponent.isSupportFacebookMessengerShare() && ShareComponent.isShowMessengerShare()) {
			FbMessageSsoHandler fbMessageSsoHandler = new FbMessageSsoHandler(activity);
			fbMessageSsoHandler.addToSocialSDK();
			// Same short-URL pattern, forwarded through messengerShare.
			fbMessageSsoHandler.mCustomPlatform.mClickListener = new UMClickListener(o.getTargetUrl(), o.getShareBizType(), new UMClickListener.ShortUrlListener() {
				@Override
				public void onSuccess(Context context, String shortUrl, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					updateTargetUrl(o, shortUrl);
					messengerShare(activity, o);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Messenger");
					dismissPanel(sharePanelListener);
				}

				@Override
				public void onFail(Context context, Exception e, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					messengerShare(activity, o);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Messenger");
					dismissPanel(sharePanelListener);
				}
			});
		}
	}

	private void registerTwitter(final Activity activity, final ShareObject o, final SharePanelListener sharePanelListener) {
		// Twitter is registered only when the component flag allows it.
		if (ShareComponent.isShowTwitterShare()) {
			// Use Twitter SSO
			TwitterSsoHandler twitterSsoHandler = new TwitterSsoHandler(activity);
			twitterSsoHandler.addToSocialSDK();
			// Same short-URL pattern, forwarded through twitterShare.
			twitterSsoHandler.mCustomPlatform.mClickListener = new UMClickListener(o.getTargetUrl(), o.getShareBizType(), new UMClickListener.ShortUrlListener() {
				@Override
				public void onSuccess(Context context, String shortUrl, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					updateTargetUrl(o, shortUrl);
					twitterShare(activity, o);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Twitter");
					dismissPanel(sharePanelListener);
				}

				@Override
				public void onFail(Context context, Exception e, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					twitterShare(activity, o);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Twitter");
					dismissPanel(sharePanelListener);
				}
			});
		}
	}

	/**
	 * Forwards title, content and target URL as a "share_facebook" event, then closes the screen.
	 */
	private void facebookShare(Activity pActivity, ShareObject pShareObject) {
		MapScriptable map = new MapScriptable();
		map.put("share_title", pShareObject.getTitle());
		map.put("share_content", pShareObject.getContent());
		map.put("share_target_url", pShareObject.getTargetUrl());
		AppFactory.instance().triggerEvent(pActivity, "share_facebook", map);
		finishShareActivity();
	}

	/**
	 * Forwards title, content and target URL as a "share_messenger" event, then closes the screen.
	 */
	private void messengerShare(Activity pActivity, ShareObject pShareObject) {
		MapScriptable map = new MapScriptable();
		map.put("share_title", pShareObject.getTitle());
		map.put("share_content", pShareObject.getContent());
		map.put("share_target_url", pShareObject.getTargetUrl());
		AppFactory.instance().triggerEvent(pActivity, "share_messenger", map);
		finishShareActivity();
	}

	/**
	 * Unlike the other forwarders, sends no title, and picks an image with the same priority as
	 * configCommonShareContent but at the 480 size.
	 */
	private void twitterShare(Activity pActivity, ShareObject pShareObject){
		String imageUrl = "";
		if (!TextUtils.isEmpty(pShareObject.getImageUrl())) {
			imageUrl = pShareObject.getImageUrl();
		} else if (pShareObject.getImageResId() != null) {
			// A resource id is sent as a string, "Res:" followed by the id.
			imageUrl = "Res:" + pShareObject.getImageResId();
		} else if (!TextUtils.isEmpty(pShareObject.getDentryId())) {
			imageUrl =  ToolsUtil.formatUrl(ShareCsUtil.getDownUrl(pShareObject.getDentryId(), ShareCsUtil.ImageSize.SIZE_480));
		}

		MapScriptable map = new MapScriptable();
		map.put("share_content", pShareObject.getContent());
		map.put("share_target_url", pShareObject.getTargetUrl());
		// With no image source the key is left out of the map entirely rather than sent empty.
		if (!TextUtils.isEmpty(imageUrl)) {
			map.put("share_image_url", imageUrl);
		}
		AppFactory.instance().triggerEvent(pActivity, "share_twitter", map);
		finishShareActivity();
	}

	/**
	 * 配置SinaSsoHandler。
	 *
	 * @param context
	 */
	private void registerSina(final Activity context, final ShareObject o, final SharePanelListener sharePanelListener) {
		// Sina is registered only when its app key is non-empty, although buildPlateformContent
		// sets Sina content regardless.
		if (!TextUtils.isEmpty(CmpProperty.getSinaAppKey())) {
			SinaSsoHandler sinaHandler = new SinaSsoHandler(context);
			sinaHandler.addToSocialSDK();
			sinaHandler.mCustomPlatform.mClickListener = new UMClickListener(o.getTargetUrl(), o.getShareBizType(), new UMClickListener.ShortUrlListener() {
				@Override
				public void onSuccess(Context context, String shortUrl, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					// Sina content is rebuilt so its combined text carries the short URL, then
					// posted through the controller with no listener.
					updateTargetUrl(o, shortUrl);
					configSinaShareContent(context, mController, o);
					mController.postShare(context, SHARE_MEDIA.SINA, null);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "weibo");
					dismissPanel(sharePanelListener);
				}

				@Override
				public void onFail(Context context, Exception e, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
					// On failure the Sina content is not rebuilt, so the post uses the content set
					// earlier by init.
					mController.postShare(context, SHARE_MEDIA.SINA, null);
					ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "weibo");
					dismissPanel(sharePanelListener);
				}
			});
		}
	}

	/**
	 * WbShareHandler是用于管理请求及请求回调的Handler
	 */
	public WbShareHandler getSsoHandler() {
		// Delegates to the controller, which returns the WbShareHandler.
		return mController.getSsoHandler();
	}

	/**
	 * 配置微信分享。
	 *
	 * @param context
     */
	private void registerWeixin(final Activity context, final ShareObject o, final SharePanelListener sharePanelListener) {
		// The app id and secret are read once and shared by both the chat handler and the Moments
		// handler.
		if (isSocialPlateformAble(context, SHARE_MEDIA.WEIXIN)) {
			String appId = CmpProperty.getWeixinAppId();
			String appSecret = CmpProperty.getWeixinSecret();
			if (isSocialPlateformAble(context, SHARE_MEDIA.WEIXIN)) {
				// 添加微信平台
				final UMWXHandlerEx wxHandler = new UMWXHandlerEx(context, appId, appSecret);
				wxHandler.addToSocialSDK();
				wxHandler.mCustomPlatform.mClickListener = new UMClickListener(o.getTargetUrl(), o.getShareBizType(), new UMClickListener.ShortUrlListener() {
					@Override
					public void onSuccess(Context context, String shortUrl, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
						updateTargetUrl(o, shortUrl);
						// Content is rebuilt before handleOnClick so the WeChat share uses the
						// short URL. mPostListener then closes the share screen.
						configWeixinContent(context, mController, o);
						wxHandler.handleOnClick(context, wxHandler.mCustomPlatform, socializeEntity, mPostListener);
						ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "WeChat");
						dismissPanel(sharePanelListener);
					}

					@Override
					public void onFail(Context context, Exception e, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
						wxHandler.handleOnClick(context, wxHandler.mCustomPlatform, socializeEntity, mPostListener);
						ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "WeChat");
						dismissPanel(sharePanelListener);
					}
				});

				// 支持微信朋友圈
				final UMWXHandlerEx wxCircleHandler = new UMWXHandlerEx(context, appId, appSecret);
				// setToCircle(true) makes this second handler the Moments item, while it keeps the
				// same credentials.
				wxCircleHandler.setToCircle(true);
				wxCircleHandler.addToSocialSDK();
				wxCircleHandler.mCustomPlatform.mClickListener = new UMClickListener(o.getTargetUrl(), o.getShareBizType(), new UMClickListener.ShortUrlListener() {
					@Override
					public void onSuccess(Context context, String shortUrl, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
						updateTargetUrl(o, shortUrl);
						// Same rebuild-then-share order as the chat handler.
						configWeixinContent(context, mController, o);
						wxCircleHandler.handleOnClick(context, wxCircleHandler.mCustomPlatform, socializeEntity, mPostListener);
						ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "WXFriend");
						dismissPanel(sharePanelListener);
					}

					@Override
					public void onFail(Context context, Exception e, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
						wxCircleHandler.handleOnClick(context, wxCircleHandler.mCustomPlatform, socializeEntity, mPostListener);
						ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "WXFriend");
						dismissPanel(sharePanelListener);
					}
				});
			}
		}
	}

	/**
	 * Replaces the URL only for a non-empty short URL and a non-null object. Because the
	 * ShareObject is shared by every item's listener, later shares from the same panel also see
	 * the short URL.
	 */
	private void updateTargetUrl(ShareObject o, String shortUrl) {
		// 检查合法性
		if (!TextUtils.isEmpty(shortUrl) && o != null) {
			o.setTargetUrl(shortUrl);
		}
	}

	/**
	 * 配置QQ分享。
	 *
	 * @param context
	 */
	private void registerQzoneAndQQ(final Activity context, final ShareObject o) {
		// QQ and QZone are registered only when the QQ credentials exist and the QQ app is
		// installed.
		if (isSocialPlateformAble(context, SHARE_MEDIA.QQ)) {
			String appId = CmpProperty.getQQAppId();
			String appKey = CmpProperty.getQQAppKey();

			if (isSocialPlateformAble(context, SHARE_MEDIA.QQ)) {
				// 添加QQ支持
				final UMQQSsoHandlerEx qqSsoHandler = new UMQQSsoHandlerEx(context, appId, appKey);
				qqSsoHandler.addToSocialSDK();
				qqSsoHandler.mCustomPlatform.mClickListener = new UMClickListener(o.getTargetUrl(), o.getShareBizType(), new UMClickListener.ShortUrlListener() {
					@Override
					public void onSuccess(Context context, String shortUrl, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
						// After swapping the URL, QQ content is rebuilt, the caller's post
						// listener is passed on and the share screen is closed right away.
						updateTargetUrl(o, shortUrl);
						configQQShareContent(context, mController, o);
						qqSsoHandler.handleOnClick(qqSsoHandler.mCustomPlatform, socializeEntity, snsPostListener);
						ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "QQ");
						finishShareActivity();
					}

					@Override
					public void onFail(Context context, Exception e, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
						qqSsoHandler.handleOnClick(qqSsoHandler.mCustomPlatform, socializeEntity, snsPostListener);
						ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "QQ");
						finishShareActivity();
					}
				});

				// 添加QZone平台
				final QZoneSsoHandlerEx qZoneSsoHandler = new QZoneSsoHandlerEx(context, appId, appKey);
				qZoneSsoHandler.addToSocialSDK();
				qZoneSsoHandler.mCustomPlatform.mClickListener = new UMClickListener(o.getTargetUrl(), o.getShareBizType(), new UMClickListener.ShortUrlListener() {
					@Override
					public void onSuccess(Context context, String shortUrl, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
						// Same order as the QQ item: swap the URL, rebuild the QQ/QZone content,
						// share, log, close.
						updateTargetUrl(o, shortUrl);
						configQQShareContent(context, mController, o);
						qZoneSsoHandler.handleOnClick(qqSsoHandler.mCustomPlatform, socializeEntity, snsPostListener);
						ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Qzone");
						finishShareActivity();
					}

					@Override
					public void onFail(Context context, Exception e, SocializeEntity socializeEntity, SocializeListeners.SnsPostListener snsPostListener) {
						qZoneSsoHandler.handleOnClick(qqSsoHandler.mCustomPlatform, socializeEntity, snsPostListener);
						ToolsUtil.sendClickEvent(context, "social_share_menu_itemClick", "Qzone");
						finishShareActivity();
					}
				});
			}
		}
	}

	/**
	 * 判断社交平台的 appid 是否为空
	 * @param shareMedia
     * @return
     */
	private boolean isSocialPlateformAppidEmpty(SHARE_MEDIA shareMedia) {
		// Checks only WeChat and QQ credentials. Any other media returns false, meaning nothing is
		// missing.
		if (shareMedia.equals(SHARE_MEDIA.WEIXIN)) {
			String appId = CmpProperty.getWeixinAppId();
			String appSecret = CmpProperty.getWeixinSecret();
			if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(appSecret)) {
				Logger.e(TAG, "Weixin appid or appSecret is empty");
				return true;
			}
		} else if (shareMedia.equals(SHARE_MEDIA.QQ)) {
			String appId = CmpProperty.getQQAppId();
			String appKey = CmpProperty.getQQAppKey();
			if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(appKey)) {
				Logger.e(TAG, "QQ appid or appkey is empty");
				return true;
			}
		}
		return false;
	}

	/**
	 * Only WEIXIN and QQ can ever return true; every other media gives false. Example: QQ with an
	 * id and key set but the QQ app not installed gives false.
	 */
	private boolean isSocialPlateformAble(Context context, SHARE_MEDIA shareMedia) {
		boolean result = false;
		if (shareMedia.equals(SHARE_MEDIA.WEIXIN)) {
			if (!isSocialPlateformAppidEmpty(shareMedia))
				result = true;
		} else if (shareMedia.equals(SHARE_MEDIA.QQ)) {
			if (!(isSocialPlateformAppidEmpty(shareMedia)) && isApkInstalled(context, QQ_PACKAGE_NAME))
				result = true;
		}

		return result;
	}

	/**
	 * 清理缓存
	 */
	public void clearCache() {
		// Clears the controller's cache using the application context, so it does not depend on
		// any activity.
		mController.clear(AppFactory.instance().getApplicationContext());
	}

	/**
	 * True when PackageManager knows the package. Any exception, including a missing package,
	 * yields false. GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept.
	 */
	private boolean isApkInstalled(Context context, String pkgName) {
		ApplicationInfo applicationInfo;
		try {
			PackageManager pm = context.getPackageManager();
			applicationInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (Exception e) {
			applicationInfo = null;
		}
		if (applicationInfo == null) {
			return false;
		} else {
			return true;
		}
	}
}
