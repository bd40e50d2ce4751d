/*
 * Eagerly created singleton that maps a command string to the interceptor for that command.
 * Interceptors found by AnnotationServiceLoader are registered at construction under their getCmd
 * value. More can be added later through registerInterceptor, which replaces any interceptor
 * already held for the same id.
 */
package com.nd.module_im.sysMsg;

import android.text.TextUtils;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.HashMap;
import java.util.Iterator;

public class SysMsgInterceptorRegistry {
    private HashMap<String, ISysMsgInterceptor> interceptors;
    private static SysMsgInterceptorRegistry instance = new SysMsgInterceptorRegistry();

    private SysMsgInterceptorRegistry() {
        loadInterceptors();
    }

    private void loadInterceptors() {
        interceptors = new HashMap<>();
        AnnotationServiceLoader<ISysMsgInterceptor> interceptorLoader = AnnotationServiceLoader.load(ISysMsgInterceptor.class);
        Iterator<ISysMsgInterceptor> iterator = interceptorLoader.iterator();
        ISysMsgInterceptor interceptor;
        while (iterator.hasNext()) {
            interceptor = iterator.next();
            String cmd = interceptor.getCmd();
            // Interceptors that report an empty or null command are skipped. When two share a
            // command, the one loaded later stays registered.
            if (!TextUtils.isEmpty(cmd)) {
                registerInterceptor(cmd, interceptor);
            }
        }
    }

    public static SysMsgInterceptorRegistry getInstance() {
        return instance;
    }

    public void registerInterceptor(String id, ISysMsgInterceptor interceptor) {
        if (interceptors == null) {
            interceptors = new HashMap<>();
        }
        interceptors.put(id, interceptor);
    }

    public ISysMsgInterceptor getInterceptor(String id) {
        // Returns null for an unknown id.
        return interceptors.get(id);
    }
}
