package com.nd.smartcan.appfactory.businessInterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件方法注解类(异步方式下该事件可以被@Subscribe 订阅)
 * isSyn:是否同步执行
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApfEvent {
	/**
     * 是否同步执行
     */
    boolean isSyn();
    
    /**
     *事件名称
     */
    String handlerEventName();
}
