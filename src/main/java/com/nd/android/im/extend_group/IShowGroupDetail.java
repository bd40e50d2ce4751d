/*
 * A handler that may display a group's details. Its show method returns true when it handled the
 * request.
 */
package com.nd.android.im.extend_group;

import android.content.Context;

import com.nd.sdp.android.proxylayer.Sortable;

import java.util.HashMap;

/**
 * 显示群详情
 */
public interface IShowGroupDetail extends Sortable {

    boolean show(Context pContext, long pGid, boolean pIsMyGroup, HashMap<String, Object> pDetail);


}
