package com.nd.android.backpacksystem.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.nd.android.backpacksystem.fragment.ElectronicTicketFragment;
import com.nd.app.factory.goodquestion.R;

/** The tickets I used or that ran out (the tickets tab's history button). */
public class ElectronicHistoryActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.bp_fragment_container);
        setContentView(container);
        setTitle(R.string.bp_electronic_history);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bp_fragment_container, ElectronicTicketFragment.Instance.createInstance(null, true, true)).commit();
        }
    }
}
