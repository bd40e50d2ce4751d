package com.nd.android.censorsdk;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.nd.android.censorsdk.bridge.SensitiveWordFilterReactPackage;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.react.NdInfoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The censor component as the app factory creates it from the component configuration at start:
 * after its asynchronous init the sensitive word filter is offered to React pages.
 */
@RunWith(RobolectricTestRunner.class)
public class CensorComponentTest {

    @Test
    public void filterOfferedToReactPages() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.sensitivewordfilter.sensitivewordfilter") instanceof CensorComponent);
        boolean offered = false;
        for (int i = 0; i < 100 && !offered; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (ReactPackage p : NdInfoProvider.defaultInstance().getCustomReactPackage()) {
                offered |= p instanceof SensitiveWordFilterReactPackage;
            }
            Thread.sleep(20);
        }
        assertTrue(offered);
    }
}
