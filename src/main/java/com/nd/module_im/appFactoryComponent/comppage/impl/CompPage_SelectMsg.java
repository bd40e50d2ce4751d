/*
 * Page entry "msgselect" that opens the multi-select message screen of one conversation and waits
 * for a result. It takes the conversation id and an optional comma-separated list of message ids
 * from the URI parameters. It checks that every id parses as a long, and only then passes the
 * context, conversation id, id array and request code to ChatActivityJumpUtils.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.util.Log;

import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 消息多选picker
 */
public class CompPage_SelectMsg extends CompPage_Base {
    private final static String PAGE = "msgselect";

    public CompPage_SelectMsg() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE;
    }

    @Override
    public void goPageForResult(PageUri uriArgument, ICallBackListener listenerArgument) {
        Log.d("CompPage_SelectMsg","gopage jump onMsgSelected activity");

        // Get all parameters
        Map<String, String> params = uriArgument.getParam();

        // Without a parameter map nothing is opened, and the caller never receives a result.
        if (params == null) {
            Log.e("CompPage_SelectMsg", "param is null");
            return;
        }

        // 会话ID
        String convid = params.get("convid");
        // 需要选中的messageid
        String selectedMsgIds = params.get("selectedmsgid");
        Log.d("CompPage_SelectMsg", "receive arguments,convid:" + convid + ",selectedmsgid:" + selectedMsgIds);
        // The list starts as an empty array, so the screen still opens with nothing preselected
        // when "selectedmsgid" is absent or empty.
        String[] selectList = new String[0];
        if (!StringUtils.isEmpty(selectedMsgIds)){
            selectList = selectedMsgIds.split(",");
            // Every id must be numeric, and one bad entry stops the whole jump. For example,
            // "12,ab,34" fails on "ab", and "12,,34" fails on its empty piece; in both cases no
            // screen opens. The parsed numbers are thrown away, and the original strings are
            // passed on.
            for (String id : selectList) {
                try {
                    Long.parseLong(id);
                } catch (NumberFormatException e) {
                    Log.e("CompPage_Report", "argument invalid,select id invalid");
                    return;
                }
            }
        }
        ChatActivityJumpUtils.getInstance().gotoSelectMsgActivity(listenerArgument.getActivityContext(), convid, selectList, listenerArgument.getRequestCode());
    }
}
