package com.nd.sdp.android.ele.addr.picker.common;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * AbsPicker的Tab显示标题的接口
 *
 */
public interface ICreateTabTitle<DataModel extends IModel> {
    /**
     * 获取指定Tab对应的标题
     *
     * @param tabIndex Tab位置
     * @param tabData 当前tab对应的数据
     * @param tabDataList 该tab对应的数据列表
     * @return Tab标题
     */
    String onCreateTabTitle(int tabIndex, @Nullable DataModel tabData, @Nullable List<DataModel> tabDataList);

    /**
     * 获取指定Tab对应的默认标题
     *
     * @param tabIndex Tab位置
     * @return 当前位置Tab的默认标题
     */
    String onCreateDefaultTabTitle(int tabIndex);
}
