/*
 * Empty abstract Serializable base class; subclasses inherit serializability, and @Keep asks code
 * shrinkers to retain it.
 */
package com.nd.apm.net.bean;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@Keep
public abstract class MarsNetEntity implements Serializable {
    public MarsNetEntity() {
        // 仅引用ImAppFix类，永不执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
