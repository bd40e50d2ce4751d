/*
 * Message type for box content. It exposes where the box data is located, its business type, and
 * which of three BoxDisplay layouts it should be rendered in.
 */
package nd.sdp.android.im.sdk.im.message;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 盒子消息类型
 * 
 */
public interface IBoxMessage extends ISDPMessage {

    /**
     * box数据地址
     * @return
     */
    String getDataHref();

    /**
     * 得到box相关的展示方式
     * @return 展示方式
     */
    BoxDisplay getDisplayStyle();

    /**
     * 得到box的类型
     * @return 类型
     */
    String getBusiness();

    enum BoxDisplay {

        /**
         * 内容显示在气泡内
         */
        DISPLAY_IN_BUBBLE,

        /**
         * 内容不带气泡显示
         */
        DISPLAY_NO_BUBBLE,

        /**
         * 类似于商圈的消息，沾满屏幕
         */
        MATCH_PARENT;

        BoxDisplay() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }


	
}
