/*
 * Supplies three page classes from the tmalarm page package to the service loader, presumably as
 * the IReroute handlers that PageProxy loads.
 */
package com.nd.android.im.remind.appFactory.page;

import android.support.annotation.Keep;

import com.nd.android.im.tmalarm.ui.component.page.impl.ComPageAccepRequest;
import com.nd.android.im.tmalarm.ui.component.page.impl.ComPageRefuseRequest;
import com.nd.android.im.tmalarm.ui.component.page.impl.ComPageRequestDetail;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

/**
 * Keep keeps this provider through code shrinking, since nothing refers to it directly.
 */
@Keep
public final class Provider_IReroute implements IServiceProvider {
    public Provider_IReroute() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Order here may decide which handler PageProxy picks first when two report the same page
        // name.
        return Arrays.asList(new Class[]{
                ComPageRefuseRequest.class
                , ComPageAccepRequest.class
                , ComPageRequestDetail.class
        });
    }
}
