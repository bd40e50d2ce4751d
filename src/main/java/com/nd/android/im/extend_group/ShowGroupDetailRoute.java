/*
 * Routes a request to show group details through IShowGroupDetail handlers that the service loader
 * utility loads and sorts once. Routing stops at the first handler whose show returns true.
 */
package com.nd.android.im.extend_group;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowGroupDetailRoute {

    private static final List<IShowGroupDetail> mRoutes;

	public ShowGroupDetailRoute () {
		if (Boolean.FALSE){
			System.out.println(ImAppFix.class);
		}
	}

    static {
        mRoutes = new ArrayList<>();
        List<IShowGroupDetail> list = ServiceLoaderUtils.getFromServiceLoaderAndSort(IShowGroupDetail.class);
        mRoutes.addAll(list);
    }


    /**
     * Returns nothing, so the caller cannot tell whether any handler showed the details. If there
     * are no handlers, or none returns true, nothing happens.
     */
    public static void showGroupDetail(Context pContext, long pGid, boolean pIsMyGroup, HashMap<String, Object> pDetail) {
        if (!mRoutes.isEmpty()) {
            for (IShowGroupDetail route : mRoutes) {
                if (route.show(pContext, pGid, pIsMyGroup, pDetail)) {
                    break;
                }
            }
        }
    }
}
