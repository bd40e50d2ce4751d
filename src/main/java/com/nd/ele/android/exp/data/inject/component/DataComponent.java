/*
 * Declares the single injection point for BaseManager and keeps one process-wide component in
 * Instance. init installs a chosen component, and get lazily builds a default
 * DaggerProDataComponent when none was installed. init must run before the first get for its
 * component to serve those injections.
 */
package com.nd.ele.android.exp.data.inject.component;

import android.support.annotation.NonNull;

import com.nd.ele.android.exp.data.service.manager.BaseManager;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 数据服务模块依赖注入 Component 接口定义
 */
public interface DataComponent {

    void inject(BaseManager manager);

    class Instance {

        /**
         * Null until init or the first get; later calls of get return this same object.
         */
        private static DataComponent sComponent;

        public Instance() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /***
         * 初始化 Data Component
         * @param component dataComponent
         */
        public static void init(@NonNull DataComponent component) {
            // Replaces any earlier component; managers injected before keep the APIs they already
            // got. Passing null makes the next get build the default.
            sComponent = component;
        }

        /**
         * 获取 Data Component 实例
         * @return DataComponent
         */
        public static DataComponent get() {
            // Builds the default component only when none is set, so repeated get calls return one
            // shared instance.
            if (sComponent == null) {
                sComponent = DaggerProDataComponent.builder().build();
            }
            return sComponent;
        }
    }
}
