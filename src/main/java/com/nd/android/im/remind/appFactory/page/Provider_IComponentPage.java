/*
 * Supplies three page classes to the service loader through provide(), presumably so the lookup in
 * ComponentPageFactory can include them.
 */
package com.nd.android.im.remind.appFactory.page;

import android.support.annotation.Keep;

import com.nd.android.im.remindview.page.ComPageAppRemindSetting;
import com.nd.android.im.remindview.page.ComPageRemindDetail;
import com.nd.android.im.tmalarm.ui.component.page.impl.ComPageRemind;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

/**
 * Keep stops Android code shrinking from removing this class, which is reached only through the
 * service loader and not by direct reference.
 */
@Keep
public final class Provider_IComponentPage implements IServiceProvider {
    public Provider_IComponentPage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add to or
        // remove from it.
        return Arrays.asList(new Class[]{
                ComPageAppRemindSetting.class
                , ComPageRemindDetail.class
                , ComPageRemind.class
        });
    }
}
