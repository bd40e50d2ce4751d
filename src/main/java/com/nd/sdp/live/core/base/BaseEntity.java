/*
 * Abstract Parcelable base for entities, kept through code shrinking by Keep; subclasses implement
 * the parceling methods.
 */
package com.nd.sdp.live.core.base;

import android.os.Parcelable;
import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public abstract class BaseEntity implements Parcelable {
    public BaseEntity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
