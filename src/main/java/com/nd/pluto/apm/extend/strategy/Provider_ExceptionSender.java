/*
 * Service provider whose provide() returns a one-element fixed-size list naming
 * ExceptionSenderImp, the implementation class this module offers through the IServiceProvider
 * mechanism.
 */
package com.nd.pluto.apm.extend.strategy;

import android.support.annotation.Keep;

import com.nd.android.exception.ExceptionSenderImp;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_ExceptionSender implements IServiceProvider{
    public Provider_ExceptionSender() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                new Class[]{ExceptionSenderImp.class}
        );
    }
}
