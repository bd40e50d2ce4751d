package com.nd.smartcan.webview.global;

import android.app.Activity;

import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobComponentFactory;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import java.util.Map;

/**
 * Factory是全局工厂类的入口 ， 需要通过这个类创建WebView对象，通过该类获取其他需要对象
 *
  */
public interface IWebViewFactory {
    
    /**
     * 创建一个全新的WebView
     * 
     * @param activity 构造WebView中的activity对象
     * @param container 构造WebView的容器
     * @return IWebView对象
     */
    public IWebView createWebView(Activity activity, IWebViewContainer container);
    
    /**
     * 创建一个全新的WebView
     * 
     * @param activity 构造WebView中的activity对象
     * @param container 构造WebView的容器
     * @param map  扩展属性
     * @return IWebView对象
     */
    public IWebView createWebView(Activity activity, IWebViewContainer container, Map map);
    
    /**
     * 获取一个对象
     * 
     * @return AbsActivity对象
     */
    public AbsActivity getAbsActivity();
    
    /**
     * 获取一个对象
     * 
     * @return IJsAccessControl对象
     */
    public IJsAccessControl getAccessControl();

    /**
     * 获取一个对象
     * 
     * @return IGlobBridge对象
     */
    public IGlobBridge getJsBridge();
    
    /**
     * 获取一个对象
     * 
     * @return IWebConfigManager对象
     */
    public IWebConfigManager getWebConfigManager();
    
    /**
     * 获取一个对象
     * 
     * @return 组件工厂对象
     */
    public IGlobComponentFactory getGlobComponentFactory();
}
