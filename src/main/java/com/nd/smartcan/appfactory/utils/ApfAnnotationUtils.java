/*
 * Registers a component's event handlers by reflection. injectApfEvent asks getAnnotationMethods
 * for the component's public methods that carry ApfEvent. It then registers each one that names an
 * event with the framework's event service, keyed by the component's id and the method's name.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfEvent;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 注解工具类
 */
public class ApfAnnotationUtils {

    /**
     * 注册处理者
     *
     * @param context    当前上下文
     * @param className  类名
     * @param apfObjBase apf处理者的基类
     * @return 注册成功的事件数
     */
    public static int injectApfEvent(Context context, String className, LazyComponentBase apfObjBase) {
        // Returns the number of handlers registered before any exception. An exception stops the
        // loop and is logged with className, which is otherwise only checked for emptiness.
        int registerCount = 0;
        try {

            if (null == apfObjBase
                    || null == context
                    || null == className
                    || className.isEmpty()) {
                Logger.i("ApfAnnotationUtils", "----auto register event handler-- 入参为空，无法自动注册");
                return registerCount;
            }

            List<Method> methods = getAnnotationMethods(apfObjBase, ApfEvent.class);
            if (null == methods || methods.size() == 0) {
                return registerCount;
            }

            for (Method method : methods) {
                //过滤掉没有注解
                ApfEvent apfEvent = method.getAnnotation(ApfEvent.class);
                if (null == apfEvent) {
                    continue;
                }

                //注册事件处理者
                String eventName = apfEvent.handlerEventName();
                Logger.i("ApfAnnotationUtils", "----auto register event handler--" + eventName + " methodName is " + method.getName() + "   " + apfObjBase.getId());
                // Methods whose annotation has an empty event name are skipped and not counted.
                if (!TextUtils.isEmpty(eventName)) {
                    // Registration uses the component's own context and id, not the context
                    // argument, which is only checked for null. isSyn is passed through unchanged.
                    AppFactory.instance().getIApfEvent().registerEvent(apfObjBase.getContext(), eventName, apfObjBase.getId(), method.getName(), apfEvent.isSyn());
                    registerCount++;
                }
            }
        } catch (Exception e) {
            Logger.e("ApfAnnotationUtils", " 注解方式注册事件处理出现异常 id " + className + " " + e.getMessage());
        }
        return registerCount;
    }

    /**
     * 获取某个类含有注解的method列表
     */
    @Nullable
    public static List<Method> getAnnotationMethods(Object targetObj, Class<? extends Annotation> targetType) {
        // Returns null for a null target, otherwise a possibly empty list. getMethods yields only
        // public methods, inherited ones included, in no fixed order, so non-public handlers are
        // never found.
        if (null == targetObj) {
            return null;
        }

        Class objClass = targetObj.getClass();
        Method[] methods = objClass.getMethods();

        if (null == methods || methods.length <= 0) {
            return null;
        }
        List<Method> methodLists = new ArrayList<Method>();
        for (Method method : methods) {
            if (method.isAnnotationPresent(targetType)) {
                methodLists.add(method);
            }
        }
        return methodLists;
    }
}
