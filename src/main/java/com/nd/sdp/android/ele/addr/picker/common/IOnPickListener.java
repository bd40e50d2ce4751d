package com.nd.sdp.android.ele.addr.picker.common;

import java.util.List;

/**
 * 当picker点击确定时回调
 * 
 */
public interface IOnPickListener<DataModel extends IModel> {
    /**
     * 回调结果
     *
     * @param strs 文本结果
     * @param ext 其他描述结果
     */
    void onPickResult(List<String> strs, List<DataModel> ext);
}
