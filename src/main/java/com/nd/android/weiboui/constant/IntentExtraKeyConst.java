/*
 * Defines the keys under which extras are put into and read from Intents and Bundles between
 * activities, along with a request code and a few integer type codes. The values are compile-time
 * constants that Java inlines into calling classes, so a changed value takes effect only where the
 * caller is recompiled. Bundle keys are case-sensitive and share one namespace per Intent, so two
 * keys with the same string would overwrite each other. @Keep keeps the class through shrinking.
 */
package com.nd.android.weiboui.constant;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Activity 组件传递时候使用的key值
 *
 */
@Keep
public class IntentExtraKeyConst {

    /**
     * Boolean.FALSE unboxes to false, so the print is never reached and only the class literal is
     * referenced.
     */
    public IntentExtraKeyConst(){
        if(Boolean.FALSE)System.out.println(ImAppFix.class);
    }

	// 启动 activity 是RequestCode
	public static final int REQUEST_ALBUM_PICK = 2;

	public static final String TWEET_ID = "tweet_id";// 点击微博后传入tweetId

	/**
	 * The constant name and its string differ: the key is "isFromOutside", so code that reads this
	 * extra must use the constant, not a literal derived from the name.
	 */
	public static final String IS_FROM_DETAIL = "isFromOutside"; // 是否从微博详情进入微博发布界面

	public static final String GROUPID = "groupid";

	public static final String CONTENT = "content";

	public static final String COMMENT = "comment";

	public static final String FORCE_REFRESH = "force_refresh";

	public static final String IS_COMMENT = "is_comment"; // 是否点击的评论进行转播

	public static final String LOCAL_CREATE_AT = "localCreateAt";
	public static final String MICROBLOG_TAGNAME = "microblogTagName";

	public static final String BROADCAST_ACTION_TYPE = "broadcast_action_type";
	/**
	 * The three type codes have the distinct values 3, 2 and 1, and they must stay distinct so
	 * that one cannot be taken for another.
	 */
	public static final int BROAD_CAST_TYPE_DELETE_GROUP = 3;
	public static final int BROAD_CAST_TYPE_NAME_CHANGE = 2;
	public static final int BROAD_CAST_TYPE_REFRESH_GROUP = 1;
	
	public static final String IS_RESEND = "is_resend";

	public static final String IS_FROM_MSG_PRAISE_LIST = "from_msg_praise_list";

	public static final String COMMENT_INFO = "commentinfo";
	public static final String TOPIC_INFO = "topicinfo";
	
	public final static String PARAM_ORIGINAL="param_original";// 传原图所有数据包括原图的高宽，以及原图文件路径

	/**
	 * Unlike most keys here, this string is upper case, and lookups match case exactly.
	 */
	public final static String PARAM_EDIT_URL="PARAM_EDIT_URL";//编辑图片, 图片路径

	/**
	 * The stored key drops the PARAM_ prefix, so its string is "SELECTED_PHOTOS_V2".
	 */
	public final static String PARAM_SELECTED_PHOTOS_V2="SELECTED_PHOTOS_V2";//返回 PARAM_ORIGINAL 的集合，如果传原图，请使用该key

	/**
	 *     多图选择参数
	 */
	public static final String PARAM_PIC_MAX_COUNT = "MAX_COUNT";// MAX_COUNT云多图选择的相关参数

	/**
	 * Intent广播，获取自定义分组信息时需要添加的参数
	 */
	public static final String INTENT_BROADCAST_PARAM_TYPE = "intent_broadcast_param_type";
	/**
	 * These group keys share the intent_broadcast_param_ prefix with INTENT_BROADCAST_PARAM_TYPE,
	 * and the ID, list and single-group keys are distinct strings, so all of them can sit in one
	 * Bundle at once.
	 */
	public static final String INTENT_BROADCAST_PARAM_CUSTOM_GROUP_ID = "intent_broadcast_param_custom_group_id";
	public static final String INTENT_BROADCAST_PARAM_CUSTOM_GROUP_LIST = "intent_broadcast_param_custom_group_list";
	public static final String INTENT_BROADCAST_PARAM_CUSTOM_GROUP = "intent_broadcast_param_custom_group";

