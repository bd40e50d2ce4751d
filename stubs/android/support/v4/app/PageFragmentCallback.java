package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/*
 * Stand-in for the page fragment callback of the maker's extended support library (not served by
 * Maven Central): lets a plugin page fragment take its context and inflater from the host.
 */
public interface PageFragmentCallback {
    void onCreate(BasePageFragment pageFragment);

    LayoutInflater getLayoutInflater(BasePageFragment pageFragment, Bundle savedInstanceState);

    Context getContext(BasePageFragment pageFragment);

    void onDestroy(BasePageFragment pageFragment);
}
