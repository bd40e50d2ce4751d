package com.nd.sdp.live.impl.play.infs;

/**
 * 工具栏的回调函数接口
 */

public interface IToolsBarCallback {
}
