/*
 * Plugs the microblog feature into the host app framework and turns framework calls into activity
 * launches, broadcasts and event replies. onInit loads the component's configuration into the
 * public static PROPERTY_ flags and the menu, reward and square managers, which other code reads
 * later. afterInit registers the local refresh receiver and the service endpoints. afterInitByAsyn
 * then registers event routes, search providers and the delayed share-menu entry. goPage, getPage
 * and goPageForResult map page names to activities, while receiveEvent picks a handler by the
 * method name each event was registered under. Login and logout load or reset the shared per-user
 * state.
 */
package com.nd.weibo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.pagesdk.PageManager;
import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.android.weibo.IMicroblogConfigInterface;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.MicroblogImageUploader;
import com.nd.android.weiboui.activity.MicroblogBestSignActivity;
import com.nd.android.weiboui.activity.MicroblogCircleMainActivity;
import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.activity.MicroblogDetailActivity;
import com.nd.android.weiboui.activity.MicroblogGroupListActivity;
import com.nd.android.weiboui.activity.MicroblogHomePageActivity;
import com.nd.android.weiboui.activity.MicroblogMainActivity;
import com.nd.android.weiboui.activity.MicroblogMoodActivity;
import com.nd.android.weiboui.activity.MicroblogMsgCenterActivity;
import com.nd.android.weiboui.activity.MicroblogTopicPartitionActivity;
import com.nd.android.weiboui.activity.RelationshipActivity;
import com.nd.android.weiboui.bean.FavoriteInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.bean.PermissionConfigInfo;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.bean.PushDataContentInfo;
import com.nd.android.weiboui.bean.SharedLinkInfo;
import com.nd.android.weiboui.business.ActionMenuManager;
import com.nd.android.weiboui.business.AutoPostWeiboManager;
import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.android.weiboui.business.CommentDraftCache;
import com.nd.android.weiboui.business.CommentMenuManager;
import com.nd.android.weiboui.business.FriendshipUserManager;
import com.nd.android.weiboui.business.ImageLayoutManager;
import com.nd.android.weiboui.business.LocalMicroblogManager;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.PrivacyManager;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.business.PrivilegePictureManger;
import com.nd.android.weiboui.business.RewardManager;
import com.nd.android.weiboui.business.ScopeNameManager;
import com.nd.android.weiboui.business.SquareMenuManager;
import com.nd.android.weiboui.business.TabBadgeManager;
import com.nd.android.weiboui.business.serviceExt.UserExt;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.fragment.ClockInFragment;
import com.nd.android.weiboui.fragment.microblogList.ListTaskParam;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.provider.CircleNetSearchProvider;
import com.nd.android.weiboui.provider.CircleNetSearchProvider2;
import com.nd.android.weiboui.provider.NetSearchSectionProvider;
import com.nd.android.weiboui.provider.TopicPartitionNetSearchProvider;
import com.nd.android.weiboui.utils.common.SharedPreferenceUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.utils.weibo.MicroblogInfoUtils;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.utils.weibo.WeiboPreferences;
import com.nd.android.weiboui.widget.weibo.MicroblogViewFactory;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentService;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbac.aspect.annotation.RbacCheckAsyn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ListenerUtils.SocialLoginListenerUtils;
import utils.SocialCommonToastUtil;
import utils.SocialShareUtils;
import utils.StackManager;

/**
 * 微博组件 com.nd.social.weibo
 * 
 */
public class WeiboComponent extends ComponentBase {
	/** 微博组件ID */
	public static final String WEIBO_COMPONENT_ID = "com.nd.social.weibo";

	/**
	 * Fully qualified class name, used as the log tag by receiveEvent and sendCorrectMessage.
	 */
	public static final String TAG = WeiboComponent.class.getName();

	/**
	 * 去定位选择对应的地理位置
	 */
	public static final String CMP_GET_LOCATION = "cmp://com.nd.social.lbs/SearchLocation";

	/**
	 * 在地图中展示对应位置
	 */
	public static final String CMP_TO_LOCATE = "cmp://com.nd.social.lbs/LatLngLocation";
	// 动态首页参数
	public static final String PARAM_UID = "uid";
	/**
	 * Keys read from page URI parameters; PARAM_POS is only ever written, and on the relationship
	 * page it carries the value of the incoming PARAM_TYPE parameter.
	 */
	public static final String PARAM_ID = "id";
	public static final String PARAM_POS = "pos";
	public static final String PARAM_TYPE = "type";

	// 动态页面地址
	/** 微博首页 */
	public static final String PAGE_WEIBO_HOME_PAGE = "weiboHomePage";
    /** 微博热门动态列表 */
    public static final String PAGE_WEIBO_HOT_PAGE = "weiboHotPage";
    /** 广场信息列表 内置 */
    public static final String PAGE_WEIBO_SQUARE_LIST = "weiboSquareList";
	/** 圈子列表 */
	public static final String PAGE_WEIBO_CIRCLE_LIST = "circleMainPage";
    /** 微博日记 */
    public static final String PAGE_WEIBO_MOOD = "weiboMood";
	/** 关系 */
	public static final String PAGE_WEIBO_RELATION_PAGE = "weiboRelationPage";
	/** 动态详情 */
	public static final String PAGE_WEIBO_DETAIL_PAGE = "weiboDetailPage";
	/** 消息盒子 */
	public static final String PAGE_WEIBO_MESSAGE_BOX_PAGE = "weiboMessageBoxPage";
	/**
	 * Topic partition page name, accepted by both goPage and getPage.
	 */
	public static final String PAGE_WEIBO_TOPIC_PARTITION = "weiboTopicsPartition";
	/** 发微博 */
	public static final String PAGE_WEIBO_COMPOSE = "weiboCompose";
	/** 发明星 */
	public static final String PAGE_WEIBO_BESTSIGN = "bestSign";
	/** 发明星 */
	public static final String PAGE_WEIBO_BESTSIGN_NEW = "bestSignNew";
	/** 群组列表 */
	private static final String PAGE_WEIBO_GROUP_WEIBO_LIST = "groupWeiboList";

	// 动态列表页面地址
	/** 地址首页 参数：scopeType 动态scope、scopeId动态scopeid */
	public static final String PAGE_WEIBO_SOCPE_WEIBO = "scope_weibo";
	/** 明星首页 参数： scopeType 动态scope、scopeId动态scopeid */
	public static final String PAGE_WEIBO_SOCPE_WEIBO_SING = "scope_sign";
	/** 话题列表 参数： scopeType、scopeId、topic*/
	public static final String PAGE_WEIBO_TOPIC_LIST = "topicWeiboList";

	// 接口暴露
	private static final String EVENT_GET_CACHE_INFO = "event_appsetting_get_cache_info";
	/**
	 * Method names below are the targets that registerEvent binds to framework event names, and
	 * receiveEvent compares against them to pick a branch.
	 */
	private static final String EVENT_APP_LANGUAGE_CHANGED = "event_app_language_changed";
	private static final String HANDLE_GET_MAX_DATA = "microblog_get_max_data";
	private static final String HANDLE_TOPIC_PARTITION_GET_LAST_SYNC_TIME = "microblog_topicsPartition_get_max_data";
	private static final String HANDLE_CHANGE_AVATAR = "changeAvatar";
	private static final String METHOD_GET_MIC_VIEW_TYPE = "microblog_get_mic_view_type";
	private static final String METHOD_GET_MIC_VIEW_TYPE_COUNT = "microblog_get_mic_view_type_count";
	/**
	 * Result key shared by the two "max data" replies, the latest microblog id and the last topic
	 * sync time.
	 */
	private static final String HANDLE_GET_MAX_DATA_KEY = "max_data";
	private static final String METHOD_GET_MIC_ITEM_VIEW = "microblog_get_item_view";
	private static final String METHOD_GET_MIC_IN_DAY = "microblog_get_mic_in_day";
	private static final String METHOD_GET_LIST_FRAGMENT = "microblog_event_get_list_fragment";
	/*明星关注和取消关注*/
	public static final String EVENT_ON_FOLLOW = "follow";
	public static final String EVENT_ON_UN_FOLLOW = "unFollow";
	/**
	 * Upper bound applied in initConfigs to both configured hide-visible maximum counts, flowers
	 * and e-money.
	 */
	public static final int MAX_VISIBLE_VISIBILYTY_NUM = 50;

	/** 缓存图片类型：2 */
	private static final int TYPE_IMAGE = 2;

	/**
	 * 记录cs下载服务名
	 */
	public static String sCsDownloadServiceName;

	/**
	 * Serves both as the event method name and as the EventBus event posted after a news push
	 * updates the tab badge.
	 */
	public static final String METHOD_ON_IDOL_WEIBO_NEWS_COUNT_CHANGE = "microblog_on_idol_weibo_news_count_change";
	private static final String METHOS_ON_IDOL_WEIBO_STATE_CHANGE = "microblog_on_idol_weibo_state_change";
	/**
	 * Plain static flag with a default of false.
	 */
	public static boolean CONFIGNEWS = false;
	/**
	 * Method bound to the blacklist push event; receiveEvent routes it to handleBlackListPush.
	 */
	private static final String METHOD_ON_BLACKLIST_PUSH_RECEIVE = "onBlacklistPushReceive";

