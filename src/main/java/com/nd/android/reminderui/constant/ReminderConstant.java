/*
 * String constants for the reminder screens. Most are item-type keys that the reminder utilities
 * switch on to pick a payload class, decide which page shows an item and choose a content widget.
 * Two are markers for list rows: a time header and a "look up more" row. The rest are a log tag, a
 * page-flag key, YES/NO values and, in the nested class, the parameter keys of a send-flowers
 * message.
 */
package com.nd.android.reminderui.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ReminderConstant {
    /*
     * 动态提醒申请好友事件
     */
    public static final String CONTACT_CHOOSE_EVENT = "reminder_contact_choose_event";

    /**
     * Type keys are matched with exact, case-sensitive string switches, so a changed value breaks
     * every switch that uses the constant; each ranked variant shares its base type's payload
     * class.
     */
    public static final String REMINDER_MICROBLOG_RANK = "weibo_rank";//微博上升类排名
    public static final String REMINDER_MICROBLOG = "weibo";//微博动态
    public static final String REMINDER_PRE_BIRTHDAY = "pre_birthday";//生日倒计时
    public static final String REMINDER_BIRTHDAY = "birthday";//今日生日
    public static final String REMINDER_ALBUM = "album";//相册
    public static final String REMINDER_BESTSIGN_RANK = "bestsign_rank";//瓤团分上升类排行
    public static final String REMINDER_BESTSIGN = "bestsign";//瓤团分
    public static final String REMINDER_TESTING = "testing";//考试
    public static final String REMINDER_ACHIEVEMENT = "social_reward";//成就
    public static final String REMINDER_MUTIL_PICTURE = "mutil_picture";//相册(大于4张)
    public static final String REMINDER_ALBUM_LESS_FOUR = "album_less_four";//相册(小于4张)
    /**
     * These two keys use upper-case values, unlike the lower-case item-type keys above.
     */
    public static final String REMINDER_HEADER = "REMINDER_HEADER";//时间头部分割
    public static final String REMINDER_LOOK_UP_MORE = "LOOK_UP_MORE";//查看更多

    public static final String APP_TAG = "dynamic_log";
    public static final String IS_FIRST_GRADE_PAGE = "is_first_grade_page";//一级页
    /**
     * YES and NO are plain upper-case strings, so any comparison against them must match case
     * exactly.
     */
    public static final String IS_MORE_YES = "YES";
    public static final String IS_MORE_NO = "NO";

    public ReminderConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 发送送花IM消息参数Key
     */
    public class SendLuckParamsKey {
        /**
         * Parameter keys for the send-flowers message; they are compile-time constants, so code
         * reads them through the class name and never needs an instance of this inner class.
         */
        public static final String UID = "uid";
        public static final String ITEM_TYPE = "itemtype";
        public static final String NICK_NAME = "nickname";
        public static final String FLOWER_COUNT = "flowercount";

        public SendLuckParamsKey() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
