/*
 * Turns StatusInfoKey lists into Request objects and, for one template and user, reads cached user
 * data from memory to decide what the view shows at once and which item ids to fetch again.
 * getRequestList builds one request per key. infoKeys2requests groups keys by template through
 * p_s2ssl, which drops duplicate uid/status pairs, then splits each group into batches of 20.
 * getBizUserDataAfterBizTemplate falls back to a default view callback when cached data is
 * missing, incomplete or invalid. It posts fetches through IBuffer, passing 0 for missing data, 1
 * for the time-filtered ids and 4 for ids without cache.
 */
package com.nd.sdp.userinfoview.single.utils;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.Pair;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.Request;
import com.nd.sdp.userinfoview.sdk.StatusInfoKey;
import com.nd.sdp.userinfoview.sdk.StatusUid;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.GroupViewCallbackManager;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 获取本地存储数据，并对其作出处理
 * 1、获取request列表
 * 2、获取并中存储信息的获取
 */
public final class BufferUtil {
    private static final String TAG = "BufferUtil";
    private BufferUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 建立请求消息
     */
    public static List<Request> getRequestList(List<StatusInfoKey> statusInfoKeys) {
        // Builds one Request per input key, each with exactly one StatusUid, and does no grouping
        // or deduplication; empty input gives an empty list.
        List<Request> requests = new ArrayList<>();
        for (StatusInfoKey statusInfoKey : statusInfoKeys) {
            Request.Builder builder = new Request.Builder();
            builder.setTemplateId(statusInfoKey.getInfoKey().getTemplateId());
            builder.setExtraParams(statusInfoKey.getInfoKey().getExtraParams());
            builder.setItemIdList(statusInfoKey.getItemIdList());
            List<StatusUid> statusUids = new ArrayList<>();
            statusUids.add(new StatusUid(statusInfoKey.getDataStatus(), statusInfoKey.getInfoKey().getUid(), statusInfoKey.getRequestSourceType()));
            builder.setStatusUids(statusUids);
            requests.add(builder.createRequest());
        }
        return requests;
    }

    /**
     * Unlike getRequestList, merges keys that share a template into shared requests, so the
     * request count depends on distinct templates and uid batches, not on the number of keys.
     */
    public static List<Request> infoKeys2requests(List<StatusInfoKey> statusInfoKeys) {
        Map<String, Pair<Map<String, String>, List<StatusUid>>> s2ssl =
                BufferUtil.p_s2ssl(statusInfoKeys);
        List<Request> requests = new ArrayList<Request>();
        Set<String> templateIdList = s2ssl.keySet();
        // Order follows HashMap key order, so requests are not in input order by template.
        for (String templateId : templateIdList) {
            Pair<Map<String, String>, List<StatusUid>> statusUids = s2ssl
                    .get(templateId);
            List<StatusUid> sp = statusUids.second;

            // at most 20 StatusUid per Request
            for (int i = 0 ; i < sp.size(); i += 20) {
                Request.Builder builder = new Request.Builder();
                builder.setTemplateId(templateId);
                // Extra params come from the first key seen for this template; later keys with
                // other params still join the same batch.
                builder.setExtraParams(statusUids.first);
                // Item ids also come from the first key with this template, and the lookup is
                // repeated for every batch.
                builder.setItemIdList(getItemIdList(templateId, statusInfoKeys));
                // Caps each batch at 20. For example, 45 uids give i = 0, 20, 40 with lengths 20,
                // 20 and 5.
                int length = sp.size() - i > 20 ? 20 : sp.size() - i;
                List<StatusUid> n_su = new ArrayList<StatusUid>(length);
                for (int c = 0; c < length; c++) {
                    n_su.add(sp.get(i + c));
                }
                builder.setStatusUids(n_su);
                requests.add(builder.createRequest());
            }
        }
        return requests;
    }

    /**
     * 按templateId对StatusInfoKey分组，相同uid和dataStatus只保留一个
     * @return {@code Map<String, Pair<Map<String, String>, List<StatusUid>>>} :(templateId, (paramsMap, statusUid))
     */
    @NonNull
    @VisibleForTesting
    public static HashMap<String, Pair<Map<String, String>, List<StatusUid>>> p_s2ssl(List<StatusInfoKey> statusInfoKeys) {

        // Keyed by template id; each value pairs the first key's extra params with the
        // deduplicated StatusUid list.
        HashMap<String, Pair<Map<String, String>, List<StatusUid>>> s2ssl = new HashMap<>();
        for (StatusInfoKey statusInfoKey : statusInfoKeys) {
            InfoKey infoKey = statusInfoKey.getInfoKey();
            String component = infoKey.getTemplateId();
            long uid = infoKey.getUid();
            int dataStatus = statusInfoKey.getDataStatus();
            if (s2ssl.containsKey(component)) {
                boolean contains = false;
                List<StatusUid> value = s2ssl.get(component).second;
                // A linear scan over the group's uids, so cost grows with the square of uids per
                // template. The loop does not stop at the first match.
                for (StatusUid statusUid : value) {
                    if (statusUid.getUid() == uid && statusUid.getDataStatus() == dataStatus) {
                        contains = true;
                    }
                }
                // For a duplicate uid and data status, the first key's request source type is kept
                // and later ones are dropped.
                if (!contains) {
                    value.add(new StatusUid(dataStatus, uid, statusInfoKey.getRequestSourceType()));

                }
            } else {
                List<StatusUid> value = new ArrayList<StatusUid>();
                value.add(new StatusUid(dataStatus, uid, statusInfoKey.getRequestSourceType()));
                Map<String, String> extraParams = infoKey.getExtraParams();
                Pair<Map<String, String>, List<StatusUid>> pair = new Pair<>(extraParams, value);
                s2ssl.put(component, pair);
            }
        }
        return s2ssl;
    }


