package com.nd.android.backpacksystem.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.nd.android.backpacksystem.fragment.MybagFragment;
import com.nd.app.factory.goodquestion.R;

/** The expired items of my bag (the bag page's header button, when the component shows it). */
public class InvalidActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.bp_fragment_container);
        setContentView(container);
        setTitle(R.string.bp_invalid_items);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bp_fragment_container, MybagFragment.newInstance(false, -1L, true, true)).commit();
        }
    }
}
