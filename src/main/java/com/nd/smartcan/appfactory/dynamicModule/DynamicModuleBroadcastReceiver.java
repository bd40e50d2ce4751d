/*
 * Reacts to the local install-complete broadcast on behalf of a DynamicModuleActivity. If the
 * activity's parent implements IContainInterface, the placeholder fragment is swapped in place for
 * the page's fragment. Otherwise the receiver records that the page should be opened and finishes
 * the activity, leaving navigation to the activity's onDestroy.
 */
package com.nd.smartcan.appfactory.dynamicModule;

import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.ACTION_DYNAMIC_MODULE_INSTALLED;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

public class DynamicModuleBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = DynamicModuleBroadcastReceiver.class.getSimpleName();
    private FragmentActivity mActivity;
    private String mPageUri;
    /**
     * Defaults to false and is set only on the finishing path. DynamicModuleActivity reads it in
     * onDestroy to decide whether to open the page.
     */
    private boolean mShouldGoPageOnDestroy;

    public DynamicModuleBroadcastReceiver(FragmentActivity activity, String pageUri) {
        mActivity = activity;
        mPageUri = pageUri;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "DynamicModuleBroadcastReceiver onReceive");
        // A null intent or any other action is ignored.
        if (intent != null && ACTION_DYNAMIC_MODULE_INSTALLED.equals(intent.getAction())) {
            Logger.d(TAG, "DynamicModuleBroadcastReceiver onReceive ACTION_DYNAMIC_MODULE_INSTALLED");
            // Hosted inside a container, the page replaces the placeholder in place. Standalone,
            // the activity is closed and the page is opened afterwards.
            if (mActivity.getParent() instanceof IContainInterface) {
                changeFragment();
            } else {
                mShouldGoPageOnDestroy = true;
                mActivity.finish();
            }
        }
    }

    private void changeFragment() {
        // An empty page URI leaves the placeholder showing, and the activity stays open.
        if (TextUtils.isEmpty(mPageUri)) {
            Log.e(TAG, "pageUri is null, can't change fragment");
            return;
        }
        // A null fragment also leaves the placeholder in place.
        Fragment businessFragment = AppFactory.instance().getIApfPage().getFragment(mActivity, new PageUri(mPageUri));
        if (businessFragment == null) {
            Log.e(TAG, "businessFragment is null, can't change fragment");
            return;
        }
        // Replaces android.R.id.content, the same container that holds the placeholder fragment.
        mActivity.getSupportFragmentManager()
                 .beginTransaction()
                 .replace(android.R.id.content, businessFragment)
                 .commit();
    }

    public boolean isShouldGoPageOnDestroy() {
        return mShouldGoPageOnDestroy;
    }
}
