/*
 * Fetches display info for a list of user ids from a REST service. The constructor fixes the ids,
 * the extra parameters and the URI's component and platform values. getUsersInfos POSTs these with
 * a timestamp and an extra header, mapping the reply to SMUserInfos. getUsersInfosFake skips the
 * network: it waits a random delay and parses JSON built locally from the same ids, so callers get
 * the same result type either way. mILog is injected in the constructor and used only by the fake
 * path.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.entity.SMUids;
import com.nd.sdp.userinfoview.sdk.internal.entity.SMUserInfos;
import com.nd.sdp.userinfoview.sdk.internal.util.HostUtil;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息展示
 *
 */
public final class UserInfoViewDao extends RestDao<Object> {

    private static final String TAG = "UserInfoViewDao";
    /**
     * User ids for the request body and the fake reply. The list is stored by reference, as given.
     */
    private final List<Long> mUids;
    private final Map<String, String> mExtraParams;
    /**
     * Values for the ${component} and ${platform} placeholders in the resource URI. They are
     * filled once in the constructor.
     */
    private final Map<String, String> mUriParams = new HashMap<>();
    @Inject
    ILog mILog;

    public UserInfoViewDao(String component, List<Long> uids, Map<String, String> extraParams) {
        // Injection runs first, so mILog is set before any method can use it.
        Dagger.instance.getSDKCmp().inject(this);
        mUids = uids;
        mExtraParams = extraParams;
        mUriParams.put("component", component);
        mUriParams.put("platform", "Android");
    }

    @Override
    protected String getResourceUri() {
        // The host is looked up under this component key each time the URI is built.
        // UIVSUtil.bindParam then binds the template's placeholders to mUriParams.
        String host = HostUtil.instance().getHost("com.nd.sdp.component.userinfo-view-single-app");
        String path = host + "/users/${component}/infos/actions/query?platform=${platform}";
        return UIVSUtil.bindParam(path, mUriParams);
    }

    public SMUserInfos getUsersInfos(long currentTimestamp) throws DaoException {
        // The body combines the ids, the extra parameters and the caller's timestamp. A
        // DaoException from the request passes through to the caller.
        SMUids params = new SMUids(mUids, mExtraParams, currentTimestamp);
        return post(getResourceUri(), params, null, SMUserInfos.class, getCustomHeaders());
    }

