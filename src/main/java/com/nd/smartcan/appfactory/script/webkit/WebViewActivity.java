package com.nd.smartcan.appfactory.script.webkit;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewActivityUtils;

/**
 * The screen of an app web page: a title bar ({@code R.id.toolbar}) over an {@link H5Fragment}.
 * The title comes from the "webview_title" extra; back goes back in the page's history first.
 */
public class WebViewActivity extends AppCompatActivity {
    private static final String FRAGMENT_TAG = "H5Fragment";

    private H5Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appfactory_webview_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra(WebViewConst.WEBVIEW_TITLE);
        toolbar.setTitle(TextUtils.isEmpty(title) ? "" : title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager manager = getSupportFragmentManager();
        mFragment = (H5Fragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = H5Fragment.newInstance(getIntent());
            manager.beginTransaction().add(R.id.ll_h5_fragment_contanier, mFragment, FRAGMENT_TAG).commit();
        }
        WebViewActivityUtils.registerFinishActivityWhenLogout(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mFragment == null || !mFragment.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        WebViewActivityUtils.unRegisterFinishActivityWhenLogout(this);
        super.onDestroy();
    }
}
