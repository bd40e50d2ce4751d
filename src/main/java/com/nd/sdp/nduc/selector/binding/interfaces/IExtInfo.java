package com.nd.sdp.nduc.selector.binding.interfaces;

/**
 * 刷新列表的Item的辅助显示信息（通过setExtInfo，更改ItemTree的内容）。
 */
public interface IExtInfo {
    /***
     * 设置可以显示的辅助信息
     *  @param info 要显示的辅助信息
     */
    void setExtInfo(String info);
}
