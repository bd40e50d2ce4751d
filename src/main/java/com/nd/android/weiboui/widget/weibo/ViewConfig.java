/*
 * Holds the public switches that microblog views read to decide what to show and what reacts to
 * clicks, plus a component key and a request code. Each static factory sets up the flags for one
 * screen. Many factories start from createSNSListConfig or createPublicListConfig and override
 * single flags, so a change to either base flows into every factory built on it. MicroblogInfoBar,
 * for example, reads isMicroblogDetail and isNeedShowCircle.
 */
package com.nd.android.weiboui.widget.weibo;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ViewConfig implements Serializable { //配置类，控制显示哪些了，点击哪些了。
	
	/**
	 * Fixed so Java serialization keeps matching instances when compatible fields are added.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null unless a factory sets it; the factories here set A08 or A09.
	 */
	public String componentKey;
	public String bizContextId;
	
	public boolean isShowGlancesNum = false; //是否显示围观数
	public boolean isCanClickAvatar = false; //是否可以进入点击用户
	public boolean isNeedFooterBar = false; //是否需要底部Footer
	public boolean isMicroblogDetail = false; //是否是微博详情
	public boolean isNeedLoadForwardBroadcast = false; //是否需要转发广播
	public boolean isNeedHandlePraiseState = false; //是否处理点赞广播
	public boolean isNeedShowCircle = false; //是否需要显示圈子
	public boolean isNeedShowRightTopFlag = false;//是否需要显示右上角小圈出箭头
	public boolean isNeedShowRightTopEyeFlag = false ;
	/**
	 * isShowLocation and isShowReward default to true, unlike most flags, so factories that hide
	 * them must clear them explicitly.
	 */
	public boolean isShowLocation = true;
	/**
	 * Stays -1 unless a factory sets it; only createDetailConfig does so here, with 2.
	 */
	public int requestCode = -1;
	public boolean forceCloseSelectCircle = false;
	public boolean isBlockFooter = false;
	public boolean isNeedFetchUserInfoAsync = false;
	public boolean isShowBarrage = false;
	public boolean isShowReward = true;//默认显示打赏，特例关闭
	public boolean isSingleSelect = false;
	/**
	 * The four feature flags isNeedForward, isNeedShare, isNeedCallPraise and isNeedPost default
	 * to true, and only createScopeWeiboListConfig changes them.
	 */
	public boolean isNeedForward = true;
	public boolean isNeedShare = true;
	public boolean isNeedCallPraise = true;
	public boolean isNeedPost = true;
	public boolean isNeedShowModify = false;//是否显示修改图标

	public boolean isShowCircleHeader = false;
	public boolean isBelongCircle = false;
	public boolean isShowCircleWhenCircle = false;
	public boolean toCircleDetailActivity = false;
	public boolean isShowBottomMargin = false;
	
	public ViewConfig() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 创建通用列表的config
	 */
	public static ViewConfig createSNSListConfig(){
		// Base for many list factories: footer, avatar clicks, forward broadcasts, glances count,
		// praise handling and the top-right flag are on, and componentKey stays null.
		ViewConfig viewConfig = new ViewConfig();
		viewConfig.isNeedFooterBar = true;
		viewConfig.isCanClickAvatar = true;
		viewConfig.isNeedLoadForwardBroadcast = true;
		viewConfig.isShowGlancesNum = true;
		viewConfig.isNeedHandlePraiseState = true;
		viewConfig.isNeedShowRightTopFlag = true;
		return viewConfig;
	}
	
	/**
	 * 公开微博列表
	 */
	public static ViewConfig createPublicListConfig(){
		ViewConfig viewConfig = createSNSListConfig();
		// Every factory that starts from this one inherits A08 plus all the SNS flags.
		viewConfig.componentKey = "A08";
		return viewConfig;
	}

	public static ViewConfig createMySchoolListConfig(){
		ViewConfig viewConfig = createSNSListConfig();
		viewConfig.componentKey = "A26";
		return viewConfig;
	}

	/**
	 * 创建心情列表的config
	 * @param needShowRightTopEyeFlag 需要显示右上角的眼睛图标
	 * @param needBlockFooterClick 需要屏蔽底部转发、点赞、评论的点击操作
     */
	public static ViewConfig createMoodListConfig(boolean needShowRightTopEyeFlag, boolean needBlockFooterClick,
												  boolean isNeedFetchUserInfoAsync){
		// Like the SNS base, except that praise handling and the top-right flag are off. The eye
		// flag, footer blocking and async user fetch come from the caller.
		ViewConfig viewConfig = new ViewConfig();
		viewConfig.isNeedFooterBar = true;
		viewConfig.isCanClickAvatar = true;
		viewConfig.isNeedLoadForwardBroadcast = true;
		viewConfig.isShowGlancesNum = true;
		viewConfig.isNeedHandlePraiseState = false;
		viewConfig.isNeedShowRightTopEyeFlag = needShowRightTopEyeFlag;
		viewConfig.isBlockFooter = needBlockFooterClick;
		viewConfig.isNeedFetchUserInfoAsync = isNeedFetchUserInfoAsync;
		viewConfig.componentKey = "A08";
		return viewConfig;
	}
	
	/**
	 * [关注]最佳签名页面
	 */
	public static ViewConfig createBestSignListConfig(){
		ViewConfig viewConfig = new ViewConfig();
		viewConfig.isNeedFooterBar = true;
		viewConfig.isShowGlancesNum = true;
		viewConfig.isNeedHandlePraiseState = true;
		viewConfig.isNeedShowRightTopEyeFlag = true ;
		viewConfig.componentKey = "A08";
		// Avatar clicks and forward broadcasts stay off here, while single selection is on.
		viewConfig.isSingleSelect = true;
		return viewConfig;
	}
	/**最佳签名页面
	 * @param resource 为2时显示修改图标
	 */
	public static ViewConfig createBestSignListPageConfig(int resource){
		ViewConfig viewConfig = new ViewConfig();
		viewConfig.isNeedFooterBar = true;
		viewConfig.isShowGlancesNum = true;
		viewConfig.isNeedHandlePraiseState = true;
		viewConfig.componentKey = "A08";
		viewConfig.isSingleSelect = true;
		viewConfig.isNeedShowRightTopFlag = true ;
		// Any other value leaves the modify icon hidden; resource 1, for example, gives the same
		// config without it.
		if(resource == 2){
			viewConfig.isNeedShowModify = true;
		}
		return viewConfig;
	}
	/**
	 * 创建一条微博 所用的view config
	 */
	public static ViewConfig createMoodViewConfig(boolean isNeedFetchUserInfoAsync){
		// No footer bar and no componentKey; reward is the one default-true flag turned off.
		ViewConfig viewConfig = new ViewConfig();
		viewConfig.isCanClickAvatar = true;
		viewConfig.isNeedLoadForwardBroadcast = true;
		viewConfig.isShowGlancesNum = true;
		viewConfig.isNeedHandlePraiseState = true;
		viewConfig.isNeedFetchUserInfoAsync = isNeedFetchUserInfoAsync;
		viewConfig.isShowReward = false;//关闭打赏功能
		return viewConfig;
	}
	
	public static ViewConfig createDetailConfig() {
		ViewConfig viewConfig = new ViewConfig();
		viewConfig.isCanClickAvatar = true;
		// isMicroblogDetail is set only here. With isNeedShowCircle it lets MicroblogInfoBar show
		// the scope name, and for posts with mid 0 the bar then leaves the time text alone.
		viewConfig.isMicroblogDetail = true;
		viewConfig.isShowGlancesNum = true;
		viewConfig.isNeedHandlePraiseState = true;
		viewConfig.isNeedShowCircle = true;
		viewConfig.requestCode = 2;
		viewConfig.isNeedShowRightTopFlag = false;
		viewConfig.componentKey = "A09";
		return viewConfig;
	}
	
	/**
	 * 话题列表
	 */
	public static ViewConfig createTopicListConfig(){
		ViewConfig viewConfig = createSNSListConfig();
		// Yields the same settings as createPublicListConfig; the key is assigned again.
		viewConfig.componentKey = "A08";
		return viewConfig;
	}
	
	/**
	 * 虚拟组织首页帖子列表
	 */
	public static ViewConfig createVirtualOrgListConfig(){
		// Returns the SNS base unchanged, so componentKey is null for this list.
		return createSNSListConfig();
	}
	
	public static ViewConfig createHomePageListConfig(){
		ViewConfig viewConfig = new ViewConfig();
		viewConfig.isNeedFooterBar = true;
		viewConfig.isShowGlancesNum = true;
		viewConfig.isNeedHandlePraiseState = true;
		viewConfig.isNeedLoadForwardBroadcast = true ;
		// Built from scratch rather than from the SNS base, so avatar clicks stay off while circle
		// scope names are shown.
		viewConfig.isNeedShowCircle = true ;
		viewConfig.isNeedShowRightTopFlag = true;
		viewConfig.componentKey = "A08";
		return viewConfig;
	}

	/**
	 * @我的消息
	 */
	public static ViewConfig createMsgAtMeListConfig(){
		// Differs from the SNS base by leaving forward broadcasts and the glances count off.
		ViewConfig viewConfig = new ViewConfig();
		viewConfig.isNeedFooterBar = true;
		viewConfig.isCanClickAvatar = true;
		viewConfig.isNeedHandlePraiseState = true;
		viewConfig.isNeedShowRightTopFlag = true;
		viewConfig.componentKey = "A08";
		return viewConfig;
	}
	
	
	public static ViewConfig createHotWeiboConfig() {
		// Same as the SNS base without forward broadcasts, keyed A08.
		ViewConfig viewConfig = new ViewConfig();
		viewConfig.isNeedFooterBar = true;
		viewConfig.isCanClickAvatar = true;
		viewConfig.isShowGlancesNum = true;
		viewConfig.isNeedHandlePraiseState = true;
		viewConfig.isNeedShowRightTopFlag = true;
		viewConfig.componentKey = "A08";
		return viewConfig;
	}

	/**
	 * 创建通用范围微博列表的config
	 */
	public static ViewConfig createScopeWeiboListConfig(boolean isNeedForward, boolean isNeedShare,
														boolean isNeedCallPraise, boolean isNeedPost){
		ViewConfig viewConfig = createPublicListConfig();
		// Reassigns the A08 key already set by createPublicListConfig before the caller's feature
		// flags are applied.
		viewConfig.componentKey = "A08";
		// 相关功能是否需要的标志
		viewConfig.isNeedForward = isNeedForward;
		viewConfig.isNeedShare = isNeedShare;
		viewConfig.isNeedCallPraise = isNeedCallPraise;
		viewConfig.isNeedPost = isNeedPost;

		return viewConfig;
	}

	/**
	 * 创建打卡微博列表的config
	 */
	public static ViewConfig createClockInWeiboListConfig(){
		// Identical to createPublicListConfig.
		return createPublicListConfig();
	}

	/**
	 * 圈子详情页面的列表不显示圈子来源
	 */
	public static ViewConfig createCircleDetailListConfig(){
		ViewConfig viewConfig = createPublicListConfig();
		// Hides the scope name in the info bar and marks the list as in a circle, with
		// isShowCircleWhenCircle off.
		viewConfig.isNeedShowCircle = false ;
		viewConfig.isBelongCircle = true;
		viewConfig.isShowCircleWhenCircle = false ;
		return viewConfig ;
	}
	/**
	 * [我的关注]列表
	 */
	public static ViewConfig createPersionFocuseListConfig(){
		ViewConfig viewConfig = createPublicListConfig();
		viewConfig.isNeedShowCircle = false ;
		viewConfig.isBelongCircle = true;
		viewConfig.isShowCircleWhenCircle = true ;
		// The glances, location and reward lines repeat values already set, so the result equals
		// createCircleRelateListConfig without the bottom margin.
		viewConfig.isShowGlancesNum = true;
		viewConfig.isShowLocation = true;
		viewConfig.isShowReward = true;
		return viewConfig ;
	}
	
	public static ViewConfig createCircleFocuseListConfig(){
		ViewConfig viewConfig = createPublicListConfig();
		viewConfig.isNeedShowCircle = false ;
		// Header-style list: circle header on; footer, glances, location, reward, barrage and
		// top-right flag off; toCircleDetailActivity on.
		viewConfig.isShowCircleHeader = true ;
		viewConfig.isNeedShowRightTopFlag = false ;
		viewConfig.isBelongCircle = true ;
		viewConfig.isShowCircleWhenCircle = false ;
		viewConfig.isNeedFooterBar = false;
		viewConfig.toCircleDetailActivity = true;
		viewConfig.isShowGlancesNum = false;
		viewConfig.isShowLocation = false;
		viewConfig.isShowReward = false;
		viewConfig.isShowBarrage = false ;
		return viewConfig ;
	}
	
	/**
	 * [首页->个人版头条:圈子]标签界面的列表
	 */
	public static ViewConfig createCircleRelateListConfig(){
		ViewConfig viewConfig = createPublicListConfig();
		viewConfig.isNeedShowCircle = false ;
		viewConfig.isShowCircleWhenCircle = true ;
		viewConfig.isBelongCircle = true;
		viewConfig.isShowBottomMargin = true ;
		return viewConfig ;
	}
	
	public static ViewConfig createFindCircleListConfig() {
		ViewConfig viewConfig = createPublicListConfig();
		viewConfig.isNeedShowCircle = false ;
		viewConfig.isShowCircleHeader = true ;
		viewConfig.isNeedShowRightTopFlag = false ;
		viewConfig.isBelongCircle = true ;
		viewConfig.isShowCircleWhenCircle = false ;
		viewConfig.isNeedFooterBar = false;
		viewConfig.toCircleDetailActivity = true;
		viewConfig.isShowGlancesNum = false;
		viewConfig.isShowLocation = false;
		viewConfig.isShowReward = false;
		viewConfig.isShowBarrage = false ;
		// Apart from this bottom margin, matches createCircleFocuseListConfig;
		// createCirclePersionCenterCircleListConfig sets the same flags.
		viewConfig.isShowBottomMargin = true ;
		return viewConfig;
	}
	
	/**
	 * 个人中心> 帖子和回帖 [圈子]标签下列表样式
	 */
	public static ViewConfig createCirclePersionCenterTieziTimeListConfig(){
		// Same flags as createCircleUserWeiboListConfig and createPersionFocuseListConfig.
		ViewConfig viewConfig = createPublicListConfig();
		viewConfig.isNeedShowCircle = false ;
		viewConfig.isShowCircleWhenCircle = true ;
		viewConfig.isBelongCircle = true;
		return viewConfig ;
	}
	
	/**
	 * 个人中心> 帖子和回帖 [圈子]标签下列表样式
	 * =com.nd.android.weiboui.widget.weibo.ViewConfig.createFindCircleListConfig()
	 */
	public static ViewConfig createCirclePersionCenterCircleListConfig() {
		ViewConfig viewConfig = createPublicListConfig();
		viewConfig.isNeedShowCircle = false ;
		viewConfig.isShowCircleHeader = true ;
		viewConfig.isNeedShowRightTopFlag = false ;
		viewConfig.isBelongCircle = true ;
		viewConfig.isShowCircleWhenCircle = false ;
		viewConfig.isNeedFooterBar = false;
		viewConfig.toCircleDetailActivity = true;
		viewConfig.isShowGlancesNum = false;
		viewConfig.isShowLocation = false;
		viewConfig.isShowReward = false;
		viewConfig.isShowBarrage = false;
		viewConfig.isShowBottomMargin = true ;
		return viewConfig;
	}

	/**
	 * 个人信息主页-> 动弹微博列表 [圈子]标签下列表样式
	 */
	public static ViewConfig createCircleUserWeiboListConfig(){
		ViewConfig viewConfig = createPublicListConfig();
		viewConfig.isNeedShowCircle = false ;
		viewConfig.isShowCircleWhenCircle = true ;
		viewConfig.isBelongCircle = true;
		return viewConfig ;
	}
}
