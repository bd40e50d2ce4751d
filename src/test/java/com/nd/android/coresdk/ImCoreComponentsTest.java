package com.nd.android.coresdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.coresdk.component.IMCoreComponent;
import com.nd.sdp.im.robot.ImRobotComponent;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The IM core and IM robot components as the app factory creates them from the generated
 * component list at start (TestApplication).
 */
@RunWith(RobolectricTestRunner.class)
public class ImCoreComponentsTest {

    @Test
    public void frameworkCreatesTheImCoreComponents() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.im.im-coresdk") instanceof IMCoreComponent);
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.im-robot") instanceof ImRobotComponent);
    }
}
