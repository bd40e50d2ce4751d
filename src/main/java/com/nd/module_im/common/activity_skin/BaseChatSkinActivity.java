package com.nd.module_im.common.activity_skin;

import android.os.Bundle;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * The base of the chat screens, whose look the chat skin may change in parts
 * ({@link ChatPartialSkinUtils}); subscriptions bind to its lifecycle through
 * {@link #getActivityLifecycleProvider()}.
 */
public class BaseChatSkinActivity extends CommonBaseCompatActivity {

    private final ChatLifecycle mLifecycle = new ChatLifecycle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.onEvent(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycle.onEvent(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycle.onEvent(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        mLifecycle.onEvent(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycle.onEvent(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycle.onEvent(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    public ActivityLifecycleProvider getActivityLifecycleProvider() {
        return mLifecycle;
    }
}
