package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for React Native's com.facebook.react.bridge.ReactContext: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class ReactContext extends ContextWrapper {
    private CatalystInstance mCatalystInstance;
    private WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        mCatalystInstance = catalystInstance;
    }

    public CatalystInstance getCatalystInstance() {
        return mCatalystInstance;
    }

    public boolean hasActiveCatalystInstance() {
        return mCatalystInstance != null && !mCatalystInstance.isDestroyed();
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return mCatalystInstance == null ? null : mCatalystInstance.getNativeModule(nativeModuleInterface);
    }

    /**
     * A call made on a JavaScript module, kept since there is no JavaScript to receive it.
     */
    public static final class JSModuleCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSModuleCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args;
        }
    }

    private final List<JSModuleCall> mJSModuleCalls = new ArrayList<JSModuleCall>();

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.getName().equals("equals") ? proxy == args[0]
                                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                    : jsInterface.getName();
                        }
                        synchronized (mJSModuleCalls) {
                            mJSModuleCalls.add(new JSModuleCall(jsInterface.getSimpleName(), method.getName(), args));
                        }
                        return null;
                    }
                });
    }

    /**
     * @return the calls made on JavaScript modules so far
     */
    public List<JSModuleCall> getJSModuleCalls() {
        synchronized (mJSModuleCalls) {
            return new ArrayList<JSModuleCall>(mJSModuleCalls);
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    /**
     * Set by the instance manager as the host activity changes.
     */
    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<Activity>(activity);
    }

    public void onHostDestroy() {
        mCurrentActivity = null;
    }
}
