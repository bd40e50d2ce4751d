package com.nd.android.im.extend.im.recent_contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 联系人，提供一个自定义布局的View.
 * 如果要使用该功能，必须同时返回一个IContactItem对象，
 * 即使是一个空的实现。原因看RecentContactAdapter
 * 的初始化部分
 *
 */
public interface IContactItemViewProvider {
    /**
     * 如果该contactType不想创建空间，就返回空
     * 该特性当前主要用于聊天界面右侧列表，
     * 缩减dp值等。
     * @param context
     * @return null表示不想创建此项item。
     */
    View createView(Context context, ViewGroup parent);
}