	/**是否提供动态标签页面隐藏功能*/
	public static boolean PROPERTY_HOMEPAGE_TITLE_BAR_HIDE = false;
	/**是否提供转发功能隐藏功能*/
	public static boolean PROPERTY_RETWEET_FUNCTION_HIDE = false;
	/**是否提供动态详情微博页右上角按钮隐藏*/
	public static boolean PROPERTY_DETAIL_RIGHT_BUTTON_HIDE = false;
	/**头像是否可以点击*/
	public static boolean PROPERTY_ABLE_TO_CLICK_AVATAR = true;
	/**头像点击是所跳转的路径*/
	public static String PROPERTY_ON_CLICK_AVATAR = "";
	/**是否提供（发布自：*）显示*/
	public static boolean PROPERTY_SOURCE_SHOW = true;
	/**是否提供热度界面显示功能*/
	public static boolean PROPERTY_HOT_LEVEL_SHOW = true;
	/**
	 * Defaults for the three hot-level thresholds; initConfigs replaces them with the configured
	 * values and falls back to these same numbers.
	 */
	public static int PROPERTY_HOT_LEVEL_ONE = 20;
	public static int PROPERTY_HOT_LEVEL_TWO = 50;
	public static int PROPERTY_HOT_LEVEL_THREE = 90;
	/**
	 * 使用配置的公开微博标题
	 */
	public static String PROPERTY_PUBLIC_MICROBLOG_TITLE = "";
	/**是否隐藏发花动态入口*/
	public static boolean PROPERTY_HOMEPAGE_FLOWER_BUTTON_HIDE = false;
	/**是否提供发微博浮动按钮隐藏*/
	public static boolean PROPERTY_COMPOSE_WEIBO_BUTTON_HIDE = false;
	/**是否提供消息记录隐藏*/
	public static boolean PROPERTY_MESSAGE_BOX_BUTTON_HIDE = false;
	/**圈子列表地址*/
	public static String PROPERTY_CIRCLE_LIST_URL = "";
	/**是否提供动态标签页灰度加入广场页签*/
	public static boolean PROPERTY_SQUARE_VIEW_SHOW = false;
	/**是否提供精彩动态页面入口隐藏*/
	public static boolean PROPERTY_HOT_WEIBO_HIDE = false;
	/**指定的用户uid*/
	public static String PROPERTY_WEIBO_GIVEN_UID = "";
	/**指定的标题*/
	public static String PROPERTY_WEIBO_GIVEN_TITLE = "";
	/**点击@的响应*/
	public static String PROPERTY_ON_CLICK_AT = "";
	/**是否隐藏广告位的更多按钮*/
	public static boolean PROPERTY_ADVERT_NEED_MORE_VIEW_HIDE = true;
	/**微博热门类型设置*/
	private static List<Integer> mHotTypeList = new ArrayList<Integer>();
	/**是否可以分享到微博*/
	public static boolean PROPERTY_WEIBO_CAN_SHARE_TO_WEIBO = true;
    /**是否开启明星赞权限功能*/
	public static boolean PROPERTY_PRIVILEGE_PRAISE_ENABLE = false;

	/**
	 * Set from the weibo_dynamic_fold_enable setting in initConfigs.
	 */
	public static boolean PROPERTY_WEIBO_DYNAMIC_FOLD_ENABLE = false;
	/**是否有关注组功能*/
	public static boolean PROPERTY_WEIBO_FOLLOW_GROUP_ENABLE = false;
    /**分享微博WebUrl*/
    public static String PROPERTY_WEIBO_SHARE_WEBURL;
    /**话题分享WebUrl*/
    public static String PROPERTY_WEIBO_TOPIC_SHARE_WEBURL;
    /**是否开启好友圈隐私*/
    public static boolean PROPERTY_WEIBO_FRIENDS_PRIVACY = false;
    /**发微博页是否开启好友圈隐私*/
    public static boolean PROPERTY_WEIBO_COMPOSE_FRIENDS_PRIVACY = false;
    /**明星多图类型入口是否开启 */
    public static boolean PROPERTY_WEIBO_PRIVILEGE_MULTI_PICTURE = false;
    /**点赞入口是否为弹幕 */
    public static boolean PROPERTY_WEIBO_BARRAGE_ENABLE = false;
    /**是否开启搜索*/
    public static boolean PROPERTY_WEIBO_SEARCH_ENABLE = false;
    
    /**
     * Share-menu event name and the component method it triggers; both are registered by the timer
     * task in afterInitByAsyn, so method_share_to_weibo cannot be reached until that task has run.
     */
    public static final String EVENT_SHARE_MENU_CLICK_EVENT_NAME = "event_share_to_weibo";
    public static final String METHOD_SHARE_MENU_CLICK_EVENT_NAME = "method_share_to_weibo";
    /**
     * Identifier under which the share item is registered with SocialShareUtils.
     */
    public static String MENU_ID = "weibo_share_menu_id";

	/**本地微博刷新广播接收者*/
	private LocalMicroblogManager localMicroblogManager;

    /**是否开启隐身模式*/
    public static boolean PROPERTY_WEIBO_HIDE_VISIBLE_ENABLE = false;
	/**隐身模式消耗花的最大个数*/
	public static int PROPERTY_WEIBO_HIDE_VISIBLE_FLOWER_MAX_COUNT = 0;
    /**隐身模式消耗e币的最大个数*/
    public static int PROPERTY_WEIBO_HIDE_VISIBLE_EMONEY_MAX_COUNT = 0;

    /**是否开启新用户引导入口*/
    public static boolean PROPERTY_WEIBO_NEWER_INTRO_ENTRANCE_SHOW = false;

    /**创建微博组件的唯一构造函数*/
	public WeiboComponent() {
	}

	/**
	 * Framework init hook; it runs only the configuration step, and receivers and events are set
	 * up later in afterInit and afterInitByAsyn.
	 */
	@Override
	public void onInit() {
		init();
	}

	/**
	 * Order matters: the static flags and hot-type list are filled first, then each manager builds
	 * its items from the same config bean. appLanguageChanged calls this again, so every step must
	 * tolerate running twice.
	 */
	private void init() {
		initConfigs();
		initConfigItem();
		BottomMenuManager.INSTANCE.initWeiboBottomMenuItems(getComponentConfigBean());
		CommentMenuManager.INSTANCE.initWeiboCommentMenuItems(getComponentConfigBean());
        ActionMenuManager.INSTANCE.initActionMenuItems(getComponentConfigBean());
		RewardManager.INSTANCE.initRewardWithConfig(getComponentConfigBean());
		SquareMenuManager.INSTANCE.init(getContext());
		SquareMenuManager.INSTANCE.initMenuWithConfig(getComponentConfigBean());
	}

	/**
	 * Reads two repeating config groups into static lists. Both lists are cleared first, so a
	 * second call such as on a language change replaces their contents instead of appending to
	 * them.
	 */
	private void initConfigItem()
	{
		IConfigBean configBean = getComponentConfigBean();
		if(configBean != null)
		{
			// Each typeGroup entry supplies one hot type. Reading stops at the first empty value
			// and skips values that are not all digits. Example: "1", "x", "3", "", "4" gives [1,
			// 3]; the "4" after the blank is never read.
			mHotTypeList.clear();
			final String ITEM_GROUP_NAME = "typeGroup";
			final String HOT_TYPE = "hotType";
            int itemCount = configBean.getGroupItemCount(ITEM_GROUP_NAME);
            for (int i = 0; i < itemCount; i++) {
                final String value = configBean.getProperty(ITEM_GROUP_NAME, i, HOT_TYPE);
                if(TextUtils.isEmpty(value))
                {
					break;
				}
				
                if (TextUtils.isDigitsOnly(value)) {
                    // The fallback of 5 only applies if parsing fails, which the isDigitsOnly
                    // check above makes unlikely for short values.
                    mHotTypeList.add(StringUtils.parseStringToInt(value, 5));
				}
            }

			// Praise image URLs follow the same rule: entries are collected in group order until
			// the first empty one.
			PrivilegeManager.praisePicList.clear();
			final String PRAISE_IMAGE_ITEM_GROUP_NAME = "praiseImageGroup";
			final String PRAISE_IAMGE = "praiseImage";
            itemCount = configBean.getGroupItemCount(PRAISE_IMAGE_ITEM_GROUP_NAME);
			for (int i = 0; i < itemCount; i++) {
                String imageURL = configBean.getProperty(PRAISE_IMAGE_ITEM_GROUP_NAME, i, PRAISE_IAMGE);
				if (TextUtils.isEmpty(imageURL)) {
					break;
				}
				PrivilegeManager.praisePicList.add(imageURL);
			}

		}
	}
	
