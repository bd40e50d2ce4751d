/*
 * Passes component lifecycle and event callbacks to each IComponentLifeCycle in a set: init,
 * after-init, async after-init, destroy, login, logout and named events. Every method returns
 * without effect when the set or context is null, then calls the matching callback on each element
 * in the set's iteration order. These helpers impose no order between phases; callers choose which
 * one to trigger.
 */
package com.nd.module_im.im.util;

import android.content.Context;

import com.nd.android.im.extend.interfaces.IComponentLifeCycle;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Set;

/**
 * 组件生命周期回调相关工具类
 */
public class ComponentLifeCycleUtils {
    public static <T extends IComponentLifeCycle> void onInit(Set<T> iComponentLifeCycles, Context context){
        if(iComponentLifeCycles == null || context == null){
            return;
        }

        // An exception thrown by one component ends the loop, so components after it miss the
        // callback.
        for(T iComponentLifeCycle : iComponentLifeCycles){
            iComponentLifeCycle.onInit(context);
        }
    }

    public static <T extends IComponentLifeCycle> void afterInit(Set<T> iComponentLifeCycles, Context context){
        if(iComponentLifeCycles == null || context == null){
            return;
        }

        for(T iComponentLifeCycle : iComponentLifeCycles){
            iComponentLifeCycle.afterInit(context);
        }
    }

    public static <T extends IComponentLifeCycle> void afterInitByAsyn(Set<T> iComponentLifeCycles, Context context){
        if(iComponentLifeCycles == null || context == null){
            return;
        }

        // The loop itself runs on the calling thread, calling each element one after another.
        for(T iComponentLifeCycle : iComponentLifeCycles){
            iComponentLifeCycle.afterInitByAsyn(context);
        }
    }

    public static <T extends IComponentLifeCycle> void onDestroy(Set<T> iComponentLifeCycles, Context context){
        if(iComponentLifeCycles == null || context == null){
            return;
        }

        for(T iComponentLifeCycle : iComponentLifeCycles){
            iComponentLifeCycle.onDestroy(context);
        }
    }

    public static <T extends IComponentLifeCycle> void loginEvent(Set<T> iComponentLifeCycles, Context context, MapScriptable loginInfo){
        if(iComponentLifeCycles == null || context == null){
            return;
        }

        // loginInfo is not null-checked and is passed unchanged to every component.
        for(T iComponentLifeCycle : iComponentLifeCycles){
            iComponentLifeCycle.loginEvent(context,loginInfo);
        }
    }

    public static <T extends IComponentLifeCycle> void logOutEvent(Set<T> iComponentLifeCycles, Context context, MapScriptable logOutInfo){
        if(iComponentLifeCycles == null || context == null){
            return;
        }

        // logOutInfo is passed unchecked to every component, exactly as loginInfo is in
        // loginEvent.
        for(T iComponentLifeCycle : iComponentLifeCycles){
            iComponentLifeCycle.logOutEvent(context,logOutInfo);
        }
    }

    public static <T extends IComponentLifeCycle> void receiveEvent(Set<T> iComponentLifeCycles, Context context, String eventName, MapScriptable data){
        if(iComponentLifeCycles == null || context == null){
            return;
        }

        // eventName and data are forwarded unchecked to every component, so each component
        // receives every event.
        for(T iComponentLifeCycle : iComponentLifeCycles){
            iComponentLifeCycle.receiveEvent(context,eventName,data);
        }
    }

}
