package com.nd.module_im.im.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.fragment.RecentContactFragment;
import com.nd.smartcan.appfactory.component.ItemOnClickListener;

/**
 * The chat list page (cmp://com.nd.social.im/chat_list, the main page's chat tab): shows the
 * recent contact fragment and hands it the tab's clicks (a click on the shown tab goes to the
 * next unread conversation).
 */
public class RecentContactActivity extends FragmentActivity implements ItemOnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_recent_contact);
        if (getSupportFragmentManager().findFragmentByTag(RecentContactFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.im_chat_fl_recent_contact, new RecentContactFragment(), RecentContactFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void itemOnClick(boolean isChange) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(RecentContactFragment.TAG);
        if (fragment instanceof RecentContactFragment) {
            ((RecentContactFragment) fragment).itemOnClick(isChange);
        }
    }
}
