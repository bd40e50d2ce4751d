/*
 * Plugs the text editor module into the app component framework. Lifecycle and navigation hooks
 * are left empty; only getPage resolves a page, and only for the debug page.
 */
package com.nd.module_texteditor;

import android.content.Context;

import com.nd.module_texteditor.debug.TextEditorDebugMainActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class TextEditorComponent extends ComponentBase {
    private final static String PAGE_DEBUG = "debug_page";

    public TextEditorComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Stays null unless the name matches, so any unknown page name yields null.
        PageWrapper pageWrapper = null;
        if (pageUri == null) {
            return null;
        }

        pageUri.getParam();
        String pageName = pageUri.getPageName();
        // The match ignores case, so "DEBUG_PAGE" and "debug_page" both map to the debug entry
        // activity. Any other name, including a null name, falls through to null.
        if (PAGE_DEBUG.equalsIgnoreCase(pageName)) {
            // The wrapper carries the activity's canonical class name plus the original URI, for
            // the framework to open.
            pageWrapper = new PageWrapper(TextEditorDebugMainActivity.class.getCanonicalName(), pageUri);
        }

        return pageWrapper;
    }

}
