/*
 * Opens an app-factory page by URI for a result. The limit, the comma-joined unchanged and
 * selected URIs, and an optional limit warning are passed as string page parameters. The result is
 * routed back through the anonymous callback, which reports the request code and activity given to
 * startSelect.
 */
package com.nd.module_im.group.bean.launcher;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.group.bean.FilterSelectItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.HashMap;

public class PageSelectLauncher implements FilterSelectItem {

    /**
     * Used only as a string resource id for the title. The request code reported to the page
     * callback is the startSelect parameter, not this field.
     */
    private int requestCode;
    private String pageUri;

    public PageSelectLauncher(int requestCode, String pageUri) {
        this.requestCode = requestCode;
        this.pageUri = pageUri;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(requestCode);
    }

    @Override
    public void startSelect(final Activity activity, final int requestCode, ArrayList<String> unchangedUris, ArrayList<String> selectUris, int limit, String limitWarning) {
        PageUri pageUri = new PageUri(this.pageUri);
        HashMap<String, String> map = new HashMap<>();
        // The limit is always sent as text, so 0 goes as "0".
        map.put("limit", limit + "");
        // Both lists must be non-null here. An empty list leaves its key out entirely instead of
        // sending an empty string.
        if (!unchangedUris.isEmpty()) {
            String uris = "";
            for (int i = 0, size = unchangedUris.size(); i < size; i++) {
                uris += unchangedUris.get(i);
                if (i != size - 1) uris += ",";
            }
            map.put("unchangedUris", uris);
        }
        if (!selectUris.isEmpty()) {
            String uris = "";
            for (int i = 0, size = selectUris.size(); i < size; i++) {
                uris += selectUris.get(i);
                if (i != size - 1) uris += ",";
            }
            map.put("selectUris", uris);
        }
        if (!TextUtils.isEmpty(limitWarning)) {
            map.put("reachLimitTip", limitWarning);
        }
        pageUri.setParam(map);
        AppFactory.instance().goPageForResult(pageUri, new ICallBackListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int getRequestCode() {
                // Returns the captured startSelect argument, which shadows the field of the same
                // name.
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return activity;
            }
        });
    }
}
