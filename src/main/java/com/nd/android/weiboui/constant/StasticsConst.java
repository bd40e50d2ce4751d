/*
 * Defines string identifiers for statistics: page names, parameter keys, parameter values and
 * event codes for the microblog screens, grouped by the Chinese section comments. Every field is a
 * public static final String set from a literal, so each is a compile-time constant that javac
 * copies into every class that reads it; a changed value reaches a caller only after that caller
 * is recompiled. The class has no mutable state and no method besides the constructor, so no call
 * order applies. Most values are lowercase snake_case that mirror the field name, while others are
 * opaque digit-coded ids that cannot be derived from the name and must be copied exactly.
 */
package com.nd.android.weiboui.constant;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * The support-library Keep annotation tells the code shrinker not to remove or rename this class,
 * so its name survives release builds even where no code reaches it by a direct reference.
 */
@Keep
public class StasticsConst {
    //page 信息
    public static final String PAGE_MICROBLOG_SELECT_TOPIC = "social_weibo_page_microblog_select_topic";
    /**
     * Page values follow one pattern: the prefix social_weibo_page_ plus the rest of the field
     * name in lowercase. For example, PAGE_SQUARE gives social_weibo_page_square. To add a page,
     * apply the same rule.
     */
    public static final String PAGE_COMPOSE_COMMENT    = "social_weibo_page_compose_comment";         //发表/转发页
    /**
     * The value is the bare word frame, with no social_weibo_page_ prefix, so it does not follow
     * the pattern of the other page values; PAGE_TEMPLATE below is the same.
     */
    public static final String PAGE_FRAME              = "frame";           //照片墙边框选择页
    public static final String PAGE_MICROBLOG_REPORT   = "social_weibo_page_microblog_report";                    //举报
    public static final String PAGE_RELATIONSHIP       = "social_weibo_page_relationship";            //粉丝/关注
    public static final String PAGE_SELECT_CIRCLE      = "social_weibo_page_select_circle";
    public static final String PAGE_SQUARE             = "social_weibo_page_square";                 //微博广场页
    public static final String PAGE_MICROBLOG_HOME      = "social_weibo_page_microblog_home";                  //微博主页
    public static final String PAGE_MICROBLOG_DETAIL   = "social_weibo_page_microblog_detail";       //微博详情页
    public static final String PAGE_DO_VOTE            = "social_weibo_page_do_vote";                //投票/微表决页
    public static final String PAGE_CREATE_VOTE        = "social_weibo_page_create_vote";            //创建投票/微表决页
    /**
     * Like PAGE_FRAME, the value is the bare word template and lacks the common page prefix.
     */
    public static final String PAGE_TEMPLATE           = "template";            //边框选择模板页
    public static final String PAGE_MICROBLOG_PRIVACY_MEMBER_MANAGER   = "social_weibo_page_microblog_privacy_member_manager";
    public static final String PAGE_MICROBLOG_HOT = "social_weibo_page_microblog_hot";
    public static final String PAGE_MICROBLOG_HISTORY_LIST = "social_weibo_page_microblog_history_list";
    public static final String PAGE_MICROBLOG_HISTORY_SELECT= "social_weibo_page_microblog_history_select ";
    public static final String PAGE_MICROBLOG_GROUP_LIST = "social_weibo_page_microblog_group_list";
    public static final String PAGE_MICROBLOG_PRIVACY_SETTING="social_weibo_page_microblog_privacy_setting";
    public static final String PAGE_MICROBLOG_PIC_PRIVILEGE_PUBLISH="social_weibo_page_microblog_pic_privilege_publish";
    public static final String PAGE_MICROBLOG_BARRAGE_SETTING="social_weibo_page_microblog_barrage_setting";
    public static final String PAGE_MICROBLOG_PHOTO_PICKER="social_weibo_page_microblog_photo_picker";
    public static final String PAGE_MICROBLOG_VIRTUAL_ORG="social_weibo_page_microblog_virtual_org";
    public static final String PAGE_MICROBLOG_COMPOSE="social_weibo_page_microblog_compose";
    public static final String PAGE_MICROBLOG_OPEN_CMP_LIST="social_weibo_page_microblog_open_cmp_list";
    public static final String PAGE_MICROBLOG_MY_HISTORY = "social_weibo_page_microblog_my_history";
    public static final String PAGE_MICROBLOG_FOLD = "social_weibo_page_microblog_fold";
    public static final String PAGE_MESSAGE_CENTER = "social_weibo_page_message_center";
    public static final String PAGE_MICROBLOG_TOPIC_SECTION = "social_weibo_page_microblog_topic_section";
    public static final String PAGE_MICROBLOG_MOOD = "social_weibo_page_microblog_mood";
    public static final String PAGE_MICROBLOG_TOPIC_LIST = "social_weibo_page_microblog_topic_list";