	/**
	 * Copies each component setting into its static PROPERTY_ field, passing the field's own
	 * default as the fallback, so a missing key leaves the flag at that default. It is public and
	 * is run on every init.
	 */
	public void initConfigs()
	{
        PROPERTY_HOMEPAGE_TITLE_BAR_HIDE = getPropertyBool("homePageTitleBarHide",false);
        PROPERTY_RETWEET_FUNCTION_HIDE = getPropertyBool("retweetFunctionHide",false);
        PROPERTY_DETAIL_RIGHT_BUTTON_HIDE = getPropertyBool("detailRightButtonHide",false);
		PROPERTY_ABLE_TO_CLICK_AVATAR = getPropertyBool("ableToClickAvatar", true);
        PROPERTY_ON_CLICK_AVATAR = getProperty("onClickAvatar");
		PROPERTY_SOURCE_SHOW = getPropertyBool("sourceShow", true);
		PROPERTY_HOT_LEVEL_SHOW = getPropertyBool("microblog_hot_level_show", true);
		PROPERTY_HOT_LEVEL_ONE = getPropertyInt("microblog_hot_level_one", 20);
		PROPERTY_HOT_LEVEL_TWO = getPropertyInt("microblog_hot_level_two", 50);
		PROPERTY_HOT_LEVEL_THREE = getPropertyInt("microblog_hot_level_three", 90);
		PROPERTY_PUBLIC_MICROBLOG_TITLE = getProperty("public_microblog_title");
		PROPERTY_HOMEPAGE_FLOWER_BUTTON_HIDE = getPropertyBool("flowerButtonHide", false);
		PROPERTY_CIRCLE_LIST_URL = getProperty("weibo_circle_list_url");
        PROPERTY_SQUARE_VIEW_SHOW = getPropertyBool("squareViewShow", false);
		PROPERTY_COMPOSE_WEIBO_BUTTON_HIDE = getPropertyBool("composeWeiboBtnHide", false);
		PROPERTY_HOT_WEIBO_HIDE =getPropertyBool("hotWeiboHide",false);
		PROPERTY_WEIBO_GIVEN_UID = getProperty("weiboGivenUid");
		PROPERTY_WEIBO_GIVEN_TITLE = getProperty("weiboGivenTitle");
		PROPERTY_MESSAGE_BOX_BUTTON_HIDE = getPropertyBool("weiboMessageBoxHide",false);
		PROPERTY_ON_CLICK_AT = getProperty("onClickAt");
		PROPERTY_ADVERT_NEED_MORE_VIEW_HIDE = getPropertyBool("PBLSignViewHide", true);
		PROPERTY_WEIBO_CAN_SHARE_TO_WEIBO = getPropertyBool("weibo_can_share_to_weibo", true);
		PROPERTY_PRIVILEGE_PRAISE_ENABLE = getPropertyBool("weibo_privilege_praise_enable", false);
		PROPERTY_WEIBO_DYNAMIC_FOLD_ENABLE = getPropertyBool("weibo_dynamic_fold_enable",false);
		PROPERTY_WEIBO_FOLLOW_GROUP_ENABLE = getPropertyBool("weibo_follow_group_enable",false);
        PROPERTY_WEIBO_FRIENDS_PRIVACY = getPropertyBool("weibo_friends_privacy", false);
        PROPERTY_WEIBO_COMPOSE_FRIENDS_PRIVACY = getPropertyBoo("weibo_compose_friends_privacy", false);
        PROPERTY_WEIBO_PRIVILEGE_MULTI_PICTURE = getPropertyBoo("weibo_privilege_multi_picture", false);
        PROPERTY_WEIBO_SHARE_WEBURL = getProperty("weibo_share_weburl");
        PROPERTY_WEIBO_TOPIC_SHARE_WEBURL = getProperty("weibo_topic_share_weburl");
        PROPERTY_WEIBO_BARRAGE_ENABLE = getPropertyBoo("weibo_barrage_enable", false);
        PROPERTY_WEIBO_HIDE_VISIBLE_ENABLE = getPropertyBoo("weibo_hide_visible_enable", false);
		PROPERTY_WEIBO_HIDE_VISIBLE_FLOWER_MAX_COUNT = getPropertyInt("weibo_hide_visible_flower_max_count", 0);
        PROPERTY_WEIBO_HIDE_VISIBLE_EMONEY_MAX_COUNT = getPropertyInt("weibo_hide_visible_emoney_max_count", 0);
		PROPERTY_WEIBO_SEARCH_ENABLE = getPropertyBool("weibo_search_enable", false);
		

		// Clamp the hide-visible maximums to MAX_VISIBLE_VISIBILYTY_NUM; a configured 80 becomes
		// 50, while 30 stays as it is. Values below the cap, including negative ones, are not
		// changed.
		if (PROPERTY_WEIBO_HIDE_VISIBLE_FLOWER_MAX_COUNT > MAX_VISIBLE_VISIBILYTY_NUM) {
			PROPERTY_WEIBO_HIDE_VISIBLE_FLOWER_MAX_COUNT = MAX_VISIBLE_VISIBILYTY_NUM;
		}
        if (PROPERTY_WEIBO_HIDE_VISIBLE_EMONEY_MAX_COUNT > MAX_VISIBLE_VISIBILYTY_NUM) {
            PROPERTY_WEIBO_HIDE_VISIBLE_EMONEY_MAX_COUNT = MAX_VISIBLE_VISIBILYTY_NUM;
        }
        // The comment-sort switch goes straight into CommentMenuManager rather than into a field
        // of this class.
        CommentMenuManager.INSTANCE.setWeiboCommentSortEnable(getPropertyBool("weibo_comment_sort_enable", false));
        // This flag also decides whether registerEvent subscribes to weibo_tab_badge_change, so it
        // has to be set before registerEvent runs.
        PROPERTY_WEIBO_NEWER_INTRO_ENTRANCE_SHOW = getPropertyBoo("weibo_newer_intro_entrance_show", false);

	}

	/**
	 * Registers the LocalMicroblogManager for the local-refresh action on the application
	 * context's LocalBroadcastManager. The instance is kept in a field so onDestroy can unregister
	 * the same receiver.
	 */
	private void initBroadReceiver() {
		localMicroblogManager = new LocalMicroblogManager();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.nd.android.weibo.refresh_local_microblog");
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(AppFactory.instance().getIApfApplication()
						.getApplicationContext());
		localBroadcastManager.registerReceiver(localMicroblogManager,
				intentFilter);
	}

	/**
	 * Post-init hook: sets up the local receiver, the service endpoints, the page manager and the
	 * content-service name.
	 */
	@Override
	public void afterInit() {
		super.afterInit();

		initBroadReceiver();

		// Both interfaces read the uid and the URLs through their getters on every call, so they
		// follow the current login and config instead of values captured at registration.
		MicroblogConfigRegistrar.register(SdkManager.sharedManager().getApp()
				.getApplicationContext(), new IMicroblogConfigInterface() {
			@Override
			public long getCurrentUid() {
				return GlobalSetting.getUid();
			}

			@Override
			public String getMicroblogUrl() {
				return getServerUrl("microblog_url");
			}
		} ,new ICmtIrtConfigInterface() {
            @Override
            public long getCurrentUid() {
                return GlobalSetting.getUid();
            }

            @Override
            public String getCmtIrtUrl() {
                return getServerUrl("interaction_url");
            }

        });

		// The personal-page SDK gets its base URL from the mypage_url setting via getServerUrl,
		// which may return null.
		PageManager.getInstance().iniConfig(getContext(), getServerUrl("mypage_url"));

		// Stays null until afterInit runs and also when the setting is missing;
		// getCsDownloadServiceName returns this field.
		sCsDownloadServiceName = getServerUrl("weibo_cs_service_name");

		//社会化登录监听初始化
		SocialLoginListenerUtils.getInstance();
	}

