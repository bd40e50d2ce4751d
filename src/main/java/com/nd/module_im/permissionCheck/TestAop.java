/*
 * Writes a given integer age to the Android error log under the tag aop; the class holds no state.
 */
package com.nd.module_im.permissionCheck;

import android.support.annotation.Keep;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class TestAop {
    public TestAop() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void testSingleArgument(int age) {
        Log.e("aop", "TestAop test age:" + age);
    }
}
