package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * sdp.mobileapp 组件，由系统自动生成，不要修改！
 */
public class G_app_routes implements IJsonMapCreator {
    /**
     * 页面路由表：请求的页面地址 -> 实际路由到的页面地址
     */
    public G_app_routes() {
        //防止混淆
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so this line never runs; it only keeps a reference
            // to the ImAppFix class in this class.
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Map<String, Object> createMap() {
        Stack<Object>         stack   = new Stack<>();
        // The initial capacity of 22 equals the number of routes put below.
        Map<String, Object> mapTemp = new LinkedHashMap<>(22);

        stack.push(mapTemp);
        // peek returns the map just pushed, so map and mapTemp are the same object, and the stack
        // is not used again.
        Map<String, Object> map    = (Map<String, Object>) stack.peek();

        map.put( "cmp://com.nd.social.voting/votingHomePage", "local://com.nd.social.voting/index.html#/list" );
        map.put( "cmp://com.nd.social.voting/votingDetailPage", "local://com.nd.social.voting/index.html#/votingDetail" );
        map.put( "cmp://com.nd.hy.elearning/main", "cmp://com.nd.hy.elearning/forcestudy" );
        // A target can carry a query string and a fragment, as here with the back-button parameter
        // and the #/home route; both stay part of the stored value.
        map.put( "cmp://com.nd.social.collection/collection_main_page", "online://com.nd.social.collection/main?_maf_left_button=back#/home" );
        map.put( "cmp://com.nd.social.im/chat_room_hall", "cmp://com.nd.sdp.component.imchatroom/chat_room_hall" );
        map.put( "cmp://com.nd.social.im/chat_room", "cmp://com.nd.sdp.component.imchatroom/chat_room" );
        map.put( "cmp://com.nd.social.im/select_room_member", "cmp://com.nd.sdp.component.imchatroom/select_room_member" );
        map.put( "cmp://com.nd.social.netdisk/HistoryGroupFile", "cmp://com.nd.sdp.grouphistoryfiles/HistoryGroupFile" );
        map.put( "cmp://com.nd.social.me/me_HomePage", "cmp://com.nd.pbl.pblcomponent/others" );
        map.put( "cmp://com.nd.hy.elearning/collection_list", "cmp://com.nd.sdp.component.e101-collection/collection_list" );
        map.put( "cmp://com.nd.social.im/friend_list", "cmp://com.nd.sdp.friend/friend_list" );
        map.put( "cmp://com.nd.social.im/friend_remark_name", "cmp://com.nd.sdp.friend/friend_remark_name" );

        // Each alarmcomponent page redirects one-for-one to the page of the same name under
        // remindcomponent.
        map.put( "cmp://com.nd.social.alarmcomponent/refuse", "cmp://com.nd.social.remindcomponent/refuse" );
        map.put( "cmp://com.nd.social.alarmcomponent/accept", "cmp://com.nd.social.remindcomponent/accept" );
        map.put( "cmp://com.nd.social.alarmcomponent/biz_list", "cmp://com.nd.social.remindcomponent/biz_list" );
        map.put( "cmp://com.nd.social.alarmcomponent/detail", "cmp://com.nd.social.remindcomponent/detail" );
        map.put( "cmp://com.nd.social.alarmcomponent/alarm_detail", "cmp://com.nd.social.remindcomponent/alarm_detail" );
        map.put( "cmp://com.nd.social.news/newsHomePage", "react://com.nd.sdp.component.rnnews/newsHomePage" );
        map.put( "cmp://com.nd.social.news/newsHomePageLocal", "react://com.nd.sdp.component.rnnews/newsHomePageLocal" );
        map.put( "cmp://com.nd.social.news/newsDetail", "react://com.nd.sdp.component.rnnews/newsDetail" );
        map.put( "cmp://com.nd.social.news/newsTopic", "react://com.nd.sdp.component.rnnews/newsTopic" );

            // If a key were put twice, only its last target would remain; every key in this table
            // is distinct.
            map.put( "cmp://com.nd.social.im/fontsize_setting", "cmp://com.nd.sdp.component.appfontcomponent/fontsize_setting" );

        return map;
    }
}