	/**
	 * HISTORY_SELECT_LISTTYPE and HISTORY_SELECT_LISTTYPES differ only by a trailing s, in both
	 * name and string, so a typo silently reads a different or absent extra.
	 */
	public static final String HISTORY_SELECT_LISTTYPE = "history_select_listtype";
	public static final String HISTORY_SELECT_LISTTYPES = "history_select_listtypes";
	public static final String HISTORY_SELECT_TIMESTAMP = "history_select_timestamp";
	public static final String HISTORY_SELECT_TIMETEXT = "history_select_timetext";
	public static final String MY_HISTORY_LISTTYPE = "my_history_listtype";

    /**
     * 新的分享界面用的字段
     */
    public final static String PARAM_ORGI_TEMP_PATH_BEAN="param_orgi_temp_path_bean";//原图的临时路径信息

	public final static String WEIBO_SCOPE_TYPE = "scope_type";
	public final static String WEIBO_SCOPE_ID = "scope_id";

    /**
     * 目标日期微博查询场景：从个人主页上选择日期之后的日期
     */
    public final static String PARAM_TARGET_DAY_IN_MILL = "target_day_in_mill";
    /**
     * 微博可查看权限的下的所有权限ID
     * 当微博的权限大于个人权限的可视范围,list才生效
     */
    public final static String PARAM_TARGET_DAY_VISIBLE_IDS = "visible_ids";

	public final static String SCOPE_LIST = "scopeList";

	public final static String WEIBO_BIZCONTEXT_ID = "bizContextId";

	public final static String WEIBO_SDP_BIZ_TYPE = "sdp-biz-type";

	public final static String IS_FIRST_GRADE_PAGE = "is_first_grade_page";

    /**
     * 带分享的链接信息
     */
    public final static String SHARE_LINK_INFO="share_link_info";

	public static final String IS_IN_VIRTUAL_ORG = "is_in_virtual_org";

	/**
	 * PARAM_PERMISSION_NAME below stores its key as "param_permission_NAME", ending in upper case,
	 * and lookups must match that exactly.
	 */
	public final static String PARAM_PERMISSION = "param_permission";

	/**
	 * CShareEditActivity 中，分享范围返回结果的 Id
	 */
	public final static String PARAM_PERMISSION_ID = "param_permission_id";
	/**
	 * CShareEditActivity 中，分享范围返回结果的名称
	 */
	public final static String PARAM_PERMISSION_NAME = "param_permission_NAME";

    /**
     * CShareEditActivity 中，视频的信息
     */
    public final static String  PARAM_VIDEO_TEMP_PATH_BEAN = "param_video_temp_path_bean";

	public static final String PUSHUNREAD = "pushunread";

    public static final String UNREAD = "unread";

    /**
     * 对应 MicroBlogInfoExt 类或 StudentMicroBlogInfoWithExt 类
     */
    public static final String MICROBLOGINFOEXT = "MicroBlogInfoExt";

    // 圈子
    public static final String MICROBLOGVIEW_CONFIG = "MICROBLOGVIEW_CONFIG";

	public static final String IS_COMMENT_SECOND_LEVEL_COMMENT = "is_comment_second_level_comment";
	public static final String COMMENT_CLICK_ID = "commentClickId";

