package com.nd.module_im.common.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nd.module_im.common.activity_skin.ChatLifecycle;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * The base of the IM module's plain fragments (the chat list, the contact pages): subscriptions
 * bind to the fragment's lifecycle (created, shown, destroyed) through
 * {@link #getFragmentLifecycleProvider()}, as the chat fragments' base does.
 */
public class BaseIMFragment extends Fragment {

    private final ChatLifecycle mLifecycle = new ChatLifecycle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.onEvent(ActivityEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycle.onEvent(ActivityEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycle.onEvent(ActivityEvent.RESUME);
    }

    @Override
    public void onPause() {
        mLifecycle.onEvent(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycle.onEvent(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mLifecycle.onEvent(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    public ActivityLifecycleProvider getFragmentLifecycleProvider() {
        return mLifecycle;
    }

    /**
     * A view of this fragment's layout, or null before the layout is made.
     */
    public View findViewById(@IdRes int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}