    @NonNull
    private HashMap<String, Object> getCustomHeaders() {
        // Builds a single header entry, _maf_header, holding a JSON object with two fixed values.
        // If a put throws, the map is returned empty.
        JSONObject mafHeadersMap = new JSONObject();
        HashMap<String, Object> clientHeader = new HashMap<>();
        try {
            mafHeadersMap.put("uivs-pom-version", "73");
            mafHeadersMap.put("uivs-git-revision", "226");
            clientHeader.put("_maf_header", mafHeadersMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return clientHeader;
    }

    public SMUserInfos getUsersInfosFake() throws DaoException {
        ObjectMapper objectMapper = new ObjectMapper();
        String s = getUidsJsonString(mUids);
        try {
            // 产生随机数进行模拟
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.setSeed(System.currentTimeMillis());
            int sleepTime = secureRandom.nextInt(1000);
            mILog.d(TAG, "sleep time=[" + sleepTime + "]");
            Thread.sleep(sleepTime);
            return objectMapper.readValue(s, SMUserInfos.class);
        } catch (IOException e) {
            mILog.w(TAG, EntLog.getMessage(e), e);
        } catch (InterruptedException e) {
            mILog.w(TAG, EntLog.getMessage(e), e);
        }

        return null;
    }

    @NonNull
    private static String getUidsJsonString(List<Long> mUids) {
        long now = System.currentTimeMillis();
        // The result is one JSON object with an items array. Each uid adds one element built from
        // the template below.
        String MY_JSON = "{\n" +
                "  \"items\": [\n" +
                "    ";
        // Per-user template with three placeholders: the first entry's id suffix (%s), its text
        // (%d) and user_id (%d), all filled with the same uid. now is concatenated in beforehand,
        // so every entry shares one cache_timestamp.
        final String ICON_JSON_FORMAT = "{\n" +
                "  \"infos\": [\n" +
                "    {\n" +
                "      \"id\": \"587e0c0345ce503140922a41-%s\",\n" +
                "      \"error_code\": 0,\n" +
                "      \"cache_timestamp\":" + now + ",\n" +
                "      \"filter\": {\n" +
                "        \"type\": \"TEXT\",\n" +
                "        \"text\": \"%d\",\n" +
                "        \"font_size\": \"6\",\n" +
                "        \"fg_color\": \"#666666\",\n" +
                "        \"bg_color\": \"#EEEEEE\",\n" +
                "        \"mono\": false,\n" +
                "        \"auto\": false\n" +
                "      }\n" +
                "    }\n" +
                "    ,{\n" +
                "      \"id\": \"587e0c0345ce503140922a41-D\",\n" +
                "      \"error_code\": 0,\n" +
                "      \"cache_timestamp\":" + now + ",\n" +
                "      \"filter\": {\n" +
                "        \"type\": \"LABEL\",\n" +
                "        \"text\": \"LABEL\",\n" +
                "        \"font_size\": \"6\",\n" +
                "        \"fg_color\": \"#666666\",\n" +
                "        \"bg_color\": \"#EEEEEE\",\n" +
                "        \"mono\": false,\n" +
                "        \"auto\": false\n" +
                "      }\n" +
                "    }\n" +
                "    ,{\n" +
                "      \"id\": \"587e0c0345ce503140922a41-f\",\n" +
                "      \"error_code\": 0,\n" +
                "      \"cache_timestamp\":" + now + ",\n" +
                "      \"filter\": {\n" +
                "        \"type\": \"TEXT\",\n" +
                "        \"text\": \"TEXT\",\n" +
                "        \"font_size\": \"6\",\n" +
                "        \"fg_color\": \"#666666\",\n" +
                "        \"bg_color\": \"#EEEEEE\",\n" +
                "        \"mono\": false,\n" +
                "        \"auto\": false\n" +
                "      }\n" +
                "    }\n" +
                "    ,{\n" +
                "      \"id\": \"587e0c0345ce503140922a41-3E\",\n" +
                "      \"error_code\": 0,\n" +
                "      \"cache_timestamp\":" + now + ",\n" +
                "      \"filter\": {\n" +
                "        \"dentry_id\": \"3434\",\n" +
                "        \"icon_size\": \"32\",\n" +
                "        \"type\": \"ICON\",\n" +
                "        \"text\": \"ICON\",\n" +
                "        \"font_size\": \"6\",\n" +
                "        \"fg_color\": \"#666666\",\n" +
                "        \"bg_color\": \"#EEEEEE\",\n" +
                "        \"mono\": false,\n" +
                "        \"auto\": false\n" +
                "      }\n" +
                "    }\n" +
                "    ,{\n" +
                "      \"id\": \"587e0c0345ce503140922a41-uE\",\n" +
                "      \"error_code\": 0,\n" +
                "      \"cache_timestamp\":" + now + ",\n" +
                "      \"filter\": {\n" +
                "        \"type\": \"LABEL\",\n" +
                "        \"text\": \"LABEL\",\n" +
                "        \"font_size\": \"6\",\n" +
                "        \"fg_color\": \"#666666\",\n" +
                "        \"bg_color\": \"#EEEEEE\",\n" +
                "        \"mono\": false,\n" +
                "        \"auto\": false\n" +
                "      }\n" +
                "    }\n" +
                "    ,{\n" +
                "      \"id\": \"587e0c0345ce503140922a41-EE\",\n" +
                "      \"error_code\": 0,\n" +
                "      \"cache_timestamp\":" + now + ",\n" +
                "      \"filter\": {\n" +
                "        \"type\": \"TEXT\",\n" +
                "        \"text\": \"TEXT\",\n" +
                "        \"font_size\": \"6\",\n" +
                "        \"fg_color\": \"#666666\",\n" +
                "        \"bg_color\": \"#EEEEEE\",\n" +
                "        \"mono\": false,\n" +
                "        \"auto\": false\n" +
                "      }\n" +
                "    }\n" +
                "  ],\n" +
                "  \"user_id\": %d\n" +
                "}";
        Iterator<Long> iterator = mUids.iterator();
        while (iterator.hasNext()) {
            Long next = iterator.next();
            // Locale.ROOT keeps %d output in ASCII digits whatever the device locale, so the JSON
            // stays parseable. For uid 42, the first entry's id ends in -42, its text is 42, and
            // user_id is 42.
            String format = String.format(Locale.ROOT, ICON_JSON_FORMAT, next, next, next);
            MY_JSON = MY_JSON + format;

            // A comma goes only between elements, so there is none after the last one. An empty
            // uid list gives an items array with no elements.
            if (iterator.hasNext()) {
                MY_JSON = MY_JSON + ",\n";
            }
        }

        // Closes the items array and the outer object opened in MY_JSON's first value.
        MY_JSON = MY_JSON + "\n  ]\n}";
        return MY_JSON;
    }
}
