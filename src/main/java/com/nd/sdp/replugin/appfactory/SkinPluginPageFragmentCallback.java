/*
 * Page fragment callback that gives a BasePageFragment a skinned, themed context and layout
 * inflater. It also forwards onCreate to an optional wrapped plugin callback. The skin context is
 * built lazily on the first getContext call and cached in this instance. getLayoutInflater and
 * every later call therefore share it, and onDestroy tears down the skin tied to that cached
 * context.
 */
package com.nd.sdp.replugin.appfactory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.app.BasePageFragment;
import android.support.v4.app.PageFragmentCallback;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.nd.android.skin.Skin;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * {@link BasePageFragment} callback
 */
@Keep
public class SkinPluginPageFragmentCallback implements PageFragmentCallback {

    /**
     * Optional delegate; only onCreate is forwarded to it, and a null delegate turns onCreate into
     * a no-op.
     */
    @Nullable
    private PageFragmentCallback mPluginPageFragmentCallback;

    public SkinPluginPageFragmentCallback(@Nullable PageFragmentCallback pPluginPageFragmentCallback) {
        mPluginPageFragmentCallback = pPluginPageFragmentCallback;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(BasePageFragment pageFragment) {
        if (mPluginPageFragmentCallback != null) {
            mPluginPageFragmentCallback.onCreate(pageFragment);
        }
    }

    @Override
    public LayoutInflater getLayoutInflater(BasePageFragment pageFragment, Bundle savedInstanceState) {
        // Inflates from the skinned, themed context rather than the fragment's own, so inflated
        // views pick up the CommonBase theme and skin.
        return LayoutInflater.from(getContext(pageFragment));
    }

    /**
     * Null until the first getContext call, then reused for every fragment passed to this callback
     * instance.
     */
    private Context mSkinContext;

    @Override
    public Context getContext(BasePageFragment pBasePageFragment) {
        // Built from whichever fragment arrives first. Later fragments handled by the same
        // instance get that same cached context.
        if (mSkinContext == null) {
            Context superContext = pBasePageFragment.getSuperContext();
            Context skinSystemContext = Skin.wrap(superContext);
            // The theme wraps the skin-wrapped super context, so theme attributes resolve on top
            // of the skin resources.
            Context contextWrapper = new ContextThemeWrapper(skinSystemContext, R.style.CommonBase_Theme);

            Activity activity = pBasePageFragment.getActivity();
            Skin.getSkin(contextWrapper).init(contextWrapper, Skin.getSystemSkinContext(), activity, 0);
            mSkinContext = contextWrapper;
        }

        return mSkinContext;
    }

    @Override
    public void onDestroy(BasePageFragment basePageFragment) {
        // Uses the cached context, so getContext must already have run for this callback before
        // onDestroy.
        Skin.getSkin(mSkinContext).destory();
    }
}
