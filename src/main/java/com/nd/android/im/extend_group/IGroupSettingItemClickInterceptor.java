package com.nd.android.im.extend_group;

import android.app.Activity;

import com.nd.sdp.android.proxylayer.Sortable;

import java.util.Map;

/**
 * 群设置 点击事件拦截器
 */
public interface IGroupSettingItemClickInterceptor extends Sortable {

    /**
     * action 群设置界面定义的的动作常量
     */
    String getAction();

    /**
     * @param pActivity 群设置 Activity
     * @param pGid      群Id
     * @param pParam    参数
     * @return true 拦截，后续环节不执行，false 不拦截 后续环节执行
     */
    boolean intercept(Activity pActivity, long pGid, Map<String, Object> pParam);

}
