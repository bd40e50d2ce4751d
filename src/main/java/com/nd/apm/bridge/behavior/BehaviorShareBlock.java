/*
 * Shared data block named "behavior" that keeps behavior strings in a LimitQueue built with 50.
 * getValue ignores its key: it joins the queued entries in iteration order, adds a newline after
 * each one and puts the text under "logcat".
 */
package com.nd.apm.bridge.behavior;

import android.support.annotation.NonNull;

import com.nd.apm.bridge.ILoaderShareBlock;
import com.nd.apm.utils.LimitQueue;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * @Description 用户行为数据共享
 */
public class BehaviorShareBlock extends ILoaderShareBlock {
    private LimitQueue<String> behaviorQueue;
    private final static String NAME = "behavior";

    public BehaviorShareBlock() {
        super(NAME);
        if (Boolean.FALSE) {
            //保留对ImAppFix的类引用
            System.out.println(ImAppFix.class);
        }
    }

    private LimitQueue<String> getBehaviorQueue() {
        // The queue is created on first use, so getValue before any put returns an empty "logcat"
        // string instead of failing.
        if (behaviorQueue == null) {
            behaviorQueue = new LimitQueue<String>(50);
        }
        return behaviorQueue;
    }

    public void putBehaviorString(String behaviorString) {
        getBehaviorQueue().offer(behaviorString);
    }

    private String behaviorQueue2String(LimitQueue<String> queue) {
        StringBuffer sb = new StringBuffer();
        Iterator<String> it = queue.iterator();
        while (it.hasNext()) {
            String ts = it.next();
            // Entries "a" and "b" give "a\nb\n", so the last line also ends with a newline.
            sb.append(ts).append("\n");
        }
        return sb.toString();
    }

    @NonNull
    @Override
    public JSONObject getValue(String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("logcat", behaviorQueue2String(getBehaviorQueue()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
