package com.nd.android.weiboui.business;

import android.text.TextUtils;

import com.nd.android.weiboui.bean.PostParam;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * The users' privacy choices that a post has to respect: users who do not allow being mentioned
 * (uid to the name they are mentioned by). Their "@name" mentions are taken out of a microblog's
 * or comment's text before it is sent.
 */
public enum PrivacyManager {
    INSTANCE;

    private final Map<Long, String> mForbidAtUsers = new HashMap<>();

    /** Records a user who does not allow being mentioned, as the privacy query answered. */
    public synchronized void putForbidAtUser(long uid, String name) {
        mForbidAtUsers.put(uid, name);
    }

    public String filterMicroblogATContent(PostParam postParam) throws DaoException {
        return filter(postParam.getContent());
    }

    public String filterCommentATContent(PostParam postParam) throws DaoException {
        return filter(postParam.getContent());
    }

    private synchronized String filter(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String result = content;
        for (String name : mForbidAtUsers.values()) {
            if (!TextUtils.isEmpty(name)) {
                result = result.replace("@" + name + " ", "").replace("@" + name, "");
            }
        }
        return result;
    }

    /** Forgets the choices (the user changed). */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.mForbidAtUsers.clear();
        }
    }
}