    /**
     * 根据templateId 获取itemId，只返回第一组值，多组值被忽略
     */
    private static List<String> getItemIdList(String templateId, List<StatusInfoKey>  statusInfoKeyList) {
        // Stays null when no key matches. infoKeys2requests only passes templates taken from the
        // same list, so a match exists there.
        List<String> itemIdList = null;
        for(StatusInfoKey statusInfoKey:statusInfoKeyList){
            if (statusInfoKey.getInfoKey().getTemplateId().equals(templateId)) {
                itemIdList = statusInfoKey.getItemIdList();
                break;
            }
        }
        return itemIdList;
    }

    /**
     * biz -> dbData -> request
     */
    public static BizUserData getBizUserDataAfterBizTemplate(@NonNull BizTemplate bizTemplate, long uid
            , Map<String, String> extraParams, String sourceType, IViewManagerG.IRequest request, IUIVSOperator mIUIVSOperator, long INVALID_DURATION, IBuffer mIBuffer) {

        BizUserData bizUserData = null;
        String component = bizTemplate.getTemplateId();
        // A supplied request's own source type overrides the sourceType argument.
        String curSourceType = request == null? sourceType : request.getSourceType();
        String cacheName = mIUIVSOperator.getUserRemarkNameFromMemory(uid);

        // With no template items there is nothing to look up, so only the default view is shown,
        // no fetch is posted and null is returned.
        if (bizTemplate.getTemplateList().isEmpty()) {
            //templateList is empty
            Log.i(TAG, bizTemplate.getTemplateId() + ",templateList is empty");
            Util.createDefaultViewCallback(request, component, uid, extraParams, cacheName);

        } else {
            // Collects the item ids this template needs; they drive both the memory lookup and the
            // fetches.
            List<String> itemIds = new ArrayList<>(bizTemplate.getTemplateList().size());
            for (DBTemplate d : bizTemplate.getTemplateList()) {
                itemIds.add(d.getItemId());
            }

            bizUserData = mIUIVSOperator.getUserDataFromMemory(component, uid, itemIds, extraParams);

            if (bizUserData == null) {
                // No cached data at all: shows the default view and asks for every template item
                // with flag 0.
                Log.i(TAG, bizTemplate.getTemplateId() + " ,uid=" + uid + ",noLocalUserData");
                Util.createDefaultViewCallback(request, component, uid, extraParams, cacheName);
                // no local bizUserData
                mIBuffer.postRequest(component, uid, itemIds, extraParams, -1, 0, curSourceType);

            } else {
                List<DBUserData> userDataList = bizUserData.getUserDataList();
                // Cached data without any items is treated the same as no data: default view and a
                // full fetch with flag 0.
                if (userDataList == null || userDataList.isEmpty()) {
                    Log.i(TAG, bizTemplate.getTemplateId() + " ,uid=" + uid + ",noLocalUserDataItem");
                    Util.createDefaultViewCallback(request, component, uid, extraParams, cacheName);
                    // has no userData
                    mIBuffer.postRequest(component, uid, itemIds, extraParams, -1, 0, curSourceType);

                } else {
                    // View callbacks happen only when a request is given, but the refresh and
                    // missing-item fetches below run either way.
                    if (request != null) {
                        // Shows cached data only when every template item is present and at least
                        // one item passes Util.getValidUserData; otherwise it shows the default
                        // view.
                        if (hasAllData(userDataList, itemIds)) {
                            List<DBUserData> validUserDataList = Util.getValidUserData(userDataList);
                            if (validUserDataList.isEmpty()) {

                                Util.createDefaultViewCallback(request, component, uid, extraParams, cacheName);
                                // userData is Invalid
                            } else {
                                GroupViewCallbackManager.get().callbackGroupBizUserInfo(false, bizTemplate, bizUserData);
                            }

                        } else {
                            Util.createDefaultViewCallback(request, component, uid, extraParams, cacheName);
                            // userData has no all data
                        }
                    }

                    // The cutoff is now minus INVALID_DURATION. For example, now 1,000,000 ms and
                    // INVALID_DURATION 60,000 give 940,000; the returned ids are posted with flag
                    // 1.
                    List<String> needRefreshItemIds = Util.getNoNeedRefreshItemIdList(userDataList,
                            (System.currentTimeMillis() - INVALID_DURATION));

                    if (needRefreshItemIds != null && !needRefreshItemIds.isEmpty()) {
                        mIBuffer.postRequest(component, uid, needRefreshItemIds, extraParams, -1, 1, curSourceType);
                    }


                    // Ids that Util.getNoCacheItemIdList reports for the template's items against
                    // the cache are fetched with flag 4, separately from the time-based refresh.
                    List<String> noCacheItemIds = Util.getNoCacheItemIdList(itemIds, userDataList);
                    if (noCacheItemIds != null && !noCacheItemIds.isEmpty()) {
                        // data has lose
                        mIBuffer.postRequest(component, uid, noCacheItemIds, extraParams, -1, 4, curSourceType);
                    }
                }
            }
        }
        // Null when the template list is empty or memory held nothing; otherwise the cached data,
        // even if it is incomplete or invalid.
        return bizUserData;
    }

    /**
     * True only if every requested id appears at least once in the list. A null list gives false,
     * and an empty itemIds gives true.
     */
    private static boolean hasAllData(List<DBUserData> userDataList1, List<String> itemIds) {
        if (userDataList1 != null) {
            for (String itemId : itemIds) {
                boolean contains = false;
                for (DBUserData userData : userDataList1) {
                    if (itemId.equals(userData.getItemId())) {
                        contains = true;
                    }
                }
                if (!contains) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
