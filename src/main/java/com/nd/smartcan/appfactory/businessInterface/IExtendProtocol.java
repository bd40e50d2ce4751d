/*
 * Deprecated contract that builds a support-library Fragment for the page described by a PageUri.
 */
package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 扩展协议接口类型--废弃
 */
@Deprecated
public interface IExtendProtocol {
    Fragment getFragment(Context context, PageUri pageUri);
}
