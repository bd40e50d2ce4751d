package com.nd.sdp.im.important_remind.common.helper;

/**
 * 可结束的对象,一般来说指的是窗口
 *
 */
public interface IFinishable {

    /**
     * 结束窗口
     */
    void doFinish();

}
