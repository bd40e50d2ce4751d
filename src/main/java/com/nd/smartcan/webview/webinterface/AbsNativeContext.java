/*
 * Adapter base for INativeContext that redeclares the two context-object put methods as abstract.
 * Each concrete native context must then supply its own single-entry and whole-map storage.
 */
package com.nd.smartcan.webview.webinterface;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.INativeContext;

import java.util.Map;

/**
 * 将{@link INativeContext}的部分方法抽取成抽象方法，适配器
 */
public abstract class AbsNativeContext implements INativeContext {

    public AbsNativeContext() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将K,V放入nativeContext内部
     * @param k key
     * @param v value
     */
    @Override
    public abstract void putContextObject(String k, Object v);

    /**
     * 将map集合内的数据放入nativeContext内部
     * @param map Map<k,v>
     */
    @Override
    public abstract void putContextObjectMap(Map<String, Object> map);

}
