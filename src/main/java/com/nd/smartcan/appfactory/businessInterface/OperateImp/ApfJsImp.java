/*
 * Forwards JavaScript bridge work to shared helpers: module and class registrations go to the
 * JsBridgeManager singleton, and calls into script go to InvokeJsMethodUtils, either synchronously
 * or with a callback. Apart from its log tag the class holds no state, so all registrations live
 * in the registry the singleton keeps.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfJs;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.utils.InvokeJsMethodUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import org.json.JSONObject;

public class ApfJsImp implements IApfJs {
    
    private final static String TAG = "IJsImp";
    
    public ApfJsImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * 注入js模块
     * 
     * @param js
     *            模块
     */
    @Override
    public void injectJsModule(IJsModule js) {
        // A null module, or one whose entry name is null or only whitespace, is logged and
        // dropped, so the registry never gets a module without a usable name; e.g. an entry name
        // of "  " trims to length 0 and is rejected.
        if (js == null) {
            Logger.w(TAG, "注入的jsModule发现是null 不能注入");
            return;
        }
        String name = js.getEntryName();
        if (name == null || name.trim().length() == 0) {
            Logger.w(TAG, "注入的jsModule发现是name 是空，不能注入");
            return;
        }
        // Reached only after both checks passed.
        JsBridgeManager.getInstance().registerJsBirdge(js);
    }
    
    /**
     * 注入javascript桥接类
     * 
     * @param bridgeName
     *            桥接代码的命名空间 建议Bridge_功能
     * @param bridgeClazz
     *            bridgeClazz必须实现IJsNewInstance的接口
     * @see IJsNewInstance
     */
    @Override
    public void injectClassToJs(String bridgeName, Class<? extends IJsNewInstance> bridgeClazz) {
        // The warning does not stop anything: the class is still registered below with the same
        // arguments, and a null class skips only the warning and is passed on as is.
        if (bridgeClazz != null) {
            Logger.e(TAG, "为了配合rn,injectClassToJs方法废弃，" + bridgeClazz.getName()
                    + " 请务必实现IJsInstance接口，并使用injectNativeToJs方法进行注入!");
        }
        JsBridgeManager.getInstance().registerJsClassBridge(bridgeName, bridgeClazz);
    }
    
    @Override
    public void injectNativeToJs(String bridgeName, Class<? extends IJsInstance> bridgeClazz) {
        // Same registry call as injectClassToJs, but without the warning and without any check of
        // the name or the class.
        JsBridgeManager.getInstance().registerJsClassBridge(bridgeName, bridgeClazz);
    }
    
    /**
     * 异步调用Javascript SDK
     * 
     * @param mSmcContext
     *            上下文
     * @param bridgeName
     *            模块名
     * @param method
     *            方法名
     * @param data
     *            传入方法的参数，JSONObject类型
     * @param callback
     *            回调
     */
    @Override
    public void invokeJsSDKAsync(SmcContext mSmcContext, String bridgeName, String method,
            JSONObject data, IJsCallBack callback) {
        // Arguments are passed through unchecked, and the result reaches the caller through
        // callback rather than as a return value.
        InvokeJsMethodUtils.invokeAsync(mSmcContext, bridgeName, method, data, callback);
    }
    
    /**
     * 无回调的js的方法
     */
    @Override
    public Object invokeJsSDKSync(SmcContext mSmcContext, String bridgeName, String method,
            JSONObject data) {
        // Returns whatever InvokeJsMethodUtils.invokeSync yields, unchanged, so the caller must
        // know what type to cast it to.
        return InvokeJsMethodUtils.invokeSync(mSmcContext, bridgeName, method, data);
    }
    
}
