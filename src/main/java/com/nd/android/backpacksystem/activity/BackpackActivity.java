package com.nd.android.backpacksystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.nd.android.backpacksystem.data.BpContants;
import com.nd.android.backpacksystem.fragment.MybagFragment;
import com.nd.app.factory.goodquestion.R;

/**
 * The backpack component's bag page (cmp://com.nd.social.backpack/myPack): my bag, gift boxes and
 * tickets ({@link BackpackFragment}); given a user (uid), my bag to choose an item to send to
 * that user (the sent item's receiver is handed back to the caller).
 */
public class BackpackActivity extends FragmentActivity {

    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.bp_fragment_container);
        setContentView(container);
        if (savedInstanceState != null) {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.bp_fragment_container);
            return;
        }
        Intent intent = getIntent();
        String uid = intent.getStringExtra(BpContants.KEY_UID);
        if (TextUtils.isEmpty(uid)) {
            BackpackFragment fragment = new BackpackFragment();
            Bundle args = new Bundle();
            args.putString(BpContants.KEY_NEED_BACK_BUTTON, BpContants.VALUE_NEED_BACK_BUTTON);
            fragment.setArguments(args);
            mFragment = fragment;
        } else {
            long toUid;
            try {
                toUid = Long.parseLong(uid);
            } catch (NumberFormatException e) {
                toUid = -1L;
            }
            String award = intent.getStringExtra(BpContants.KEY_EXTEND);
            boolean showSuccessTip = !"false".equals(intent.getStringExtra(BpContants.KEY_IS_SHOW_SUCCESS_TIP));
            mFragment = MybagFragment.newInstance(true, toUid, true, false, award == null ? "" : award, showSuccessTip);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.bp_fragment_container, mFragment).commit();
    }

    /**
     * The user chooser is started from the item dialog with this activity, so its answer comes
     * here: the bag page takes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment instanceof BackpackFragment) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
