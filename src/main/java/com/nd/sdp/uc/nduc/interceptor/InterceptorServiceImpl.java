/*
 * Runs a list of interceptors in order, each one asynchronously through a callback.
 * doInterceptions starts at index 0; each interceptor gets a wrapping callback whose onContinue
 * recurses to the next index and whose onInterrupt forwards to the caller's callback. Once the
 * index passes the end of the list, the caller's onContinue receives the final param. An empty
 * list continues immediately.
 */
package com.nd.sdp.uc.nduc.interceptor;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 拦截服务实现，拦截链的预处理实现
 */

public class InterceptorServiceImpl implements InterceptorService {

    private static final String TAG = InterceptorServiceImpl.class.getSimpleName();

    private List<Interceptor> interceptors;

    public InterceptorServiceImpl(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void doInterceptions(final InterceptorParam param, final InterceptorCallback callback) {
        // With no interceptors, the caller continues at once with the unchanged param.
        if (CollectionUtils.isEmpty(interceptors)) {
            callback.onContinue(param);
            return;
        }

        // Catches only exceptions thrown on this call stack, including those from later
        // interceptors that continue synchronously. Failures on other threads must come back
        // through onInterrupt.
        try {
            execute(0, param, interceptors, callback);
        } catch (Exception e) {
            callback.onInterrupt(e);
        }

    }

    /**
     * 拦截链执行
     *
     * @param index        索引
     * @param param        数据
     * @param interceptors 拦截器链
     * @param callback     回调
     */
    private void execute(int index, final InterceptorParam param, final List<Interceptor> interceptors,
                         final InterceptorCallback callback) {
        if (index < interceptors.size()) {
            Interceptor interceptor = interceptors.get(index);
            final String interceptorName = interceptor.getClass().getName();
            Logger.i(TAG, "执行拦截器：" + interceptorName);
            // A final copy of index for the anonymous callback to capture.
            final int count = index;
            interceptor.process(param, new InterceptorCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onContinue(InterceptorParam param) {
                    Logger.i(TAG, "拦截器：" + interceptorName + "返回继续");
                    // Passes on the param the interceptor returned, which may differ from the one
                    // it received. Example: with three interceptors, if the second one interrupts,
                    // the third never runs and the caller gets onInterrupt once.
                    execute(count + 1, param, interceptors, callback);
                }

                @Override
                public void onInterrupt(Throwable e) {
                    Logger.i(TAG, "拦截器：" + interceptorName + "返回拦截，e=" + (null == e ? "null" : e.getMessage()));
                    callback.onInterrupt(e);
                }
            });
        } else {
            // Reached when index equals the size, meaning every interceptor continued.
            callback.onContinue(param);
        }
    }
}
