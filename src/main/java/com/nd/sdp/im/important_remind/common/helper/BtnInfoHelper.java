/*
 * Turns a remind's extension JSON into at most four BtnInfo entries, reading the keys button0_* to
 * button3_* in index order. Entries that lack a name, or lack both url and request, are logged and
 * dropped. Parse errors are swallowed, which leaves an empty list.
 */
package com.nd.sdp.im.important_remind.common.helper;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BtnInfoHelper {

    /**
     * Filled with the index through String.format; for example, index 2 gives button2_name. The
     * url and req keys follow the same pattern.
     */
    public static final String BTN_NAME_FORMAT = "button%d_name";
    public static final String BTN_URL_FORMAT = "button%d_url";
    public static final String BTN_REQ_FORMAT = "button%d_req";

    public BtnInfoHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 从字符串提取BtnInfo数据
     * formatName要符合下面的约束
     * button%d_name
     * button%d_url
     *
     * 其中
     * button_name 按钮的名称
     * button_url  按钮对应跳转的url
     * button_req  点击按钮时对应的网络请求,请求成功后才跳转button_url
     *
     * 最大支持四个按钮
     * 示例
     * {
     * "button0_name": "练习",
     * "button0_url": "url",
     * "button0_req": "req",
     * "button1_name": "看看提问",
     * "button1_url": "url",
     * "button1_req": "req",
     * "button2_name": "看看考试",
     * "button2_url": "url",
     * "button2_req": "req",
     * "button3_name": "看看作业",
     * "button3_url": "url",
     * "button3_req": "req",
     * }
     *
     * @param json
     * @return
     */
    public static List<BtnInfo> getFromJson(String json) {
        List<BtnInfo> btnInfos = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(json);
            // Each index is probed on its own, so gaps are allowed. With button0 and button2
            // present and button1 missing, the result is two entries in that order.
            for (int i = 0; i < 4; i++) {
                String btnName = String.format(BTN_NAME_FORMAT, i);
                String btnUrl = String.format(BTN_URL_FORMAT, i);
                String btnReq = String.format(BTN_REQ_FORMAT, i);
                // optString returns an empty string for a missing key, which the check below
                // treats as absent.
                String btnNameValue = jo.optString(btnName);
                String btnUrlValue = jo.optString(btnUrl);
                String btnReqValue = jo.optString(btnReq);
                // Example: name "A" with request "r" and no url is kept as BtnInfo("A", "", "r").
                // A name with neither url nor request is dropped. Every unused index also logs
                // this error.
                if (TextUtils.isEmpty(btnNameValue) || (TextUtils.isEmpty(btnUrlValue) && TextUtils.isEmpty(btnReqValue))) {
                    Logger.e("BtnInfoHelper", "remind json to btn name or cmp is empty " + json);
                } else {
                    btnInfos.add(new BtnInfo(btnNameValue, btnUrlValue, btnReqValue));
                }

            }
        } catch (Exception e) {
            // Malformed JSON throws in the constructor, before any entry is added, so the caller
            // gets an empty list.
            e.printStackTrace();
        }
        return btnInfos;
    }
}
