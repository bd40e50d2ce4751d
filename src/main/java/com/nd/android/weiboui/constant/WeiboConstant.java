/*
 * Collects the shared constants of the microblog UI: compose-text layout codes, event names and
 * bundle keys passed between components, request codes, sort settings, approval status codes for
 * circle scope types, search portal ids and menu key strings. It holds only static final values
 * plus two nested groups of menu keys, so no state or call order is involved. A sender and a
 * receiver match only when both use the same constant, which makes each value here part of a
 * contract.
 */
package com.nd.android.weiboui.constant;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class WeiboConstant {

    /**
     * The five compose-text codes run 1 to 5 with no gaps or repeats, so a switch on them can tell
     * every arrangement apart.
     */
    public static final int COMPOSE_TEXT_ONLY_WORD = 1;
    public static final int COMPOSE_TEXT_ONLY_SECRET = 2;
    public static final int COMPOSE_TEXT_WORD_SECRET = 3;
    public static final int COMPOSE_TEXT_SECRET_WORD = 4;
    public static final int COMPOSE_TEXT_WORD_SECRET_WORD = 5;


    public static final String WEIBO_TS_ID = "微博";

    public static final String BIZ_TYPE = "MICROBLOG";

    /**
     * SORT_DIRECTION_ASC and ASC further down both hold "asc", so either one compares equal
     * against the same value.
     */
    public static final String SORT_DIRECTION_DESC = "desc";
    public static final String SORT_DIRECTION_ASC = "asc";

    /**
     * These event names and keys are plain strings, so a lookup only matches when both sides use
     * the same constant.
     */
    public static final String WEIBO_EVENT_GET_MIC_STATE = "weibo_event_get_mic_state";
    public static final String WEIBO_KEY_MIC_ID = "weibo_key_mic_id";
    public static final String WEIBO_KEY_MIC_STATE = "weibo_key_mic_state";

    public static final String WEIBO_EVENT_GET_LIST_FRAGMENT = "weibo_event_get_list_fragment";
    public static final String WEIBO_KEY_LIST_FRAGMENT = "weibo_key_list_fragment";

    public static final String WEIBO_EVENT_GET_ITEM_VIEW = "weibo_event_get_item_view";
    public static final String WEIBO_KEY_ITEM_VIEW = "weibo_key_item_view";

    public static final String WEIBO_KEY_MIC_STATE_VISIBLE = "weibo_key_mic_state_visible";
    public static final String WEIBO_KEY_MIC_STATE_INVISIBLE = "weibo_key_mic_state_invisible";
    public static final String WEIBO_KEY_MIC_IDS = "weibo_key_mic_ids";
    public static final String WEIBO_EVENT_PUSH_MIC_LIST = "weibo_event_push_mic_list";
    public static final String WEIBO_EVENT_PUSH_STATE_CHANGED = "weibo_event_push_state_changed";

    public static final String WEIBO_EVENT_GET_MIC_IN_DAY = "weibo_event_get_mic_in_day";
    public static final String WEIBO_KEY_TARGET_DAY_IN_MILL = "weibo_key_target_day_in_mill";
    /**
     * Unlike its neighbours, this key's value carries no "weibo_key_" prefix, so it is just
     * "visible_ids".
     */
    public static final String WEIBO_KEY_TARGET_DAY_VISIBLE_IDS = "visible_ids";

    public static final String WEIBO_EVENT_GET_MIC_VIEW_TYPE_COUNT = "weibo_event_get_mic_view_type_count";
    public static final String WEIBO_KEY_MIC_VIEW_TYPE_COUNT = "weibo_key_mic_view_type_count";

    public static final String COMMENT_SELECT_IS_ENABLE = "isEnable";
    /**
     * The request codes here (7) and for reward (257) differ, so a result handler can tell the two
     * requests apart by code alone.
     */
    public static final int COMMENT_SELECT_REQUEST_CODE = 7;

    public static final String WEIBO_EVENT_GET_MIC_VIEW_TYPE = "weibo_event_get_mic_view_type";
    public static final String WEIBO_KEY_MIC_VIEW_TYPE = "weibo_key_mic_view_type";

    public static final String WEIBO_KEY_MIC_DATA = "weibo_key_mic_data";

    public static final int GET_COMMENT_COUNT_ONT_TIMES = 10;

    public static final String WEIBO_KEY_MIC_NUM = "weibo_key_mic_num";
    public static final String WEIBO_KEY_MIC_ARRAY_JSON = "weibo_key_mic_array_json";
    public static final String WEIBO_EVENT_GET_LIST_DATA_EMPTY = "event_get_list_data_empty";
    public static final String WEIBO_EVENT_GET_LIST_DATA_FAILURE = "event_get_list_data_failure";
    public static final String WEIBO_EVENT_NEWS_PUSH_NEWS = "news_push_news";

    public static final String WEIBO_EVENT_SENDING_STATUS_CHANGE = "event_weibo_sending_status_change";

    public static final String PFS_IS_SHOW_BARRAGE = "is_show_barrage";
    public static final int IS_COMMENT_CONFIG_OPEM = 1;
    public static final String CONFIG_COMMENTSWITCH = "COMMENTSWITCH";

    //weibo scope info status
    //审批状态
    public static final int WEIBO_CIRCLE_SCOPE_TYPE_INFO_STATUE_FAIL = -1;
    /**
     * DeleteScopeTypeInfoDialog sets the DELETE code (2) on a copy of the scope type info before
     * asking the service to delete it; -1, 0 and 1 are the other approval states.
     */
    public static final int WEIBO_CIRCLE_SCOPE_TYPE_INFO_STATUE_ING = 0;
    public static final int WEIBO_CIRCLE_SCOPE_TYPE_INFO_STATUE_SUCCESS = 1;
    public static final int WEIBO_CIRCLE_SCOPE_TYPE_INFO_STATUE_DELETE = 2;

    public static final String WEBP_ANDROID_SYSTEM_VERSION = "4.2.1";

    /**
     * Comment sort order codes: 0 for hot, 1 for time.
     */
    public static final int COMMENT_SORT_BY_HOT = 0;
    public static final int COMMENT_SORT_BY_TIME = 1;

    public static final String WEIBO_EVENT_PUSH_IDOL_STATE_CHANGE = "com.nd.social.microblog.new_microblog";

    public static final String ASC = "asc";

    public static final String WEIBO_UGC = "ugc";

    public static final int REQUEST_CODE_DO_REWARD = 257;
    public static final int REWARD_PERSON_NUM = 2;

    //best sign
    public static final String BEST_SIGN_PARAM_TYPE = "type";
    public static final String BEST_SIGN_PARAM_PAGE_TYPE = "page_type";
    /**
     * The reward/follow codes and the emoney/flower codes reuse 0 and 1, so a bare number doesn't
     * say which group it belongs to; -1 marks no choice in either group.
     */
    public static final int SECRET_TYPE_REWARD = 0;
    public static final int SECRET_TYPE_FOLLOW = 1;
    public static final int SECRET_TYPE_REWARD_EMONEY = 0;
    public static final int SECRET_TYPE_REWARD_FLOWER = 1;
    public static final int SECRET_TYPE_NO_CHOOSE = -1;

    /**
     * The value keeps its ${} braces, so text containing this placeholder must match it exactly,
     * braces included, for a replace to find it.
     */
    public static final String WEIBO_SCOPE_ID_PARAM = "${scope_id}";
    public static final String WEIBO_SEARCH_ID = "social_weibo";
    public static final String WEIBO_SEARCH_PROTAL_ID = "weibo_portal";
    public static final String WEIBO_TOPIC_SEARCH_ID = "social_topic";
    public static final String WEIBO_TOPIC_SEARCH_PROTAL_ID = "weibo_topic_portal";
    public static final String WEIBO_CIRCLE_SEARCH_ID = "social_scope_weibo";
    public static final String WEIBO_CIRCLE_SEARCH_PROTAL_ID = "weibo_scope_portal";
    /**
     * 最大评论数，超过9999只用9999表示
     */
    public static final int MAX_CMT_COUNT = 9999;

    public static final String DISPLAY_NAME = "display_name";

    public static final String PRAISE_USER_LIST_PARAMS_KEY = "object_ids";

    public static final float MAX_WORD_SECRET = 50.5f;

    public WeiboConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取互动消息的未读数
     */
    @Keep
    public static final class WEIBO_PUSH_UNREAD_MENU {
        /**
         * 评论
         */
        public static final String COMMENT = "comment";
        /**
         * 赞
         */
        public static final String PRAISE = "praise";
        /**
         * @我的
         */
        public static final String AT_OBJECT = "at_object";

        /**
         * @评论
         */
        public static final String AT_COMMENT = "at_comment";

        public WEIBO_PUSH_UNREAD_MENU() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * 详情下评论下底部按钮的menu
     */
    @Keep
    public static final class WEIBO_BOTTOM_MENU {

        /**
         * COMMENT and PRAISE here hold the same strings as in WEIBO_PUSH_UNREAD_MENU, so a value
         * alone doesn't show which menu it came from; UPSTEP and CALL_PRAISE have values that
         * differ from their names.
         */
        public static final String UPSTEP = "top_tread";
        /**
         * 评论
         */
        public static final String COMMENT = "comment";
        /**
         * 赞
         */
        public static final String PRAISE = "praise";

        public static final String CALL_PRAISE = "callTop";

        /**
         * 分享
         */
        public static final String SHARE = "share";

        /**
         * 转发微博
         */
        public static final String FORWARD = "forward";

        /**
         * 打赏
         */
        public static final String REWARD = "reward";

        /**
         * 收藏
         */
        public static final String FAVORITE = "favorite";

        public WEIBO_BOTTOM_MENU() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * MSG_GET_COUNTER (1) and MSG__FAV_COUNT (2) are distinct message codes, so a handler can
     * branch on them without collision.
     */
    public static final int MSG_GET_COUNTER = 1;
    public static final int MSG__FAV_COUNT = 2;
    public static final int BARRAGE_NAME_MAX_WIDTH = 5;
    public static final int BARRAGE_SHOW_HEIGHT = 6;

}