	/**
	 * 注册事件
	 */
	private void registerEvent() {
		// Each call binds an external event name to a method name of this component; the framework
		// later hands those names to receiveEvent. The avatar-change event is the only one whose
		// event and method names differ among the first group.
		AppFactory
				.instance()
				.registerEvent(SdkManager.sharedManager().getApp(),
						"uc_on_change_avatar_success",
						WEIBO_COMPONENT_ID, HANDLE_CHANGE_AVATAR, true);
		AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
				HANDLE_GET_MAX_DATA, WEIBO_COMPONENT_ID,
				HANDLE_GET_MAX_DATA, true);
		AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
				HANDLE_TOPIC_PARTITION_GET_LAST_SYNC_TIME, WEIBO_COMPONENT_ID,
				HANDLE_TOPIC_PARTITION_GET_LAST_SYNC_TIME, true);
		AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
				EVENT_GET_CACHE_INFO, WEIBO_COMPONENT_ID,
				EVENT_GET_CACHE_INFO, true);
		AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
				"weibo_event_get_mic_view_type_count", WEIBO_COMPONENT_ID,
				METHOD_GET_MIC_VIEW_TYPE_COUNT, true);
		AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
				"weibo_event_get_mic_view_type", WEIBO_COMPONENT_ID,
				METHOD_GET_MIC_VIEW_TYPE, true);
		AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
				"weibo_event_get_item_view", WEIBO_COMPONENT_ID,
				METHOD_GET_MIC_ITEM_VIEW, true);
		AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
				"weibo_event_get_mic_in_day", WEIBO_COMPONENT_ID,
				METHOD_GET_MIC_IN_DAY, false);
		// Idol microblog state updates are only subscribed when the follow-group feature is
		// enabled in config, so initConfigs must already have run.
		if (PROPERTY_WEIBO_FOLLOW_GROUP_ENABLE) {
            AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
                    "com.nd.social.microblog.new_microblog", WEIBO_COMPONENT_ID,
                    METHOS_ON_IDOL_WEIBO_STATE_CHANGE, true);
        }
		AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
				"news_push_news", WEIBO_COMPONENT_ID,
                METHOD_ON_IDOL_WEIBO_NEWS_COUNT_CHANGE, true);
		// Language changes are routed to appLanguageChanged, which rebuilds the configuration.
		AppFactory.instance().registerEvent(
				getContext(),
				EVENT_APP_LANGUAGE_CHANGED, getId(), "appLanguageChanged",
				true);
		if(PROPERTY_WEIBO_NEWER_INTRO_ENTRANCE_SHOW){
			AppFactory.instance().registerEvent(
					getContext(), "weibo_tab_badge_change", WEIBO_COMPONENT_ID, "weibo_tab_badge_change",
					true);
		}
		// Connectivity changes go to netWorkConnection, a method not defined in this class.
		AppFactory.instance().registerEvent(
				getContext(), "android.net.conn.CONNECTIVITY_CHANGE", getId(), "netWorkConnection",
				false);
        AppFactory.instance().registerEvent(
                getContext(), "weibo_event_push_notification", WEIBO_COMPONENT_ID,
                "onPushReceive",
                false);
        AppFactory.instance().registerEvent(
                getContext(), "weibo_event_get_list_fragment", WEIBO_COMPONENT_ID,
                METHOD_GET_LIST_FRAGMENT,
                true);
		// This registration goes through getIApfEvent() instead of AppFactory.registerEvent,
		// binding the blacklist event to onBlacklistPushReceive.
		AppFactory.instance()
				.getIApfEvent()
				.registerEvent(getContext(), "com.nd.social.weibo.weibo_event_at_in_blacklist", getId(), METHOD_ON_BLACKLIST_PUSH_RECEIVE, false);

	}

	/**
	 * Asynchronous init stage: event routes, search portals, image and content services, privilege
	 * layouts, the delayed share entry and scope names.
	 */
	@Override
	public void afterInitByAsyn() {
		super.afterInitByAsyn();
		registerEvent();
		//注册搜索
		SearchManager.INSTANCE.registerSearchProvider("social_weibo", NetSearchSectionProvider.class);
        SearchManager.INSTANCE.registerSearchProvider("social_topic", TopicPartitionNetSearchProvider.class);
        List<String> providers = new ArrayList<String>();
        providers.add("social_weibo");
        providers.add("social_topic");
        SearchManager.INSTANCE.registerSearchPortal("weibo_portal", providers);

        SearchManager.INSTANCE.registerSearchProvider("social_scope_weibo", CircleNetSearchProvider2.class);
        SearchManager.INSTANCE.registerSearchProvider("social_weibo", CircleNetSearchProvider.class);
        providers = new ArrayList<String>();
        providers.add("social_scope_weibo");
        providers.add("social_weibo");
        SearchManager.INSTANCE.registerSearchPortal("weibo_scope_portal", providers);

        //微博话题搜索
        registerSearch("social_topic", "weibo_topic_portal", TopicPartitionNetSearchProvider.class);

		// Image loader and content service are initialised here, on the framework UI handler and
		// the application context.
		ImageLoaderIniter.INSTANCE.init();
		ContentService.instance.initDentry(AppFactory.instance().getUiHandler(), SdkManager.sharedManager()
				.getApp().getApplicationContext());
		//读取特权布局图片json数据
		ImageLayoutManager.getInstance().readPrivilegeLayoutPicJson();

        // When sharing into microblogs is enabled, the share menu item and its click event are
        // registered 3000 ms later on a java.util.Timer thread, not on the calling thread.
        if(PROPERTY_WEIBO_CAN_SHARE_TO_WEIBO) {
            //延迟3秒注册分享菜单项
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // The title and icon come from the app's resources; the click triggers
                    // EVENT_SHARE_MENU_CLICK_EVENT_NAME, which is then bound to
                    // method_share_to_weibo.
                    String menuTitle = getContext().getString(R.string.weibo_module_name);
                    int menu_icon = R.drawable.general_weibo_button_circle;
                    SocialShareUtils.registerShareItem(getContext(),MENU_ID,
                            R.string.weibo_module_name,menuTitle,menu_icon,EVENT_SHARE_MENU_CLICK_EVENT_NAME);
                    AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(), EVENT_SHARE_MENU_CLICK_EVENT_NAME,
                            WEIBO_COMPONENT_ID, METHOD_SHARE_MENU_CLICK_EVENT_NAME,true);
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 3000);
        }
        
        //社会化登录监听初始化
        SocialLoginListenerUtils.getInstance();

		// Scope names start loading only after the other async setup above.
		ScopeNameManager.getInstance().loadScopeNames();
	}
    
    /**
     * 注册搜索
     */
    private void registerSearch(String resId, String entryId, Class<? extends ISearchProvider> provideClass) {
        // Registers one provider and a portal that lists only that provider; used for the
        // topic-only portal.
        SearchManager.INSTANCE.registerSearchProvider(resId, provideClass);
        List<String> providers = new ArrayList<String>();
        providers.add(resId);
        SearchManager.INSTANCE.registerSearchPortal(entryId, providers);
    }

	/**
	 * 读取微博配置中指定参数的值
	 * 
	 * @param propertyName
	 *            参数名
	 * @return 返回指定参数的值，错误返回null
	 */
	public static String getServerUrl(final String propertyName) {
		// Returns null in three cases: an empty name, no config manager, or no config bean for
		// this component. Otherwise the property value is returned, with null as its default.
		String url = null;
		// 检测参数正确性
		if (TextUtils.isEmpty(propertyName)) {
			return url;
		}

		// 检测配置结构体是否存在
		IConfigManager configManager = AppFactory.instance()
				.getConfigManager();
		if (null == configManager) {
			return url;
		}

		// 检测微博组件配置是否存在
		IConfigBean configBean = configManager.getServiceBean(WEIBO_COMPONENT_ID);
		if (null == configBean) {
			return url;
		}
		// 返回微博组件中指定配置参数url的值
		url = configBean.getProperty(propertyName, null);
		return url;
	}

    /**
     * Returns the static list itself, so callers see initConfigItem's later clear-and-refill and
     * can also change it.
     */
    public static List<Integer> getHotTypeList() {
        return mHotTypeList;
    }

    /**
	 * 组件退出时调用，注销本地微博广播接收者
	 */
	@Override
	public void onDestroy() {
		// The receiver only exists after afterInit; the null check skips unregistering when that
		// stage never ran.
		if (null != localMicroblogManager) {
			LocalBroadcastManager.getInstance(AppFactory.instance().getApplicationContext())
					.unregisterReceiver(localMicroblogManager);
		}
	}

	/**
	 * Dispatches on the page name to start the matching activity. Any exception in a branch,
	 * including ones from missing params, is caught and logged, so the caller gets no error back.
	 * Unknown names show a "not found" toast.
	 */
	@Override
	public void goPage(Context context, PageUri pageUri) {
		final String pageName = pageUri.getPageName();
		Map<String, String> params = pageUri.getParam();
		WeiboLogger.debug("WeiboComponent", "goPage pageName:" + pageName + "--url:" + pageUri.getPageUrl());

		try {
			if (PAGE_WEIBO_SQUARE_LIST.equals(pageName)) {
				//广场
				WeiboActivityUtils.toMicroblogMainActivity(context, null);
			} else if (PAGE_WEIBO_SOCPE_WEIBO.equals(pageName) || PAGE_WEIBO_SOCPE_WEIBO_SING.equals(pageName)) {
				// 地址首页,明星首页
				toScopeWeibo(context, params);
			} else if (PAGE_WEIBO_HOME_PAGE.equals(pageName)) {
				// 个人主页
				Intent intent = new Intent(context, MicroblogHomePageActivity.class);
				// A missing or non-numeric uid makes Long.parseLong throw NumberFormatException,
				// which leaves uid at 0.
				if (params != null) {
					long uid = 0;
					try {
						uid = Long.parseLong(params.get(PARAM_UID));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					intent.putExtra("uid", uid);
					// A scope is attached only when both scope_type and scope_id are present; the
					// time range is passed as raw strings and only the title is URI-decoded.
					if (params.containsKey("scope_type") && params.containsKey("scope_id")){
						MicroblogScope scope = new MicroblogScope();
						scope.scopeId = params.get("scope_id");
						scope.scopeType = params.get("scope_type");
						intent.putExtra("microblogScope", scope);
					}
					intent.putExtra("start_time", params.get("start_time"));
					intent.putExtra("end_time", params.get("end_time"));
					intent.putExtra("page_title", Uri.decode(params.get("page_title")));
				}
				context.startActivity(intent);
			} else if (PAGE_WEIBO_COMPOSE.equals(pageName)) {
				// 发微博
				doHandlerPageWeiboCompose(context, params);
			} else if (PAGE_WEIBO_RELATION_PAGE.equals(pageName)) {
				// 我的明星
				Intent intent = new Intent(context, RelationshipActivity.class);
				if (params != null) {
					long uid = 0;
					try {
						uid = Long.parseLong(params.get(PARAM_UID));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					intent.putExtra(PARAM_UID, uid);
					// The page parameter "type" is passed on under the extra key "pos"; a value
					// that is not a number becomes 0.
					if (params.containsKey(PARAM_TYPE)) {
					    int type = 0;
					    try {
					        type = Integer.parseInt(params.get(PARAM_TYPE));
					    } catch (NumberFormatException e) {
					        e.printStackTrace();
                        }
						intent.putExtra(PARAM_POS, type);
					}
				}
				context.startActivity(intent);
			} else if (PAGE_WEIBO_DETAIL_PAGE.equals(pageName)) {
				// 微博详情
				Intent intent = new Intent(context, MicroblogDetailActivity.class);
				if (params != null) {
					intent.putExtra("tweet_id", params.get(PARAM_ID));
					String showTaWeiboBtn = params.get("showTaWeiboButton");
					// A missing or empty flag is sent as the string "false", so the detail
					// activity always receives a value.
					if (TextUtils.isEmpty(showTaWeiboBtn)) {
						showTaWeiboBtn = "false";
					}
					intent.putExtra("showTaWeiboButton", showTaWeiboBtn);
					// bizContextId is first derived from sdp-biz-type, and an explicit
					// bizContextId parameter, checked second, replaces it when both are given.
					if(params.containsKey("sdp-biz-type")){
						intent.putExtra("bizContextId", WeiboUtil.getBizContextIdFromBizType(params.get("sdp-biz-type")));
					}
					if(params.containsKey("bizContextId")){
						intent.putExtra("bizContextId", params.get("bizContextId"));
					}
				}
				context.startActivity(intent);
			} else if (PAGE_WEIBO_MESSAGE_BOX_PAGE.equals(pageName)) {
				// 消息中心
				Intent intent = new Intent(context, MicroblogMsgCenterActivity.class);
				context.startActivity(intent);
			} 
            else if (PAGE_WEIBO_HOT_PAGE.equals(pageName))
            {
                //热门动态
                int hotType = 0;
				// scope_type defaults to "0" when a school scope exists in the square menu. When
				// params are present, it and scope_id are taken from the params instead, even if
				// those keys are absent.
				String scope_type = null;
				String scope_id = null;
				String bizContextId= "";
				if(MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList())!=null){
					scope_type = "0";
				}

				if(params != null){
					String apHot = params.get("hotType");
					if(!TextUtils.isEmpty(apHot)){
						// A hotType that does not parse falls back to 0, the same as when it is
						// missing.
						try {
						    hotType = Integer.parseInt(apHot);
                        } catch (NumberFormatException e) {
                            hotType = 0;
                        }
					}
					scope_type = params.get("scope_type");
					scope_id = params.get("scope_id");
					if(params.containsKey("bizContextId")){
						bizContextId = params.get("bizContextId");
					}
				}

				WeiboActivityUtils.toHotWeiboActivity(context, null, hotType,scope_type,scope_id,bizContextId);

            } else if(PAGE_WEIBO_TOPIC_PARTITION.equals(pageName)){
                //话题
	           Intent intent = new Intent(context, MicroblogTopicPartitionActivity.class);
	           context.startActivity(intent);
			} else if(PAGE_WEIBO_GROUP_WEIBO_LIST.equals(pageName)){
				//群组
				if (params != null) {
					String gid = params.get("gid");
					Intent intent = new Intent(context, MicroblogGroupListActivity.class);
					intent.putExtra("groupid", gid);
					intent.putExtra("scope_type", Uri.decode(params.get("scope_type")));
					intent.putExtra("scope_id", Uri.decode(params.get("scope_id")));
					intent.putExtra("page_title", Uri.decode(params.get("page_title")));
					context.startActivity(intent);
				}
			} else if (PAGE_WEIBO_MOOD.equals(pageName)) {
				// 微博日记详情
				if (params != null  && params.containsKey("weibo_key_target_day_in_mill")) {
					long targetDayInMill = 0;
					try{
						targetDayInMill = Long.parseLong(params.get("weibo_key_target_day_in_mill"));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					String scopeIds = params.get("visible_ids");
					MicroblogMoodActivity.start(context, targetDayInMill,scopeIds);
				}
			} 
            else if(PAGE_WEIBO_BESTSIGN.equals(pageName))
            {
                MicroblogBestSignActivity.start(context, params);
            }
			else if(PAGE_WEIBO_BESTSIGN_NEW.equals(pageName))
			{
				//发明星,新版
				MicroblogBestSignActivity.start(context, params);
			}
			else if(PAGE_WEIBO_CIRCLE_LIST.equals(pageName)){
				WeiboActivityUtils.toCircleMainActivity(context);
			}
            else if(PAGE_WEIBO_TOPIC_LIST.equals(pageName)) {
                // Unlike the other branches, this one reads params without a null check; any
                // exception is handled by the catch below. A scope is built only when both scope
                // values are non-empty.
                String topic = Uri.decode(params.get("topic"));
                String scopeType = params.get("scope_type");
                String scopeId = params.get("scope_id");
                MicroblogScope scope = null;
                if(!TextUtils.isEmpty(scopeType) && !TextUtils.isEmpty(scopeId)){
                    scope = new MicroblogScope();
                    scope.scopeType = Uri.decode(scopeType);
                    scope.scopeId = Uri.decode(scopeId);
                }
				// The biz context comes from sdp-biz-type when present, otherwise an empty string.
				if(params.containsKey("sdp-biz-type")){
					WeiboActivityUtils.toHashTagsListActivity(context, topic, scope, WeiboUtil.getBizContextIdFromBizType(params.get("sdp-biz-type")));
				}else{
					WeiboActivityUtils.toHashTagsListActivity(context, topic, scope,"");
				}
            }
            else {
				WeiboLogger.debug("WeiboComponent", "goPage pageName:" + pageName + "--not found");
				SocialCommonToastUtil.display(context, R.string.weibo_page_not_found);
			}

		} catch (Exception e) {
			WeiboLogger.error("WeiboComponent", "goPage pageName:" + pageName + "--" + e.getMessage());
		}
	}

    /**
     * Builds the compose screen's extras from the page parameters, decoding each string parameter
     * before use. A valid web_url becomes a shared link, otherwise the text becomes the initial
     * content.
     */
    @RbacCheckAsyn(code = "com.nd.social.weibo.createweibo_button", componentId = "com.nd.social.weibo")
    private void doHandlerPageWeiboCompose(Context context, Map<String, String> params) {
        Intent intent = new Intent(context, MicroblogComposeActivity.class);

        if (params != null) {
            // The scope is resolved through MicroblogScopeHelper from id, type and decoded name,
            // and only when both scope_type and scope_id are present.
            if (params.containsKey("scope_type") && params.containsKey("scope_id")) {
                MicroblogScope scope = MicroblogScopeHelper.getWeiboOrgScope(getContext(), params.get("scope_id")
                        , params.get("scope_type"), Uri.decode(params.get("scope_name")));
                intent.putExtra("microblogScope", scope);
            }
            String webUrl = params.get("web_url");
            String source = params.get("source");
            String title = params.get("title");
            // Collects the text quoted with a shared link: the decoded title first, then the URL
            // and source are added in the link branch.
            StringBuilder originSharedContent = new StringBuilder();
            if (!TextUtils.isEmpty(title)) {
                title = Uri.decode(title);
                originSharedContent.append(title);
            }
            if (!TextUtils.isEmpty(webUrl)) {
                webUrl = Uri.decode(webUrl);
            }
            if (!TextUtils.isEmpty(source)) {
                source = Uri.decode(source);
            }
            String otherContent =params.get("content");
            if (!TextUtils.isEmpty(otherContent)) {
                otherContent = Uri.decode(otherContent);
            }


            //检查是否有从H5分享过来的链接
            if (WeiboUtil.isValidUrl(webUrl)) {
                SharedLinkInfo sharedLinkInfo = new SharedLinkInfo();
                sharedLinkInfo.shareFrom = source;
                sharedLinkInfo.webUrl = webUrl;

                String componentUrl = params.get("component_url");
                if (!TextUtils.isEmpty(componentUrl)) {
                	componentUrl = Uri.decode(componentUrl);
                }

                // componentUrl is kept only if the framework accepts it as a page URL; otherwise
                // the web URL is used as the component URL too.
                if (AppFactory.instance().getIApfPage().isValidPageUrl(new PageUri(componentUrl))) {
                    sharedLinkInfo.componentUrl = componentUrl;
                } else {
                    sharedLinkInfo.componentUrl = webUrl;
                }

                originSharedContent.append(" ").append(webUrl);
                if (!TextUtils.isEmpty(source)) {
                    originSharedContent.append(" ").append(source);
                }

                sharedLinkInfo.originSharedContent = originSharedContent.toString();

				if (!TextUtils.isEmpty(title)) {
					sharedLinkInfo.sharedContent = title;
                } else {
                    sharedLinkInfo.sharedContent = context.getString(R.string.weibo_default_share_link);
                }
                // An image parameter is treated as a content-service dentry id, not a URL.
                String image = params.get("image");
                if(!TextUtils.isEmpty(image)){
                    sharedLinkInfo.imageDentryId = Uri.decode(image);
                }
                intent.putExtra("share_link_info", sharedLinkInfo);
                intent.putExtra("content", otherContent);
            } else {//H5的内容，如果不是URL，则作为text显示
                if (!TextUtils.isEmpty(otherContent)) {
                    intent.putExtra("content", otherContent);
                } else if (!TextUtils.isEmpty(originSharedContent)) {
                	if (!TextUtils.isEmpty(source)) {
                    	originSharedContent.append(source);
					}
                    intent.putExtra("content", originSharedContent.toString());
                }
            }
			// bizContextId is only forwarded when non-empty; with null params the screen still
			// opens, without extras.
			String bizContextId = params.get("bizContextId");
			if (!TextUtils.isEmpty(bizContextId)) {
				intent.putExtra("bizContextId", bizContextId);
			}
        }
        context.startActivity(intent);
    }

    /**
     * Address and sign home pages both open the open-component activity; the scope is built from
     * the whole parameter map.
     */
    private void toScopeWeibo(Context context, Map<String, String> params) {
		MicroblogScope scope = MicroblogScopeHelper.getWeiboOrgScope(context, params, true);
		WeiboActivityUtils.toMicroblogOpenCmpActivity(context,scope,params);
	}

	/**
	 * Returns a wrapper naming the activity class for embedding, or null for names without a
	 * mapping; it covers fewer pages than goPage.
	 */
	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		final String pageName = pageUri.getPageName();
		WeiboLogger.debug("WeiboComponent", "goPage pageName:" + pageName);
		PageWrapper pageWrapper = null;
		Map<String, String> params = pageUri.getParam();
		if (PAGE_WEIBO_SQUARE_LIST.equals(pageName)) {
			pageWrapper = new PageWrapper(MicroblogMainActivity.class.getName());
		} else if (PAGE_WEIBO_CIRCLE_LIST.equals(pageName)) {
			pageWrapper = new PageWrapper(MicroblogCircleMainActivity.class.getName());
		} else if (PAGE_WEIBO_HOME_PAGE.equals(pageName)) {
			// 个人主页
			pageWrapper = new PageWrapper(MicroblogHomePageActivity.class.getName());
			// Parameters are copied only when present. The relationship page maps type to pos, and
			// the detail page maps id to tweet_id, the same as in goPage.
			if (params != null && params.containsKey(PARAM_UID)) {
				pageWrapper.setParam(PARAM_UID, params.get(PARAM_UID));
			}
		} else if (PAGE_WEIBO_RELATION_PAGE.equals(pageName)) {
			// 我的明星
			pageWrapper = new PageWrapper(RelationshipActivity.class.getName());
			if (params != null) {
				if (params.containsKey(PARAM_UID)) {
					pageWrapper.setParam(PARAM_UID, params.get(PARAM_UID));
				}
				if (params.containsKey(PARAM_TYPE)) {
					pageWrapper.setParam(PARAM_POS, params.get(PARAM_TYPE));
				}
			}
		} else if (PAGE_WEIBO_DETAIL_PAGE.equals(pageName)) {
			// 微博详情
			pageWrapper = new PageWrapper(MicroblogDetailActivity.class.getName());
			if (params != null && params.containsKey(PARAM_ID)) {
				pageWrapper.setParam("tweet_id", params.get(PARAM_ID));
			}
		} else if (PAGE_WEIBO_MESSAGE_BOX_PAGE.equals(pageName)) {
			// 消息中心
			pageWrapper = new PageWrapper(MicroblogMsgCenterActivity.class.getName());
		} else if (PAGE_WEIBO_TOPIC_PARTITION.equals(pageName)){
			//话题
			pageWrapper = new PageWrapper(MicroblogTopicPartitionActivity.class.getName());
		} else {
			WeiboLogger.debug("WeiboComponent", "getPage pageName:" + pageName + "--not found");
		}
		// Every page returned here is marked as a first-grade page.
		if (pageWrapper != null) {
			pageWrapper.setParam("is_first_grade_page", "is_first_grade_page");
		}
		return pageWrapper;
	}

	/**
	 * Only the relationship page can return a result. It opens in select mode through the
	 * listener's activity with the listener's request code. Other page names do nothing.
	 */
	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
		// Without a listener there is no activity to start from, so the call only logs.
		if (null == iCallBackListener) {
			WeiboLogger.error("WeiboComponent", "goPageForResult ICallBackListener null");
			return;
		}

		final String pageName = pageUri.getPageName();
		WeiboLogger.debug("WeiboComponent", "goPageForResult pageName:" + pageName);

		Map<String, String> params = pageUri.getParam();
		if (PAGE_WEIBO_RELATION_PAGE.equals(pageName)) {
			// 我的明星
			Intent intent = new Intent(getContext(), RelationshipActivity.class);
			if (params != null) {
				long uid = 0;
				try {
					uid = Long.parseLong(params.get(PARAM_UID));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				intent.putExtra(PARAM_UID, uid);
				if (params.containsKey(PARAM_TYPE)) {
					int type = 0;
					try {
					    type = Integer.parseInt(params.get(PARAM_TYPE));
					} catch (NumberFormatException e) {
					    e.printStackTrace();
                    }
					intent.putExtra(PARAM_POS, type);
				}
			}
			intent.putExtra("IS_SELECT_MODE", true);
			iCallBackListener.getActivityContext().startActivityForResult(intent, iCallBackListener.getRequestCode());
		}
	}

	/**
	 * 关注处理函数
	 */
	public MapScriptable follow(final MapScriptable params) {
		// Follows the user given by the "uid" param within the current org and virtual org. The
		// result is true after the call returns and false for null params or a DaoException.
		WeiboLogger.debug("WeiboComponent", "invoke follow method");
		MapScriptable map = new MapScriptable();
		try {
			if (params != null) {
				long orgId = GlobalSetting.getVirtualOrgId();
				long virtualOrgId = GlobalSetting.getVirtualVOrgId();
				// The uid must arrive as a Long in the map.
				final long uid = (Long) params.get("uid");
				MicroblogServiceFactory.INSTANCE.getMicroblogFriendshipService().followUser(uid, orgId, virtualOrgId);

				map.put("result", true);
            } else {
				map.put("result", false);
			}
		} catch (DaoException e) {
			e.printStackTrace();
			map.put("result", false);
		}

		return map;
	}

	/**
	 * 取消关注处理函数
	 */
	public MapScriptable unFollow(final MapScriptable params) {
		// Mirror of follow using unFollowUser, with the same true/false result rules.
		WeiboLogger.debug("WeiboComponent", "invoke unFollow method");
		MapScriptable map = new MapScriptable();
			try {
				if (params != null) {
					long orgId = GlobalSetting.getVirtualOrgId();
					long virtualOrgId = GlobalSetting.getVirtualVOrgId();
					final long uid = (Long) params.get("uid");
					MicroblogServiceFactory.INSTANCE.getMicroblogFriendshipService().unFollowUser(uid, orgId, virtualOrgId);

					map.put("result", true);
				} else {
					map.put("result", false);
				}
			} catch (DaoException e) {
				e.printStackTrace();
				map.put("result", false);
			}
	        return map;
	}
	
	/**
	 * Builds a microblog post from the share-menu payload on a new thread and returns null at
	 * once, so the caller never learns whether posting succeeded. Empty input text is replaced
	 * with the "not input" string.
	 */
	@SuppressWarnings("UnusedDeclaration")
	public MapScriptable method_share_to_weibo(final MapScriptable params){
		new Thread( new Runnable() {	//独立线程
			public void run() {
				String shareTitle  = (String) params.get("shareTitle");
				String shareImgURL = (String) params.get("shareImgURL");
				String shareImgDentryId = (String) params.get("shareImgDentryId");
				String shareJumpWebURL = (String) params.get("shareJumpWebURL");
				String shareJumpCmpURL = (String) params.get("shareJumpCmpURL");
				String inputContent = (String) params.get("inputContent");
				if(utils.StringUtils.isEmpty(inputContent)){
					inputContent = getContext().getResources().getString(R.string.weibo_share_not_input);
				}
				String bizContextId= "";
				// shareAddition, when given, must be a string map; only its bizContextId is used.
				if(params.get("shareAddition") != null){
					Map<String, String> shareAddition = (Map<String, String>) params.get("shareAddition");
					bizContextId = shareAddition.get("bizContextId");
				}
				SharedLinkInfo shareInfo = new SharedLinkInfo();
				shareInfo.componentUrl = shareJumpCmpURL;
				shareInfo.inputContent = inputContent;
				shareInfo.webUrl = shareJumpWebURL;
				shareInfo.sharedContent = shareTitle;

				// A dentry id is used directly. Otherwise an image URL is downloaded and
				// re-uploaded to get one, and the first returned file id is used.
				if (!utils.StringUtils.isEmpty(shareImgDentryId)) {
	        		shareInfo.imageDentryId  = shareImgDentryId;
	        	}
	        	else if (!utils.StringUtils.isEmpty(shareImgURL)){
	        		try {
	        			// An image URL that is not valid ends the whole share, so no post is made;
	        			// a null upload result also ends it.
	        			if(!WeiboUtil.isValidUrl(shareImgURL)){
	        				WeiboLogger.error("MicroblogReceiveShare", "shareImgURL is not a valid http url");
	        				return ;
	        			}
						String downloadpath = MicroblogImageUploader.downloadSharePic(shareImgURL);
						if (TextUtils.isEmpty(downloadpath)) {
							WeiboLogger.error("MicroblogReceiveShare", "save pic failed");
						}
						MicroblogImageUploader uploader = new MicroblogImageUploader();
						String[] fileIds = uploader.uploadImage(downloadpath, false, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());
						if (null == fileIds) {
							WeiboLogger.error("MicroblogReceiveShare", "receive share uploadImage result is null");
							return;
						}
						String dentryId = fileIds[0];
						if (!TextUtils.isEmpty(dentryId)) {
							shareInfo.imageDentryId = dentryId;
						}
					} catch (DaoException e) {
						 e.printStackTrace();
					}
	        	}

				String totalShareArt = inputContent + " " +shareJumpWebURL;
				//生成相应的信息extInfo
				MicroblogInfoExt extInfo = new MicroblogInfoExt();
				//文本
				extInfo.setArticle(totalShareArt);
				extInfo.setContent(WeiboUtil.processLongTweet(totalShareArt));
				extInfo.setUser(UserExt.getCurMicroblogUser());
				extInfo.setUid(GlobalSetting.getUid());
				extInfo.setRootStatus(0);
				extInfo.setSharedLinkInfo(shareInfo);
				extInfo.setmDisplayName(GlobalSetting.getCurrentUserDisplayName());
				extInfo.getObjectCount().setCommentSwitch(true);
				PostParam postParam = new PostParam();
				postParam.setBizContextId(bizContextId);
				postParam.setIsNeedForwardBroadcast(false);
				postParam.setContent(totalShareArt);
				postParam.setLocalCreateAt(System.currentTimeMillis());
				// Target scopes: the school scope from the square menu if one exists, plus either
				// the virtual-org scope or the public scope with its localized title.
				List<MicroblogScope> microblogScopes = new ArrayList<>();
					MicroblogScope mDefaultScope = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
					if (mDefaultScope != null) {
						microblogScopes.add(mDefaultScope);
					}
				if (GlobalSetting.isInVirtualOrg()) {
					mDefaultScope = MicroblogScopeHelper.getVirtualOrgItem(getContext());
					microblogScopes.add(mDefaultScope);
				} else {
					final MicroblogScope mDefaultScope1 = MicroblogScopeHelper.getPublicScope();
					mDefaultScope1.scopeName = MicroblogScopeHelper.getPublicTitle(getContext());
					microblogScopes.add(mDefaultScope1);
				}
				postParam.setPostType(0);
				// When the share info serializes, {"share": ...} is stored as the addition JSON on
				// both the post parameters and the local item; the root item copies that addition
				// as well.
				final JSONObject shareObj = shareInfo.toJSONObject(inputContent);
				if (shareObj != null) {
					try{
						final JSONObject jObj = new JSONObject();
						jObj.put("share", shareObj);
						postParam.setAdditionJson(jObj.toString());
						extInfo.setAddition(jObj.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				MicroblogInfoUtils.addDisplayName(postParam, GlobalSetting.getCurrentUserDisplayName()) ;
				MicroblogInfoExt microblogRootExt = new MicroblogInfoExt();
				microblogRootExt.setStatus(MicroblogInfoExt.MicroblogState.NORMAL.getState());
				microblogRootExt.setAddition(extInfo.getAddition());
				extInfo.setMicroblogRootExt(microblogRootExt);
				extInfo.setPostParam(postParam);
				// The local add broadcast is sent before the post service starts, with the same
				// item, scopes and biz context in both calls.
				BroadcastHelper.sendAddLocalMicroblogBroadcast(getContext(), extInfo, microblogScopes, bizContextId);
				WeiboActivityUtils.startPostService(getContext(), postParam, microblogScopes, extInfo);
			}
		}
		).start();
		
		return null;
	}

	/**
	 * Runs init again so the configuration, menus and rewards are rebuilt, then resets the square
	 * menu and refreshes its list.
	 */
	public MapScriptable appLanguageChanged(Context context, MapScriptable params) {
		init();
		SquareMenuManager.INSTANCE.reset();
		SquareMenuManager.INSTANCE.refreshMenuList(false);
		return null;
	}
	/**
	 * Retries failed microblog posts only when the params report that the network is now
	 * connected.
	 */
	@Override
	public void onNetWorkChange(MapScriptable params) {
		if (params != null && (Boolean)params.get("key_is_network_connection")) {
			AutoPostWeiboManager.getInstantce().startAutoPostFailedWeibo(getContext());
		}
	}

    /**
     * Handles registered methods by name. Branches that return a map answer the event directly.
     * The others, and any branch that throws after its error is logged, fall through to the base
     * class handler.
     */
    @Override
	protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable params) {
		WeiboLogger.debug("WeiboComponent", "receiveEvent: methodName:" + methodName);
		MapScriptable map;
		try {
			// Opens a user's home page; the uid must be a Long if params are given.
			if ("goPersonHomePage".equals(methodName)) {
				Intent intent = new Intent(context, MicroblogHomePageActivity.class);
				if (params != null) {
					intent.putExtra("uid",
							(Long) params.get("uid"));
				}
				context.startActivity(intent);
			} else if (HANDLE_CHANGE_AVATAR.equals(methodName)) {
				// An avatar change is passed on to the UI as a local broadcast with no payload.
				Intent intent = new Intent("com.nd.android.weiboui.changeAvatar");
				LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
						.getInstance(context);
				localBroadcastManager.sendBroadcast(intent);
			}
			else if (methodName.equals(EVENT_GET_CACHE_INFO)) {
				CacheItem itemImage = new CacheItem(TYPE_IMAGE,
						GlobalSetting.getCacheImageFilePath().toString());

				List<CacheItem> items = new ArrayList<CacheItem>();
				items.add(itemImage);

				JSONArray itemsArray = new JSONArray();
				int size = items.size();
				for (int i = 0; i < size; ++i) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("type", items.get(i).type);
					itemsArray.put(jsonObject);

					JSONArray pathArray = new JSONArray();

					List<String> paths = items.get(i).paths;
					int pathSize = paths.size();
					for (int j = 0; j < pathSize; ++j) {
						pathArray.put(paths.get(j));
					}

					jsonObject.put("paths", pathArray);
				}

				map = new MapScriptable();
				map.put("cache_info", itemsArray);

				return map;
			} else if (HANDLE_GET_MAX_DATA.equals(methodName)) {
				map = new MapScriptable();
				String max_weibo_id = "";
				// An id that is not positive is reported as an empty string.
				long weiboId = WeiboPreferences.getLong(context, "max_weibo_mid", true);
				if (weiboId > 0) {
					max_weibo_id = String.valueOf(weiboId);
				}
				map.put(HANDLE_GET_MAX_DATA_KEY, max_weibo_id);
				return map;
			} else if (HANDLE_TOPIC_PARTITION_GET_LAST_SYNC_TIME.equals(methodName)){
				map = new MapScriptable();
				String max_topic_id = "0";
				// A sync time that is not positive is reported as "0" here, not as an empty
				// string.
				long time = WeiboPreferences.getLong(context, "microblog_topicsPartition_last_sync_time", true);
				if (time > 0) {
					max_topic_id = String.valueOf(time);
				}
				map.put(HANDLE_GET_MAX_DATA_KEY, max_topic_id);
				return map;
			} else if (METHOD_GET_MIC_ITEM_VIEW.equals(methodName)) {
				map = getMicItemView(context, params);
				return map;
			} else if (METHOD_GET_MIC_IN_DAY.equals(methodName)) {
				map = getMicInDay(params);
				return map;
			} 
			else if (METHOD_GET_MIC_VIEW_TYPE.equals(methodName)) {
				map = getMicItemViewType(context, params);
				return map;
			}
			else if (METHOD_GET_MIC_VIEW_TYPE_COUNT.equals(methodName)) {
				map = new MapScriptable();
				// Fixed view-type count given to the host list.
				map.put("weibo_key_mic_view_type_count", 13);
				return map;
			}
			else if (METHOS_ON_IDOL_WEIBO_STATE_CHANGE.equals(methodName)) {
				Logger.i(TAG, "收到明星动态推送消息");
				// Badge updates from pushes and from tab badge changes are handed to
				// TabBadgeManager; only the news push also posts to EventBus.
				TabBadgeManager.updateDynameicStateChange();
			} else if (METHOD_ON_IDOL_WEIBO_NEWS_COUNT_CHANGE.equals(methodName)) {
				Logger.i(TAG, "收到新闻推送消息");
                TabBadgeManager.updateNewsStatusChange(params);
                EventBus.postEvent(METHOD_ON_IDOL_WEIBO_NEWS_COUNT_CHANGE);
			} else if ("weibo_tab_badge_change".equals(methodName)) {
				TabBadgeManager.upadateEntranceViewStatusChange(params);
			} else if ("onPushReceive".equals(methodName)) {
				Log.d(TAG, "收到@我的、点赞、评论推送消息");
				sendCorrectMessage(params);
			} else if (METHOD_GET_LIST_FRAGMENT.equals(methodName)){
				return getMicListFragment(context, params);
			}else if (METHOD_ON_BLACKLIST_PUSH_RECEIVE.equals(methodName)){
				// 处理@到黑名单用户的推送
				handleBlackListPush(params);
			}
		} catch (Exception e) {
			WeiboLogger.error("WeiboComponent", "receiveEvent: " + e.getMessage());
		}
		return super.receiveEvent(context, methodName, params);
	}

    /**
     * Turns a push payload into an unread-message broadcast whose "pushunread" extra names the
     * kind. Pushes with a missing category or user type, or an unknown category, send nothing.
     */
    private void sendCorrectMessage(MapScriptable params) {
        Intent intent = new Intent("com.nd.android.weibo.wb_push_unread_msg");
        PushDataContentInfo contentInfo = MicroblogInfoUtils.parsePushContent(String.valueOf(params.get("content")));
        if (contentInfo != null) {
            String category = contentInfo.getCategory();
            String userType = contentInfo.getUserType();
            if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(userType)) {
                switch (category) {
                    // A MICROBLOG push for at_users counts as an @ mention. Any other MICROBLOG
                    // push falls through into the comment case: root_users gives "comment" and
                    // everything else gives "at_comment".
                    case "MICROBLOG":
                        if (userType.equals("at_users")) {
                            putNeedAddProperty(intent, "at_object");
                            break;
                        }
                        // 非@用户的动态消息按评论处理
                    case "MICROBLOG_COMMENT":
                        if (userType.equals("root_users")) {
                            putNeedAddProperty(intent, "comment");
                        } else {
                            putNeedAddProperty(intent, "at_comment");
                        }
                        break;
                    case "MICROBLOG_PRAISE":
                        putNeedAddProperty(intent, "praise");
                        break;
                }
            }
        }
    }

	/**
	 * Shows a toast listing users that were @-mentioned while on the blacklist. The content must
	 * be a JSON array of objects with a "name".
	 */
	private void handleBlackListPush(MapScriptable params){
		String blackListUserInfo = String.valueOf(params.get("content"));
		ArrayList<String> blackListNames = new ArrayList<String>();
		StringBuilder stringBuilder = new StringBuilder();
		try {
			JSONArray jsonArray = new JSONArray(blackListUserInfo);
			int blackListUserSize = jsonArray.length();
			for (int i = 0; i < blackListUserSize; ++i ) {
				JSONObject jo = jsonArray.getJSONObject(i);
				String blackListUserName = jo.getString("name");
				blackListNames.add(blackListUserName);
				// Only the first five names go into the text, joined by "、" with none after the
				// last. Three names give "a、b、c". Seven names give "a、b、c、d、e" and the "more"
				// message with the count 7.
				if (i < 5){
					stringBuilder.append(blackListNames.get(i));
					if (i < 4 && i != blackListUserSize - 1){
						stringBuilder.append("、");
					}
				}
			}
		} catch (JSONException e) {
			// A parse error stops the loop, but names already read are still shown.
			Logger.e(MicroblogInfoUtils.class, e.getMessage());
		}

		if (!blackListNames.isEmpty()){
			String noticeTipStr = "";
			if (blackListNames.size() > 5){
				noticeTipStr = getContext().getString(R.string.weibo_blacklist_name_more_tips, stringBuilder.toString(), blackListNames.size());
			} else {
				noticeTipStr = getContext().getString(R.string.weibo_blacklist_name_tips, stringBuilder.toString());
			}
			final String tipFin = noticeTipStr;
			// The toast is posted to the framework UI handler because this handler may not run on
			// the main thread.
			AppFactory.instance().getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.display(AppFactory.instance().getApplicationContext(), tipFin);
				}
			});

		}
	}

	
    /**
     * Sets the unread kind and sends the broadcast at once, so each push sends at most one
     * broadcast.
     */
    private void putNeedAddProperty(Intent intent , String propertyKey){
		intent.putExtra("pushunread", propertyKey);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Loads up to weibo_key_mic_num microblogs for the target day and publishes them as JSON
     * through the weibo_event_push_mic_list event. Both keys are required and must be an Integer
     * and a Long.
     */
    public MapScriptable getMicInDay(MapScriptable param) {
		MapScriptable map = null;
        if (param != null && param.containsKey("weibo_key_mic_num") && param.containsKey("weibo_key_target_day_in_mill")){

        	int size = (int) param.get("weibo_key_mic_num");
        	long targetDayInMil = (long) param.get("weibo_key_target_day_in_mill");
        	ListTaskParam listTaskParam = new ListTaskParam();
        	listTaskParam.targetDayInMil = targetDayInMil;
			MicroblogInfoExtList microblogInfoExtList = null;
			MicroblogExtOption extOption = null;
			try {
				microblogInfoExtList = MicroblogManager.INSTANCE.getMBTimeLineService().loadWithDefaults(listTaskParam, 0L, Long.MAX_VALUE, -1L, size, extOption, -1L ,-1L );
			} catch (DaoException e) {
				e.printStackTrace();
			}

			// The list is published first as loaded. It is then passed through extension and
			// reward filling, serialized again into the same map, and the event is triggered again
			// after the block.
			String json = MicroblogInfoUtils.toJsonString(microblogInfoExtList);
        	map = new MapScriptable<>();
        	map.put("weibo_key_mic_array_json", json);
        	map.put("weibo_key_target_day_in_mill", targetDayInMil);
        	AppFactory.instance().triggerEvent(AppFactory.instance().getApplicationContext(), "weibo_event_push_mic_list", map);

			getExtInfoForMicList(microblogInfoExtList, extOption);
			if (microblogInfoExtList != null && RewardManager.INSTANCE.isRewardSupported()) {
				RewardManager.getRewardInfo(microblogInfoExtList.getItems());
			}
			json = MicroblogInfoUtils.toJsonString(microblogInfoExtList);
			map.put("weibo_key_mic_array_json", json);
		}
        AppFactory.instance().triggerEvent(AppFactory.instance().getApplicationContext(), "weibo_event_push_mic_list", map);
        return map;
	}

	/**
	 * Returns the view type of the microblog parsed from the given id and JSON, or null when
	 * either key is missing.
	 */
	private MapScriptable getMicItemViewType(Context context, MapScriptable params) throws ResourceException {
		MapScriptable map = null;
		if(params != null && params.containsKey("weibo_key_mic_data") && params.containsKey("weibo_key_mic_id")){
			map = new MapScriptable();

			String json = (String)params.get("weibo_key_mic_data");
			String mid = (String)params.get("weibo_key_mic_id");

			MicroblogInfoExt microblogInfo = MicroblogInfoUtils.getMicroblogInfo(mid, json);
			map.put("weibo_key_mic_view_type", MicroblogViewFactory.getMicroblogViewType(microblogInfo));

		}
		return map;
	}

	/**
	 * Returns a clock-in list fragment for the host to embed. Missing scope values default to "0"
	 * and "", flags to false and biz context to "".
	 */
	private MapScriptable getMicListFragment(Context context, MapScriptable params) {
		Long uid = (Long) params.get("uid");
		String scopeType = params.containsKey("scope_type") ? (String) params.get("scope_type") : "0";
		String scopeId = params.containsKey("scope_id") ?  (String) params.get("scope_id") :  "";
		Long startTime = (Long) params.get("start_time");
		Long endTime = (Long) params.get("end_time");
		ClockInFragment fragment = (ClockInFragment) params.get("fragment");
		View headerView = (View) params.get("header_view");
		boolean hidePrivateWeibo = params.containsKey("hide_offline_data") ? (boolean) params.get("hide_offline_data") : false;
		boolean isShowExtraInfo = params.containsKey("isShowExtraInfo") ? (boolean) params.get("isShowExtraInfo") : false;
		String bizContextId = params.containsKey("bizContextId") ? (String) params.get("bizContextId") : "";
		
		// A passed-in fragment is reused through updateParams, which takes neither the
		// offline-data nor the extra-info flag, so those only apply when a new fragment is
		// created.
		if (fragment == null) {
			fragment = ClockInFragment.newInstance(uid, scopeType, scopeId, startTime, endTime, hidePrivateWeibo, isShowExtraInfo, bizContextId);
		} else {
			fragment.updateParams(uid, scopeType, scopeId, startTime, endTime, bizContextId);
		}
		fragment.setHeaderView(headerView);
		MapScriptable map = new MapScriptable();
		map.put("weibo_key_list_fragment", fragment);
		return map;
	}

	/**
	 * Builds or reuses a mood-list item view for one microblog. It returns null when a key is
	 * missing or no view is produced, so callers must handle both map and null.
	 */
	private MapScriptable getMicItemView(Context context, MapScriptable params) throws ResourceException {
		if(params != null && params.containsKey("weibo_key_mic_data") && params.containsKey("weibo_key_mic_id")){
			MapScriptable map = new MapScriptable();

			String json = (String)params.get("weibo_key_mic_data");
			String mid = (String)params.get("weibo_key_mic_id");
			Object oldView = params.get("weibo_key_item_view");

			MicroblogInfoExt microblogInfo = MicroblogInfoUtils.getMicroblogInfo(mid, json);

			final View weiboView = WeiboUtil.getWeiboView(context, microblogInfo, oldView, false, ViewConfig.createMoodListConfig(false, true, true));
			if(weiboView != null){
				map.put("weibo_key_item_view", weiboView);
				return map;
			}
		}
		return null;
	}

	/**
	 * Fills counters and favorites into the listed items in place. It does nothing without an
	 * option, items or an id list.
	 */
	private void getExtInfoForMicList(MicroblogInfoExtList microblogInfoExtList, MicroblogExtOption option) {
		if (option == null || microblogInfoExtList == null || microblogInfoExtList.getItems() == null || microblogInfoExtList.getItems().isEmpty()) {
			return;
		}
        List<MicroblogInfoExt> infoExtList = microblogInfoExtList.getItems();
		if (option.getIdList() == null || option.getIdList().isEmpty()) {
			return;
		}
		if (option.isNeedCounter()) {
            CmtIrtObjectCounterList objectCounterList = MicroblogExtProxy.getObjectCounterList3(option.getIdList(), "");
            MicroblogExtProxy.fillObjectCounters(objectCounterList, infoExtList);
        }
		if (option.isNeedFavorite()) {
			HashMap<String, FavoriteInfo> favoriteInfoMap = null;
			// Guests get no favorite lookup; the null map is still passed on for filling.
			if (!GlobalSetting.isGuestMode()) {
				favoriteInfoMap = FavoriteService.getFavoriteInfos(option.getIdList());
			}
			MicroblogExtProxy.fillFavoriteInfos(favoriteInfoMap, infoExtList);
		}
	}

    /**
     * Clears cached scopes, then loads permission config and the user profile on a background
     * thread whose errors are only printed. The remaining steps run without waiting for that
     * thread.
     */
    @Override
	public void loginEvent(MapScriptable params) {
       	MicroblogScopeHelper.clear();

        new Thread( new Runnable() {
            public void run() {
                try {
                PermissionConfigInfo.getFromSharedPreference(getContext());
                UserExt.getUserFromUc(GlobalSetting.getUid(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        
        //登录成功回调通知
        SocialLoginListenerUtils.getInstance().notifyLoginSuccess("weibo_login_filter");
        
		// Privilege and picture configs are requested with true, and friend data and the IM friend
		// observer are set up for the new session.
		PrivilegeManager.getPrivilegeConfig(true);
		PrivilegePictureManger.getPrivilegePictureConfig(true);
		FriendshipUserManager.Instance.loadData(null);
		FriendshipUserManager.Instance.addIMFriendObserver();

		// Failed posts from earlier are retried once the user is logged in, as in onNetWorkChange.
		AutoPostWeiboManager.getInstantce().startAutoPostFailedWeibo(getContext());
	}

	/**
	 * Removes per-user state so the next account starts clean: drafts, open activities, friendship
	 * data, local microblogs, permissions, scopes, menus, badges and privilege data.
	 */
	@Override
	public void logOutEvent(MapScriptable params) {
		super.logOutEvent(params);

		WeiboLogger.debug("WeiboComponent", "logOutEvent: ");
        CommentDraftCache.clearDrafts();
		StackManager.closeActivities();
		// 退出登录后，恢复状态，设置可显示
		PrivilegePictureManger.SHOW_USER_PRIVILEGE_PERMISSION_HINT = true;
		PrivilegePictureManger.SHOW_USER_PRIVILEGE_TEMPLATE_HINT = true;
		FriendshipUserManager.Instance.removeProvider();
		LocalMicroblogManager.clear();
		GlobalSetting.sPermissionConfig = null;
		MicroblogScopeHelper.clear();
		SquareMenuManager.INSTANCE.reset();
		TabBadgeManager.reset();
		FriendshipUserManager.Instance.clearMemoryCache();
		PrivilegeManager.reset();
		PrivacyManager.reset();
		PrivilegePictureManger.reset();
		//数据重新置为初始值
		SharedPreferenceUtil.removePreference(getContext(), PrivilegePictureManger.PRIVILEGE_TIP_SP_NAME, PrivilegePictureManger.SHOW_USER_PRIVILEGE_TIP_SP_KEY);
	}
	
	/**
	 * Null until afterInit has read the weibo_cs_service_name setting.
	 */
	public static String getCsDownloadServiceName() {
		return sCsDownloadServiceName;
	}

	/**
	 * One cache category for the cache-info reply: a type code and its directory paths, holding
	 * one path at construction.
	 */
	private static class CacheItem {
		public int type;
		public List<String> paths;

		public CacheItem(int type, String path) {
			super();
			this.type = type;
			paths = new ArrayList<String>();
			paths.add(path);
		}
	}

}
