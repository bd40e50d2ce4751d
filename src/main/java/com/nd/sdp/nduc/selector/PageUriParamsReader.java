package com.nd.sdp.nduc.selector;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;

/**
 * 读取选择器页面地址里的参数（键见 {@link SelectorConstKey}），如
 * cmp://com.nd.sdp.component.nduc-selector/choose_user_multi?limit=5&amp;selectedIds=1,2&amp;selectedIdsType=2。
 * 缺少或格式不对的参数取默认值。
 */
public class PageUriParamsReader {

    private final PageUri mPageUri;

    public PageUriParamsReader(PageUri pageUri) {
        mPageUri = pageUri;
    }

    private String get(String key) {
        return mPageUri == null ? null : mPageUri.getParamHaveURLDecoder(key);
    }

    private long getLong(String key, long defaultValue) {
        String value = get(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private boolean getBoolean(String key) {
        return Boolean.parseBoolean(get(key));
    }

    /** 逗号分隔的 id 列表 */
    private ArrayList<Long> getIdList(String key) {
        ArrayList<Long> list = new ArrayList<>();
        String value = get(key);
        if (!TextUtils.isEmpty(value)) {
            for (String id : value.split(",")) {
                try {
                    list.add(Long.parseLong(id.trim()));
                } catch (NumberFormatException e) {
                    // skip a malformed id
                }
            }
        }
        return list;
    }

    /** 最多可选个数，默认 {@link SelectorConst#SELECTOR_DEFAULT_LIMIT}，不超过上限 */
    public int getLimit() {
        long limit = getLong(SelectorConstKey.LIMIT_SIZE, SelectorConst.SELECTOR_DEFAULT_LIMIT);
        if (limit <= 0) {
            limit = SelectorConst.SELECTOR_DEFAULT_LIMIT;
        }
        return (int) Math.min(limit, SelectorConst.SELECTOR_MAX_LIMIT);
    }

    public ArrayList<Long> getSelectedIdList() {
        return getIdList(SelectorConstKey.SELECTED_IDS);
    }

    /** 已选 id 的类型（强制、预选、禁止选），默认预选 */
    public int getSelectedType() {
        return (int) getLong(SelectorConstKey.SELECTED_IDS_TYPE, SelectorConst.SelectedIdType.PRE_SELECT);
    }

    public String getOverFlowTips() {
        return get(SelectorConstKey.OVER_FLOW_TIPS);
    }

    public long getRootOrgId() {
        return getLong(SelectorConstKey.ROOT_ORG_ID, 0);
    }

    public long getRootNodeId() {
        return getLong(SelectorConstKey.ROOT_NODE_ID, 0);
    }

    public ArrayList<Long> getRootIdList() {
        return getIdList(SelectorConstKey.ROOT_ID_LIST);
    }

    public boolean showHistory() {
        return getBoolean(SelectorConstKey.SHOW_HISTORY);
    }

    public boolean showCustomGroup() {
        return getBoolean(SelectorConstKey.SHOW_GROUP);
    }

    public String getTitle() {
        return get(SelectorConstKey.TITLE);
    }

    public int getAreaType() {
        return (int) getLong(SelectorConstKey.AREA_TYPE, 0);
    }
}