    //通用key
    public static final String KEY_OBJECT_ID = "object_id";
    /**
     * Parameter keys are short lowercase names with underscores, meant to sit beside an event or
     * page value rather than to stand alone as one.
     */
    public static final String KEY_OBJECT_UID = "object_uid";
    public static final String KEY_OBJECT_TYPE = "object_type";
    /**
     * NUM and TYPE are generic keys without the KEY_ prefix, so a search for KEY_ will not find
     * them.
     */
    public static final String NUM = "num";
    public static final String TYPE = "type";

    /**
     * These values are plain lowercase words, while TYPE_GROUPID and TYPE_SCOPEID a few fields
     * below hold camelCase values; the field name alone does not tell which casing a value uses.
     */
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_WITHOUT_FRAME = "without_frame";
    public static final String TYPE_CUSTOM_COLOR_FRAME = "custom_color_frame";
    public static final String TYPE_WEIBO_INFO_CATEGORY="category";
    /**
     * The values groupId and scopeId keep camelCase, unlike the snake_case of the keys above.
     */
    public static final String TYPE_GROUPID= "groupId";
    public static final String TYPE_SCOPEID= "scopeId";
    public static final String TYPE_PRIVILEGE = "privilege";

    //隐私帖子type
    public static final String TYPE_OPEN = "open";
    /**
     * These four values match by name the four SOCIAL_WEIBO_FRIENDS_PRIVACY_ event codes for open,
     * not browse, not let browse and close. Here they are camelCase words, while the event codes
     * are full snake_case strings, so one cannot be turned into the other by a simple prefix.
     */
    public static final String TYPE_NOT_BROWSE = "notBrowse";
    public static final String TYPE_NOT_LET_BROWSE = "notLetBrowse";
    public static final String TYPE_CLOSE = "close";

