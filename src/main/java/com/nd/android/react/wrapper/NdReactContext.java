/*
 * Holds a ReactApplicationContext together with an integer id, both fixed at construction. The
 * static getRandomId draws any int, including negatives, from a new Random on each call, and
 * NdReactFragment uses it to key its instances in a shared map.
 */
package com.nd.android.react.wrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Random;

public class NdReactContext {
    private static final int INVALID_ID = -1;
    private ReactApplicationContext mReactApplicationContext;
    private int mId;

    public NdReactContext(ReactApplicationContext reactApplicationContext, int id) {
        mReactApplicationContext = reactApplicationContext;
        mId = id;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    public int getId() {
        return mId;
    }

    public static int getRandomId() {
        Random random = new Random();
        return random.nextInt();
    }
}
