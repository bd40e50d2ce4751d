/*
 * Defines what each component exposes to shared code: the Android Context it runs in, its unique
 * ID, and which of three kinds it is.
 */
package com.nd.smartcan.frame.event;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 组件环境的总接口,用于获取所需要的公共资源
 */
public interface IComponentContext {

    /**
     * 获取当前组件所用的android context环境
     * @return android的context对象
     */
    Context getContext();

    /**
     * 获取组件的类型
     * @return 组件类型，{@link ComponentType}
     */
    ComponentType getComponentType();

	/**
	 * 获取当前所在组件的ID
	 * @return 组件的唯一标识ID
	 */
    String getComponentId();

    /**
     * 组件的类型
     */
    enum ComponentType {
        Cmp,

        Http,

        React;

        /**
         * Runs once for each constant when ComponentType is first loaded; it sets no state.
         */
        ComponentType() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

    }

}
