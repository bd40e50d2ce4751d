package com.nd.smartcan.subapp.outInterface;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.Map;

/**
 * 获取外部引用接口声明，维护一份Lightcomponet备份。通过重载实现动态下发内存配置信息
 */
public interface IExternalAccess {

    /**
     * 添加本地LightComponent配置项，仅仅更新LightComponets内存对象，不做实际存储。影响&{@see com.nd.smartcan.subapp.subapp.SubAppUtils.localAlreadyExistSubApp}
     * @param component
     */
    void addLightComponent(LightComponent component, boolean isSilence);

    /**
     * 更新LightComponent配置项，仅仅更新LightComponets内存对象，会根据plugin id 遍历查询 影响&{@see com.nd.smartcan.subapp.subapp.SubAppUtils.localAlreadyExistSubApp}
     * @param component
     */
    void updateLightComponentWithItem(LightComponent component, boolean isSilence);

    /**
     * 根据plugin id 遍历查询 影响&{@see com.nd.smartcan.subapp.subapp.SubAppUtils.localAlreadyExistSubApp}
     * @return
     */
    List<LightComponent> getLightComponents();

    /**
     * 根据plugin id 遍历查询 影响&{@see com.nd.smartcan.subapp.subapp.SubAppUtils.localAlreadyExistSubApp}
     * @param pluginId
     * @return
     */
    LightComponent getLightComponent(String pluginId);

    /**
     * 获取对本地desktopResource的写操作权限
     * @param strContext
     * @param strPath
     */
    void setJsonConfig(Context strContext, String strPath, String componentId, int nLocalConfigVerion);


    /**
     * 获取respos更新服务器地址
     * @return
     */
    String getSubAppUpdateHost(String protocol);

    /**
     * 获取当前用户ID
     * @return
     */
    long getUid();


    /**
     * Unlike getPage, goPage and goPageForResult in BusinessControl, these are the raw page
     * operations that BusinessControl calls once a component is present or the protocol is react
     * or plugin.
     */
    PageWrapper getOriginalPage(Context context, PageUri pageUri);

    void goOriginalPage(Context context, PageUri pageUri);

    /**
     * Called with the caller's listener unchanged, so the result and request code flow straight
     * back to it.
     */
    void goOriginalPageForResult(PageUri pageUri, ICallBackListener onCallBackListener);

    /**
     * 获取Fragment
     * @param context
     * @param pageUri
     * @return
     */
    Fragment getFragment(Context context, PageUri pageUri);

    /**
     * 执行同步http请求
     * @param strHost 地址
     * @param isPost 是否Post请求
     * @param mapParams 请求参数
     * @param strUrl 请求路径
     * @return
     */
    String doHttpRequest(String strHost,final boolean isPost, Map<String, Object> mapParams, String strUrl) throws ResourceException;
}