    //微博详情
    public static final String SOCIAL_WEIBO_CLICK_PAY_VISIVLE_SECRET = "weibo_components001001002001002002001002";
    public static final String SOCIAL_WEIBO_CLICK_SECRET_FOLLOW_COMFIRM = "weibo_components001001002001002002001001002";
    public static final String SOCIAL_WEIBO_CLICK_SECRET_FOLLOW_CANCEL = "weibo_components001001002001002002001001001";
    public static final String SOCIAL_WEIBO_CLICK_FOLLOW_VISIBLE_SECRET = "weibo_components001001002001002002001001";
    public static final String SOCIAL_WEIBO_CLICK_MORE = "weibo_components001001002001002001006";
    //更多
    public static final String SOCIAL_WEIBO_ACTION_MORE = "weibo_components001001002001002002002001001";
    /**
     * The compose fields in this block mix the two styles. DELETE_ENCLOSURE and ADD_PIC_WHEN_HAVEN
     * hold digit codes, while SELECT_CIRCLE and VIEW_MULTILAYOUT hold snake_case names, even
     * though all four sit in the detail section.
     */
    public static final String SOCIAL_WEIBO_COMPOSE_DELETE_ENCLOSURE = "weibo_components001001001009";
    public static final String SOCIAL_WEIBO_COMPOSE_SELECT_CIRCLE = "social_weibo_compose_select_circle";
    public static final String SOCIAL_WEIBO_COMPOSE_VIEW_MULTILAYOUT = "social_weibo_compose_view_multilayout";
    public static final String SOCIAL_WEIBO_COMPOSE_ADD_PIC_WHEN_HAVEN = "weibo_components001001001010";
    public static final String SOCIAL_WEIBO_VIEW_TOPIC_MICROBLOG = "social_weibo_view_topic_microblog";
    /**
     * Readable event values are the field name in lowercase. For example,
     * SOCIAL_WEIBO_VIEW_MICROBLOG_DETAIL gives social_weibo_view_microblog_detail.
     */
    public static final String SOCIAL_WEIBO_VIEW_MICROBLOG_DETAIL = "social_weibo_view_microblog_detail";               //查看微博详情
    public static final String SOCIAL_WEIBO_ACTION_REWARD = "social_weibo_action_reward";                         //打赏
    public static final String SOCIAL_WEIBO_ACTION_FORWARD = "social_weibo_action_forward";                        //转发
    public static final String SOCIAL_WEIBO_ACTION_REPORT = "social_weibo_action_report";                         //举报
    /**
     * The value keeps an uppercase T in callTop, so lowercasing the field name does not give this
     * value.
     */
    public static final String SOCIAL_WEIBO_ACTION_CALLTOP = "social_weibo_action_callTop";                        //顶微博
    public static final String SOCIAL_WEIBO_ACTION_FAVORITE = "social_weibo_action_favorite";                      //微博收藏
    public static final String SOCIAL_WEIBO_ACTION_SHARE = "social_weibo_action_share";                          //分享
    public static final String SOCIAL_WEIBO_ACTION_REPLY_COMMENT = "social_weibo_action_reply_comment";               //回复评论
    public static final String SOCIAL_WEIBO_ACTION_WRITE_COMMENT = "social_weibo_action_write_comment";              //写评论
    public static final String SOCIAL_WEIBO_ACTION_PRAISE = "social_weibo_action_praise";                         //点赞
    public static final String SOCIAL_WEIBO_ACTION_TREAD = "social_weibo_action_tread";                          //点踩
    public static final String SOCIAL_WEIBO_ACTION_CANCEL_FAVORITE = "social_weibo_action_cancel_favorite";             //取消微博收藏
    public static final String SOCIAL_WEIBO_ACTION_CANCEL_PRAISE = "social_weibo_action_cancel_praise";               //取消点赞
    public static final String SOCIAL_WEIBO_ACTION_CANCEL_TREAD = "social_weibo_action_cancel_tread";                //取消点踩
    public static final String SOCIAL_WEIBO_ACTION_VOTE = "social_weibo_action_vote";
    public static final String SOCIAL_WEIBO_DETAIL_VIEW_COMMENT_LIST = "social_weibo_detail_view_comment_list";         //查看评论列表
    public static final String SOCIAL_WEIBO_DETAIL_VIEW_PRAISE_LIST = "social_weibo_detail_view_praise_list";          //查看点赞列表
    public static final String SOCIAL_WEIBO_DETAIL_VIEW_FORWARD_LIST = "social_weibo_detail_view_forward_list";         //查看转发列表
    public static final String SOCIAL_WEIBO_VIEW_VOICE = "social_weibo_view_voice";
    public static final String SOCIAL_WEIBO_VIEW_VIDEO = "social_weibo_view_video";
    public static final String SOCIAL_WEIBO_VIEW_VOTE_DETAIL = "social_weibo_view_vote_detail";
    /**
     * The copy and delete entries here are digit-coded, unlike the readable view events around
     * them.
     */
    public static final String SOCIAL_WEIBO_DETAIL_VIEW_COPY_CONTENT = "weibo_components001001002001002002002002001";
    public static final String SOCIAL_WEIBO_DETAIL_VIEW_COPY_VIEW = "weibo_components001001002001002002002002";
    public static final String SOCIAL_WEIBO_DETAIL_VIEW_DELETE_INT_MORE = "weibo_components001001005002001001";
    /**
     * These three values share the stem social_weibo_view_original_picture; the praise and save
     * variants add a suffix to it.
     */
    public static final String SOCIAL_WEIBO_VIEW_ORIGINAL_PICTURE="social_weibo_view_original_picture";
    public static final String SOCIAL_WEIBO_VIEW_ORIGINAL_PICTURE_PRAISE="social_weibo_view_original_picture_praise";
    public static final String SOCIAL_WEIBO_VIEW_ORIGINAL_PICTURE_SAVE="social_weibo_view_original_picture_save";

    public static final String SOCIAL_WEIBO_ACTION_SEND_MICROBLOG = "social_weibo_action_send_microblog";                  //发微博

