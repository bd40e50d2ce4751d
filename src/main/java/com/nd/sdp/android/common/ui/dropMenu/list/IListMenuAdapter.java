package com.nd.sdp.android.common.ui.dropMenu.list;

import com.nd.sdp.android.common.ui.dropMenu.base.IDropMenuDataItem;

import java.util.List;

/**
 * 列表区域的适配器
 */
public interface IListMenuAdapter<T extends IDropMenuDataItem> {

    /**
     * @return 是否显示图标
     */
    boolean isShowIcon();

    /**
     * 设置是否显示图标
     * @param status 是否显示图标
     */
    IListMenuAdapter setShowIcon(boolean status);

    /**
     * 设置字体大小
     * @param size 字体大小
     */
    IListMenuAdapter setTextSize(int size);

    int getTextSize();

    /**
     * @return 返回数据列表
     */
    List<T> getData();

    /**
     * 设置数据列表
     */
    IListMenuAdapter setData(List<T> list);

    /**
     * 添加数据到内容列表中
     */
    IListMenuAdapter addData(T item);

    /**
     * 获取数据项的最小高度
     */
    int getMinHeight();
}
