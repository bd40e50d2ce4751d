/*
 * Builds the paged address for the subject list, with an optional name filter. With no key, only
 * $offset and $limit are sent. Otherwise the key is URL-encoded as UTF-8 and added as name.
 */
package com.nd.android.im.chatroom_sdk.dao.info.getSubjectList;

import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 获取话题列表
 */

public class GetSubjectListDao extends SimpleDao<GetSubjectResult> {

    private int mStart = 0;
    private int mLimit = 0;
    private String mKey;

    public GetSubjectListDao(int start, int limit, String key) {
        this.mStart = start;
        this.mLimit = limit;
        this.mKey = key;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        String uri;
        // TextUtils.isEmpty treats null and "" the same, so either one leaves the name parameter
        // out.
        if (TextUtils.isEmpty(mKey)) {
            String url = ServerUrl.getUrl() + "/api/subjects?$offset=%d&$limit=%d";
            uri = String.format(url, mStart, mLimit);
        } else {
            String url = ServerUrl.getUrl() + "/api/subjects?$offset=%d&$limit=%d&name=%s";
            try {
                // URLEncoder uses form encoding, so a key "a b" is sent as "a+b".
                String key = URLEncoder.encode(mKey, "UTF-8");
                uri = String.format(url, mStart, mLimit, key);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // This falls back to the key as given if UTF-8 were not available, a charset every
                // Java platform is required to support.
                uri = String.format(url, mStart, mLimit, mKey);
            }
        }

        return uri;
    }
}
