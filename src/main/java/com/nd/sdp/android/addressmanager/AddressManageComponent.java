/*
 * Address-management component for the app factory. onInit reads the component's config to set the
 * address API host, and afterInit registers the default-address event. goPage, getPage and
 * goPageForResult open the address list or add-address screens. Before opening a screen or
 * querying, these methods write the business type, and in some cases the country, into static
 * fields, so later readers see that request's context. receiveEvent answers the registered
 * getDefaultAddress event synchronously, returning either the default address or an error code in
 * a MapScriptable.
 */
package com.nd.sdp.android.addressmanager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.addressmanager.activity.AddingAddressActivity;
import com.nd.sdp.android.addressmanager.activity.MyAddressListActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.Contants;
import com.nd.social.trade.sdk.address.IAddressConfig;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.ParamObj;
import com.nd.social.trade.sdk.address.service.IAddressService;
import com.nd.social.trade.sdk.address.service.impl.AddressService;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址管理组件
 */
public class AddressManageComponent extends ComponentBase {


    /**
     * goPage, getPage and goPageForResult handle only page URIs with this protocol; other URIs are
     * ignored or give null.
     */
    private static final String PAGE_PROTOCAL = "cmp";

    public AddressManageComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void afterInit() {
        // Maps the default-address event to the getDefaultAddress method name, which is the name
        // receiveEvent checks for, so the two constants must stay in step.
        super.afterInit();
        //一级事件注册
        AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(), Constants.EVENT_DEFAULT_ADDRESS_REQUEST,
                Constants.COMPONENT_ID, Constants.EVENT_CHECK_CRUSH_STATUS_REQUEST_METHOD_NAME, true);

    }


    @Override
    public void onInit() {
        // The host is set from getServerUrl, which adds a trailing slash, while initAPI later
        // supplies the raw configured value through getAddressUri.
        AddressSdkManager.getInstance().setHost_url(getServerUrl(Constants.SEVER_HOST));
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean bean = configManager.getServiceBean(Constants.COMPONENT_ID);
            initAPI(bean);
        }
    }

    /**
     * Returns null for an empty key and an empty string when the config manager or service bean is
     * missing. Otherwise it returns the configured property, adding a slash if none ends it, so
     * api/v1 becomes api/v1/. A null property is returned as null.
     */
    private String getServerUrl(String serverKey) {
        String serverIp = null;
        if (!TextUtils.isEmpty(serverKey)) {
            serverIp = "";
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            if (configManager != null) {
                IConfigBean bean = configManager.getServiceBean(Constants.COMPONENT_ID);
                if (bean != null) {
                    serverIp = bean.getProperty(serverKey , null);
                    if (!TextUtils.isEmpty(serverIp) && !serverIp.endsWith("/")) {
                        serverIp += "/";
                    }
                } else {
                    Log.e("GuardComponent", "++++can not find the key:" + serverKey);
                }
            }
        }
        return serverIp;
    }

    //初始化服务地址
    private void initAPI(final IConfigBean configBean) {
        // Registers the SDK config on each onInit; the anonymous class reads the captured bean at
        // every getAddressUri call.
        AddressSdkManager.getInstance().init(new IAddressConfig() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getAddressUri() {
                // Without the slash handling in getServerUrl; a null bean gives null.
                return configBean == null ? null : configBean.getProperty(Constants.SEVER_HOST, null);
            }
        });

    }



    @Override
    public void onDestroy() {

    }


    @Override
    public void goPage(Context context, PageUri p) {
        // A null URI or a different protocol does nothing, and the MyAddress page is the only page
        // name acted on.
        if (null != p && p.getProtocol().equals(PAGE_PROTOCAL)) {
            String pageName = p.getPageName();
            Map<String, String> params = p.getParam();
            if ("MyAddress".equals(pageName)) {
                final Intent intent = new Intent(context, MyAddressListActivity.class);
                String bizType = params.get(Constants.BIZ_TYPE);
                String country = params.get(Constants.COUNTRY);
                // An empty or missing biz type falls back to auction before the list activity
                // starts; the intent itself carries no extras.
                if(TextUtils.isEmpty(bizType)){
                    Constants.setBizTypeVaule("auction");
                }else{
                    Constants.setBizTypeVaule(bizType);
                }
                context.startActivity(intent);
            }
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri p) {
        if (null != p && p.getProtocol().equals(PAGE_PROTOCAL)) {
            String pageName = p.getPageName();
            if ("MyAddress".equals(pageName)) {
                return getPageWrapper(p);
            }
        }
        return null;
    }

    /**
     * Builds a wrapper for the address list activity, tagged with the first-grade page key and
     * value from Constants.
     */
    private PageWrapper getPageWrapper(PageUri p) {
        PageWrapper pageWrapper = new PageWrapper(MyAddressListActivity.class.getName(), p);
        pageWrapper.setParam(Constants.FIRST_GRADE_PAGE_KEY, Constants.FIRST_GRADE_PAGE_VALUE);
        return pageWrapper;
    }


    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable msg) {
        MapScriptable mapScriptable ;
        // Serves only the getDefaultAddress method with a non-null message; every other call goes
        // to the base class.
        if(Constants.EVENT_CHECK_CRUSH_STATUS_REQUEST_METHOD_NAME.equals(methodName) && null != msg ){
            IAddressService mAddressService = new AddressService();
            try {
                String bizType = (String) msg.get(Constants.BIZ_TYPE);
                String country  = (String) msg.get(Constants.COUNTRY);
                // The static biz type is set from the message and then read back into the query
                // parameters, so the lookup uses this event's value; the country goes to the SDK's
                // own static holder.
                Constants.setBizTypeVaule(bizType);
                Contants.setContryValue(country);
                ParamObj pobj=new ParamObj();
                pobj.setBizTypeVaule(Constants.getBizTypeVaule());
                Address address = mAddressService.getDefaultAddressDetail(pobj);
                // A missing default address still returns code 200, only without the consignee
                // info map, so callers tell the two cases apart by that key.
                if (address == null){
                    mapScriptable = new MapScriptable();
                    mapScriptable.put(Constants.ERROR_CODE,"200");
                } else {
                    StringBuilder addressStringBuilder = new StringBuilder(128);
                    Map<String,Object> map = new HashMap<>();
                    // The address text is the three area names followed by the detail address,
                    // joined with no separator.
                    addressStringBuilder.append(address.getArea_name1()).append(address.getArea_name2()).append(address.getArea_name3()).append(address.getAddress());
                    map.put(Constants.CONSIGNEE,address.getConsignee());
                    map.put(Constants.MOBILE,address.getMobile());
                    map.put(Constants.ADDRESS,addressStringBuilder.toString());
                    map.put(Constants.ADDRESS_ID,address.getId());
                    mapScriptable = new MapScriptable();
                    mapScriptable.put(Constants.CONSIGNEE_INFO_SELECTED,map);
                    mapScriptable.put(Constants.ERROR_CODE,"200");
                }

            } catch (DaoException e) {
                mapScriptable = new MapScriptable();
                mapScriptable.put(Constants.ERROR_CODE,"250");
                mapScriptable.put(Constants.ERROR_MESSAGE,context.getResources().getString(R.string.addrmgr_event_return_message));//其他
            }

        } else {
            mapScriptable = super.receiveEvent(context, methodName ,msg );
        }
        return mapScriptable;
    }

    @Override
    public void goPageForResult(PageUri p, ICallBackListener callBackListener) {
        if (null != p && p.getProtocol().equals(PAGE_PROTOCAL)) {
            Map<String, String> params = p.getParam();
            String bizType = params.get(Constants.BIZ_TYPE);
            String country = params.get(Constants.COUNTRY);
            // Both biz type and country must be non-empty; otherwise the method returns without
            // starting anything or calling back.
            if(TextUtils.isEmpty(bizType) || TextUtils.isEmpty(country)){
                return;
            }
            String pageName = p.getPageName();
            // getDefaultAddress opens the list, and addDefaultAddress opens the add screen with a
            // flag to skip the list. Both start for a result with the listener's request code; any
            // other page name does nothing.
            if ("getDefaultAddress".equals(pageName)) {
                Intent intent = new Intent(callBackListener.getActivityContext(), MyAddressListActivity.class);
                Constants.setBizTypeVaule(bizType);
                Contants.setContryValue(country);
                callBackListener.getActivityContext().startActivityForResult(intent, callBackListener.getRequestCode());
            }else if("addDefaultAddress".equals(pageName)){
                Intent intent = new Intent(callBackListener.getActivityContext(), AddingAddressActivity.class);
                intent.putExtra(Constants.ADD_ADDRESS_WITHOUT_LIST, true);
                Constants.setBizTypeVaule(bizType);
                Contants.setContryValue(country);
                callBackListener.getActivityContext().startActivityForResult(intent, callBackListener.getRequestCode());
            }
        }

    }
}