    //粉丝关注模块
    public static final String SOCIAL_WEIBO_HOMEPAGE_ACTION_VIEW_FOLLOWING = "social_weibo_homepage_action_view_following";     //点击我的关注
    public static final String SOCIAL_WEIBO_HOMEPAGE_ACTION_VIEW_FOLLOWER = "social_weibo_homepage_action_view_follower";  //点击我的粉丝
    public static final String SOCIAL_WEIBO_HOMEPAGE_ACTION_CHAT = "social_weibo_homepage_action_chat";               //点击进入聊天
    public static final String SOCIAL_WEIBO_HOMEPAGE_ACTION_UNFOLLOW = "social_weibo_homepage_action_unfollow";             //取消关注
    public static final String SOCIAL_WEIBO_HOMEPAGE_ACTION_FOLLOW = "social_weibo_homepage_action_follow";               //关注
    public static final String SOCIAL_WEIBO_HOMEPAGE_ACTION_SETTING = "social_weibo_homepage_action_setting";                //进入设置
    /**
     * Both the field name and the value spell firends, while the next privacy fields spell
     * friends, so a search for friends_privacy misses this one.
     */
    public static final String SOCIAL_WEIBO_FIRENDS_PRIVACY_NOT_BROWSE = "social_weibo_firends_privacy_not_browse";             //不让他看
    /**
     * These privacy events follow the plain rule: social_weibo_friends_privacy_ plus the action in
     * lowercase.
     */
    public static final String SOCIAL_WEIBO_FRIENDS_PRIVACY_NOT_LET_BROWSE= "social_weibo_friends_privacy_not_let_browse";
    public static final String SOCIAL_WEIBO_FRIENDS_PRIVACY_CLOSE= "social_weibo_friends_privacy_close";
    public static final String SOCIAL_WEIBO_FRIENDS_PRIVACY_OPEN= "social_weibo_friends_privacy_open";
    public static final String SOCIAL_WEIBO_FRIENDS_PRIVACY_ADD= "social_weibo_friends_privacy_add";
    public static final String SOCIAL_WEIBO_FRIENDS_PRIVACY_DELETE= "social_weibo_friends_privacy_delete";
    public static final String SOCIAL_WEIBO_FRIENDS_PRIVACY_SAVE= "social_weibo_friends_privacy_save";

    //排行榜
    public static final String SOCIAL_WEIBO_RANK_VIEW_DAILY = "social_weibo_rank_view_daily";               //点击日榜
    /**
     * The rank period views for daily, history, weekly, monthly, quarterly and yearly each follow
     * social_weibo_rank_view_ plus the period, while NEEDED uses the rank_action_view_ form
     * instead.
     */
    public static final String SOCIAL_WEIBO_RANK_VIEW_HISTORY = "social_weibo_rank_view_history";              //点击总榜
    public static final String SOCIAL_WEIBO_RANK_ACTION_VIEW_NEEDED = "social_weibo_rank_action_view_needed";        //查看谁要我金币
    public static final String SOCIAL_WEIBO_RANK_VIEW_WEEKLY = "social_weibo_rank_view_weekly";              //点击周榜
    public static final String SOCIAL_WEIBO_RANK_VIEW_MONTHLY = "social_weibo_rank_view_monthly";             //点击月榜
    public static final String SOCIAL_WEIBO_RANK_VIEW_QUARTERLY = "social_weibo_rank_view_quarterly";           //点击季榜
    public static final String SOCIAL_WEIBO_RANK_VIEW_YEARLY = "social_weibo_rank_view_yearly";              //点击年榜
    /**
     * This value is a digit code, unlike the readable rank views in the same group.
     */
    public static final String SOCIAL_WEIBO_RANK_ACTION_VIEW_CANCEL = "weibo_components001001002001005004001003";


    //内容模块
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_LBS="social_weibo_compose_action_insert_lbs";
    /**
     * The insert events follow social_weibo_compose_action_insert_ plus the inserted item; the
     * digit-coded entries further down in this group do not follow it.
     */
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_VOTE="social_weibo_compose_action_insert_vote";
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_EMOJI="social_weibo_compose_action_insert_emoji";
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_PICTURE="social_weibo_compose_action_insert_picture";
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_VIDEO="social_weibo_compose_action_insert_video";
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_VOICE="social_weibo_compose_action_insert_voice";
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_TOPIC="social_weibo_compose_action_insert_topic";
    /**
     * From here to INSERT_SECRET_NEGATIVE, every value except INSERT_AT is a digit code and has to
     * be copied exactly.
     */
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_ADD_TOPIC="weibo_components001001001003001";
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_RANGE="weibo_components001001001007006 ";
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_SECRET="weibo_components001001001005004";
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_PIC_ENCRYPTION="weibo_components001001001008";
    /**
     * The values of INSERT_SECRET_POSITIVE and INSERT_SECRET_NEGATIVE are the value of
     * INSERT_SECRET with three more digits appended, so the three strings differ only at their
     * ends.
     */
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_SECRET_POSITIVE="weibo_components001001001005004001";
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_SECRET_NEGATIVE="weibo_components001001001005004002";
    public static final String SOCIAL_WEIBO_COMPOSE_ACTION_INSERT_AT="social_weibo_compose_action_insert_at";

