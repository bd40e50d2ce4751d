/*
 * Reports analytics events through AppFactory, either after any method or constructor annotated
 * with EventTrigger or through direct calls to triggerEvent. init must run first to store the
 * application context. Until then, the annotation path and the two-argument overload report
 * nothing, because the null-context check skips them. Every overload funnels into the
 * four-argument triggerEvent. That method packs the operation name, event id and optional
 * parameter into a MapScriptable, fires "appfactory_data_analytics_event", and logs and swallows
 * any exception.
 */
package com.nd.module_im.common.helper.aop;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.ConstructorSignature;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.AnnotatedElement;

@Aspect
public class EventAspect {
    /**
     * Matches execution of any method carrying the EventTrigger annotation; the constructor
     * pointcut below does the same for annotated constructors.
     */
    private static final String POINTCUT_METHOD = "execution(@com.nd.module_im.common.helper.aop.EventTrigger * *(..))";
    private static final String POINTCUT_CONSTRUCTOR = "execution(@com.nd.module_im.common.helper.aop.EventTrigger *.new(..))";
    //  注意 context 为 applicationContext 才能保证一直有效
    private static Context mContext;

    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithEventTrigger() {}

    @Pointcut(POINTCUT_CONSTRUCTOR)
    public void constructorAnnotatedEventTrigger() {}

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    // 同时 weave 构造方法和普通方法
    @Around("methodAnnotatedWithEventTrigger() || constructorAnnotatedEventTrigger()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Signature signature = joinPoint.getSignature();
        // The woven call runs first, so if it throws, no event is reported and the exception
        // propagates. Its return value is handed back unchanged.
        Object result = joinPoint.proceed();
        AnnotatedElement annotated = signature instanceof ConstructorSignature
                ? ((ConstructorSignature) signature).getConstructor() : ((MethodSignature) signature).getMethod();
        // The annotation value must hold at least two strings: index 0 becomes the event id and
        // index 1 the parameter value.
        String[] strings = annotated.getAnnotation(EventTrigger.class).value();
        triggerEvent(strings[0], strings[1]);
        return result;
    }

    /**
     * 单独调用统计事件。
     * @param eventId       事件标示，需要统一定义
     * @param paramValue    事件参数
     */
    public static void triggerEvent(String eventId, String paramValue) {
        triggerEvent(mContext, "onEvent", eventId, paramValue);
    }

    /**
     * @param context       上下文
     * @param eventId       事件名
     * @param paramValue    事件参数
     */
    public static void triggerEvent(Context context, String eventId, String paramValue) {
        triggerEvent(context, "onEvent", eventId, paramValue);
    }

    /**
     * 事件触发上报。
     * @param context       上下文
     * @param methodName    事件名
     * @param eventId       事件标示，需要统一定义
     * @param paramValue    事件参数
     */
    public static void triggerEvent(Context context, String methodName, String eventId, String paramValue) {
        // A null context skips reporting entirely, without logging.
        if (context != null) {
            try {
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("operate_name", methodName);
                mapScriptable.put("operate_param", eventId);
                // A null or empty parameter is left out of the map rather than sent as an empty
                // entry.
                if (!TextUtils.isEmpty(paramValue)) {
                    mapScriptable.put("operate_param_map_value", paramValue);
                }
                AppFactory.instance().triggerEvent(mContext, "appfactory_data_analytics_event", mapScriptable);
            } catch (Exception e) {
                // Exceptions raised while reporting are only logged as warnings, so they do not
                // reach the caller.
                Logger.w("EventAspect", e.getMessage());
            }
        }
    }
}
