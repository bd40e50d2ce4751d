package com.nd.sdp.android.component.plugin.setting.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Stands for a page of a component that lives in a plugin: it shows a spinner and asks the app
 * factory to open the real page, which waits until the plugin's component is loaded.
 */
public class FakePageActivity extends Activity {
    public static final String KEY_COMPONENT_ID = "fake_page_component_id";
    public static final String KEY_PLUGIN_NAME = "fake_page_plugin_name";
    public static final String KEY_URL = "fake_page_url";
    public static final String KEY_LOADED = "fake_page_loaded";

    /**
     * @return the page that stands for the page while the component is being loaded
     */
    public static PageWrapper getLoadingPage(PageUri pageUri, String componentId) {
        PageWrapper page = new PageWrapper(FakePageActivity.class.getName(), pageUri);
        page.setParam(KEY_COMPONENT_ID, componentId);
        page.setParam(KEY_URL, pageUri == null ? null : pageUri.getPageUrl());
        page.setParam(KEY_LOADED, "false");
        return page;
    }

    /**
     * @return the page that stands for the page of a loaded plugin component
     */
    public static PageWrapper getLoadedPage(PageUri pageUri, String componentId, String pluginName) {
        PageWrapper page = getLoadingPage(pageUri, componentId);
        page.setParam(KEY_PLUGIN_NAME, pluginName);
        page.setParam(KEY_LOADED, "true");
        return page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        String url = getIntent().getStringExtra(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            AppFactory.instance().goPage(this, url);
        }
        finish();
    }
}
