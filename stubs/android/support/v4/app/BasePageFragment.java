package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/*
 * Stand-in for the page fragment of the maker's extended support library (not served by Maven
 * Central): a fragment whose context and inflater come from a callback class set for all pages.
 */
public class BasePageFragment extends Fragment {
    private static Class<? extends PageFragmentCallback> sCallbackClass;

    private PageFragmentCallback mCallback;

    /**
     * The callback class every page fragment made from now on uses (made with its no-argument
     * constructor).
     */
    public static void setPageFragmentCallbackClass(Class<? extends PageFragmentCallback> callbackClass) {
        sCallbackClass = callbackClass;
    }

    private PageFragmentCallback callback() {
        if (mCallback == null && sCallbackClass != null) {
            try {
                mCallback = sCallbackClass.newInstance();
            } catch (Exception e) {
                sCallbackClass = null;
            }
        }
        return mCallback;
    }

    /**
     * @return the fragment's own context, without the callback's
     */
    public Context getSuperContext() {
        return super.getContext();
    }

    @Override
    public Context getContext() {
        PageFragmentCallback callback = callback();
        return callback == null ? super.getContext() : callback.getContext(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageFragmentCallback callback = callback();
        if (callback != null) {
            callback.onCreate(this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        PageFragmentCallback callback = callback();
        return callback == null ? super.onGetLayoutInflater(savedInstanceState)
                : callback.getLayoutInflater(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        PageFragmentCallback callback = callback();
        if (callback != null) {
            callback.onDestroy(this);
        }
        super.onDestroy();
    }
}