	/**
	 * Several state keys differ from their names: FAVORITE_STATE is "is_favorite" and LIKE_STATE
	 * is "is_like", while TREAD_STATE keeps "tread_state".
	 */
	public static final String FAVORITE_STATE = "is_favorite" ;
	public static final String LIKE_STATE = "is_like" ;
    public static final String TREAD_STATE = "tread_state" ;  // 踩
    public static final String FAVORITE_NUM = "favorite_num" ;
	public static final String LIKE_NUM = "like_num" ;
    public static final String TREAD_NUM = "tread_num" ;	//踩的数量
	public static final String RETWEET  = "retweet";
	public static final String COMMENT_NUM = "comment_num" ;
	public static final String FORWARD_NUM = "forward_num" ;
    public static final String SHARE_NUM = "share_num" ;	//分享的数量
	public static final String CAN_SEND = "can_send" ;
	
	/**
	 * The comment_ keys are lower case except COMMENT_USERID, whose string is "comment_userId"
	 * with a capital I.
	 */
	public static final String COMMENT_ID = "comment_id" ;
	public static final String COMMENT_USERID = "comment_userId";
	public static final String COMMENT_USERNAME = "comment_username";
	public static final String COMMENT_HINT = "comment_hint";
	public static final String PRAISE_ALREADY = "praise_already";

	public static final String PARAM_FRIENDS_PRIVACY_MANAGER_TYPE = "param_friends_privacy_manager_type" ;
	public static final String PARAM_TITLE = "param_title" ;

	//相册
	public static final String PARAM_MULTI_PIC_LAYOUT_DEATAIL = "param_multi_pic_layout_detail";       // 详情，编辑页面使用 （用于指定多图布局中哪些是视频）
	/**
	 * The detail key above is spelled DEATAIL in its constant but "detail" in its string, and this
	 * bean key is a separate string, so preview and detail data do not collide.
	 */
	public static final String PARAM_MULTI_PIC_LAYOUT_BEAN = "param_multi_pic_layout_bean";            // 预览使用（用于指定多图布局中哪些是视频）
	public static final String PARAM_MULTI_TEMP_PIC_FILE_PATH = "param_multi_temp_pic_file_path";

	/**
	 * These three keys use camelCase strings, unlike the snake_case keys above, and
	 * IS_NEED_LOCAL_FORWARD_BROADCAST's string leaves out Local.
	 */
	public static final String POST_PARAM = "postParam";
	public static final String IS_NEED_LOCAL_FORWARD_BROADCAST = "isNeedForwardBroadcast";
	public static final String IS_AUTO_SCROLL_TO_COMMENT = "isAutoScrollToComment";
	
	/** 热门微博 个性化类目 First Type  */
	public static final String HOT_WEIBO_FIRST_TYPE = "hotType";
	
	public static final String MICROBLOG_FOLD_INFO = "microblog_fold_info" ;
	public static final String MICROBLOG_SCOPE = "microblogScope";

	
	/**
	 * 热门微博--可自定义排序的位置change的信息
	 */
	public static final String HOT_WEIBO_INFOS = "hot_weibo_infos";
	


	//需要或密码拿到的私密微博的图片和语音调用SDP的SDK
	public static final String SECRET_UNLOCK_INFO = "secret_unlock_num" ;
	public static final String SECRET_TYPE = "secret_type" ;
	public static final String SECRET_TYPE_SUB = "secret_type_sub" ;

    /**
     * The attachment keys spell attch in both names and strings, so the image and AV extras must
     * be read with these exact spellings.
     */
    public static final String SECRET_ATTCH_INFO_IMAGE = "secret_attch_info_image";
    public static final String SECRET_ATTCH_INFO_AV = "secret_attch_info_av";

	
	
	/**
	 * 编辑圈子微博时，如果更改圈子权限，则不更改权限
	 */
	public static final String COMPOSE_FORCE_CLOSE_SELECT_CIRCLE="COMPOSE_FORCE_CLOSE_SELECT_CIRCLE";
	/**
	 * 发布微博时选择的圈子，长传到微博发布界面 
	 */
	public static final String COMPOSE_BELONG_CIRCLE="COMPOSE_BELONG_CIRCLE";

	/**
	 * 服务器传过来的微博标签
	 */
	public static final String TAGS_NAME = "tags_name";

}
