/*
 * Keeps an in-memory map from wrong-reason tag id to display text, held by a lazily created
 * singleton, and uses it to turn a question's user tags into reason strings. The set, add, delete
 * and update methods change the map, and getWrongReasons reads it so that cached text replaces the
 * value on a tag. Only updateWrongReason notifies the registered listeners. Only getInstance is
 * synchronized, so the map and listener list have no locking of their own.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.data.model.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错误原因缓存信息管理类
 */
public class WrongReasonsCacheManager {

    // 默认错误原因的id，列表中只有这一项时返回空列表
    public static final String DEFAULT_WRONG_REASON_ID = "f0000000-0000-0000-0000-000000000001";
    private static WrongReasonsCacheManager sInstance;

    /**
     * This stays null until set, add or update creates it, so readers check it for null first.
     */
    private Map<String, String> mWrongReasons;
    private List<OnWrongReasonRefreshListener> listeners = new ArrayList<>();

    private WrongReasonsCacheManager() {
    }

    public static final synchronized WrongReasonsCacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new WrongReasonsCacheManager();
        }
        return sInstance;
    }

    /**
     * Returns null for a null or empty tag list. Otherwise it returns the values of WRONG_REASON
     * tags in order, skipping the default id, with a non-empty cached text taking the place of the
     * tag's value. For example, tags [default, A with value "x" and cached "y"] give ["y"]. A list
     * holding only the default tag gives an empty list.
     */
    public List<String> getWrongReasons(List<UserTag> userTags) {
        List<String> wrongReasons = null;

        if (userTags != null && !userTags.isEmpty()) {
            wrongReasons = new ArrayList<>();
            for (UserTag userTag : userTags) {

                if (TagType.WRONG_REASON.getName().equals(userTag.getTagType())) {

                    if (DEFAULT_WRONG_REASON_ID.equals(userTag.getUserTagId())) {
                        if (userTags.size() == 1) {
                            break;
                        }
                    } else {
                        String value = userTag.getTagValue();

                        if (mWrongReasons != null) {
                            String newValue = mWrongReasons.get(userTag.getUserTagId());
                            if (!TextUtils.isEmpty(newValue)) {
                                value = newValue;
                            }
                        }

                        wrongReasons.add(value);
                    }
                }
            }
        }

        return wrongReasons;
    }

    public void setWrongReasons(List<UserTag> userTags) {
        // The old map is replaced, not merged, so ids absent from the new tags are dropped. A null
        // or empty list leaves an empty map rather than null. When ids repeat, the last tag's
        // value is kept.
        mWrongReasons = new HashMap<>();

        if (userTags != null && !userTags.isEmpty()) {

            for (UserTag userTag : userTags) {
                mWrongReasons.put(userTag.getUserTagId(), userTag.getTagValue());
            }
        }
    }

    public void addWrongReason(UserTag userTag) {
        if (userTag != null) {
            if (mWrongReasons == null) {
                mWrongReasons = new HashMap<>();
            }

            mWrongReasons.put(userTag.getUserTagId(), userTag.getTagValue());
        }
    }

    public void deleteWrongReason(UserTag userTag) {
        // With no map yet, there is nothing to remove and the call does nothing.
        if (userTag != null && mWrongReasons != null) {
            mWrongReasons.remove(userTag.getUserTagId());
        }
    }

    /**
     * Stores the text, even null, under the id and then tells every listener in the order they
     * were added. This is the only change that notifies listeners.
     */
    public void updateWrongReason(String tagId, String wrongReason) {
        if (mWrongReasons == null) {
            mWrongReasons = new HashMap<>();
        }

        mWrongReasons.put(tagId, wrongReason);

        if (listeners != null) {
            for (OnWrongReasonRefreshListener listener : listeners) {
                listener.onRefresh(tagId, wrongReason);
            }
        }
    }

    /**
     * Null listeners are ignored. The same listener added twice is stored twice and is called
     * twice per update.
     */
    public void addOnWrongReasonRefreshListener(OnWrongReasonRefreshListener listener) {
        if (listeners != null && listener != null) {
            listeners.add(listener);
        }
    }

    public void removeOnWrongReasonRefreshListener(OnWrongReasonRefreshListener listener) {
        if (listeners != null && listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Called by updateWrongReason with the tag id and the new text after the map has been updated.
     */
    public interface OnWrongReasonRefreshListener {

        void onRefresh(String tagId, String wrongReason);
    }

}
