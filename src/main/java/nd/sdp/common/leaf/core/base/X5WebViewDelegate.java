/*
 * Builds a web container inside a given ViewGroup and exposes its underlying Tencent X5 WebView
 * for setup. target checks its arguments and constructs the delegate. The constructor creates the
 * container, connects the app factory's event dispatcher, enables universal access from file URLs,
 * and adds the container view so it fills the parent. The chainable methods then configure
 * settings, clients and JavaScript bridges; some go through the container's own IWebView and
 * others act on the X5 WebView directly.
 */
package nd.sdp.common.leaf.core.base;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.script.webkit.impl.WebContainerFactory;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class X5WebViewDelegate {

    private WebContainerDelegate mDelegate;
    private WebView mWebView;

    private X5WebViewDelegate(Activity activity, ViewGroup container) {

        mDelegate = WebContainerFactory.generateWebContainerDelegate(activity,
                null,
                true,
                true);
        mDelegate.setDispatcher(AppFactory.instance().getAppFactoryEventManger());

        // The cast requires the container's view to be an X5 WebView; any other type fails with
        // ClassCastException during construction.
        mWebView = (WebView) mDelegate.getWebView().getView();
        setAllowUniversalAccessFromFileURLs(mWebView);

        container.addView(mDelegate.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Marks the container as embedded when the hosting activity's parent implements
        // IContainInterface.
        if (activity.getParent() instanceof IContainInterface) {
            mDelegate.setActivityInOtherContainer(true);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        // Goes through the container's IWebView, while loadBlank writes to the X5 WebView
        // directly.
        mDelegate.getWebView().loadUrl(url);
    }

    public void loadBlank() {
        mWebView.loadUrl("about:blank");
    }

    private void setAllowUniversalAccessFromFileURLs(WebView webView) {
        try {
            // Reflection is used on the runtime class of the settings object. Below API 16 the
            // call is skipped, and any failure is printed and ignored so construction still
            // finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
                if (method != null) {
                    method.invoke(webView.getSettings(), new Object[]{Boolean.valueOf(true)});
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static X5WebViewDelegate target(Activity activity, ViewGroup container) {
        // container is checked first, so when both arguments are null the container message is the
        // one thrown.
        if (container == null) {
            throw new IllegalArgumentException("Argument 'containerView' cannot be null!");
        }

        if (activity == null) {
            throw new IllegalArgumentException("Argument 'Activity' cannot be null!");
        }

        return new X5WebViewDelegate(activity, container);
    }

    public X5WebViewDelegate defaultSettings() {
        // Reads the settings from the same X5 WebView that mWebView holds.
        WebSettings webSetting = ((WebView) mDelegate.getWebView().getView()).getSettings();
        webSetting.setCacheMode(1);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSavePassword(false);


        mWebView.setScrollBarStyle(0);
        mWebView.setFocusable(true);
        mWebView.requestFocus();
        return this;
    }

    public X5WebViewDelegate setWebClient(IWebView.IWebClient client) {
        mDelegate.setWebClient(client);
        return this;
    }

    public X5WebViewDelegate setWebChromeClient(WebChromeClient client) {
        // Applied to the X5 WebView directly, whereas setWebClient hands its client to the
        // container.
        mWebView.setWebChromeClient(client);
        return this;
    }

    public void injectToJs(String component, Object obj) {
        // Uses the container's JS bridge, unlike registerJS, which calls addJavascriptInterface on
        // the X5 WebView itself.
        mDelegate.getWebView().getJsBridge().injectToJs(component, obj);
    }

    public X5WebViewDelegate registerJS(Object javaScriptInterface, String name) {
        mWebView.addJavascriptInterface(javaScriptInterface, name);
        return this;
    }
}
