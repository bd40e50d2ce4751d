package com.nd.hy.ele.android.search.view.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.depend.EleSearchManagerComponent;

import javax.inject.Inject;

/**
 * Base of the search pages' activities: the search service (injected).
 */
public abstract class BaseActivity extends BaseEleCompatActivity {

    @Inject
    ClientApi mClientApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EleSearchManagerComponent.Instance.get().inject(this);
        super.onCreate(savedInstanceState);
    }
}