    //广场模块
    public static final String SOCIAL_WEIBO_SQUARE_ACTION_CLICK_BARRAGE_BUTTON="social_weibo_square_action_click_barrage_button";  //弹幕按钮
    public static final String SOCIAL_WEIBO_SQUARE_ACTION_CLICK_MESSAGE_BOX="social_weibo_square_action_click_message_box";
    public static final String SOCIAL_WEIBO_SQUARE_ACTION_CLICK_COMPOSE="social_weibo_square_action_click_compose";
    /**
     * In this square group, only this field, CHOOSE_CONDITION_OF_VISIVLE and CHOOSE_DETAIL_TOPIC
     * hold digit codes; the rest are readable snake_case.
     */
    public static final String SOCIAL_WEIBO_SQUARE_NAVIGATION_BAR_SETTING_BUTTON="weibo_components001001003";
    /**
     * The field sits in the square group, but its value is a digit code and is not derived from
     * the square prefix the readable fields here use.
     */
    public static final String SOCIAL_WEIBO_ACTION_CHOOSE_CONDITION_OF_VISIVLE="weibo_components001001001008003";
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_FOUR_IN_ONE="social_weibo_square_view_four_in_one";
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_FOLLOWING_MICROBLOG="social_weibo_square_view_following_microblog";
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_CIRCLE_MICROBLOG="social_weibo_square_view_circle_microblog";
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_CLASS_MICROBLOG="social_weibo_square_view_class_microblog";
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_VIRTUAL_ORG_MICROBLOG="social_weibo_square_view_virtual_org_microblog";
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_HANDPICK_MICROBLOG="social_weibo_square_view_handpick_microblog";
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_HOT_MICROBLOG="social_weibo_square_view_hot_microblog";
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_PUBLIC_MICROBLOG="social_weibo_square_view_public_microblog";
    /**
     * This value is a digit code, unlike the readable square view events before and after it.
     */
    public static final String SOCIAL_WEIBO_SQUARE_CHOOSE_DETAIL_TOPIC="weibo_components001001002001006001";
    /**
     * The value keeps the camelCase followGroup, so it cannot be produced by lowercasing the field
     * name.
     */
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_FOLLOWGROUP_MICROBLOG="social_weibo_square_view_followGroup_microblog";
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_ADS="social_weibo_square_view_ads";
    public static final String SOCIAL_WEIBO_SQUARE_VIEW_TOPIC_LIST_SECTION="social_weibo_square_view_topic_list_section";


    //消息盒子模块
    public static final String SOCIAL_WEIBO_MESSAGE_BOX_VIEW_AT_ME_MICROBLOG = "social_weibo_message_box_view_at_me_microblog";             //点击查看@我的微博
    /**
     * Message box events follow social_weibo_message_box_view_ plus the item being viewed.
     */
    public static final String SOCIAL_WEIBO_MESSAGE_BOX_VIEW_AT_ME_COMMENT = "social_weibo_message_box_view_at_me_comment";               //点击查看@我的评论
    public static final String SOCIAL_WEIBO_MESSAGE_BOX_VIEW_PRAISE = "social_weibo_message_box_view_praise";                     //点击查看被赞
    public static final String SOCIAL_WEIBO_MESSAGE_BOX_VIEW_COMMENT = "social_weibo_message_box_view_comment";                    //点击查看评论

    /**
     * A public no-argument constructor. Since the class has no instance fields, an instance
     * carries no data; all use of this class goes through its static constants.
     */
    public StasticsConst() {
        // Boolean.FALSE auto-unboxes to false, so the print never runs. The statement still puts a
        // class literal for ImAppFix into this class, which makes that import necessary for
        // compilation.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
