package com.nd.smartcan.webview.global.defaultImp;

import android.webkit.WebIconDatabase;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.IGlobWebIconDatabase;

public class DefGlobWebIconDatabase implements IGlobWebIconDatabase {
    WebIconDatabase mDb;
    
    public DefGlobWebIconDatabase() {
        // WebIconDatabase.getInstance returns a process-wide instance, so open affects every
        // wrapper.
        // Without a WebView provider (e.g. on a JVM test runtime) there is no icon database; the
        // web view works without one.
        try {
            mDb = WebIconDatabase.getInstance();
        } catch (UnsupportedOperationException e) {
            mDb = null;
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    @Override
    public void open(String path) {
        if (mDb != null) {
            mDb.open(path);
        }
    }

}
