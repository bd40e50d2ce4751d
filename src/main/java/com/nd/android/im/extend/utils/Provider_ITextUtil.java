/*
 * Lists TextUtilInjecter as the only class this provider supplies for ITextUtil. TextUtil uses
 * only the first ITextUtil its loader returns.
 */
package com.nd.android.im.extend.utils;

import android.support.annotation.Keep;

import com.nd.module_im.common.utils.TextUtilInjecter;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_ITextUtil implements IServiceProvider {
    public Provider_ITextUtil () {
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }



    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                TextUtilInjecter.class);
    }
}
