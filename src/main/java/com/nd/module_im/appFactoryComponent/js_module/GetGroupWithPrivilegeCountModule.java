/*
 * JS bridge module "im.groups.count" that counts the current user's groups, optionally keeping
 * only those that GroupUtil.hasPermssionInGroup accepts for a list of permission ids. The whole
 * lookup runs inside RxUtils.startAction. The result, {"count":n}, goes back through
 * nativeContext.success; any exception ends in a single fail message.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import android.support.annotation.Keep;

import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action0;

@Keep
public class GetGroupWithPrivilegeCountModule implements IJsModule {

    public GetGroupWithPrivilegeCountModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getEntryName() {
        return "im.groups.count";
    }

    @JsMethod(sync = false)
    public void getGroupsCount(final INativeContext nativeContext, final JSONObject param) {
        // Unlike the other modules here, a null param is accepted and is handled inside the
        // action.
        RxUtils.startAction(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                try {
                    JSONObject result = new JSONObject();
                    // All groups come from GroupCacheManager. The unfiltered total is returned
                    // when param is null, when it has no "perm_id" array, or when that array is
                    // empty.
                    List<Group> listGroup = GroupCacheManager.getInstance().getMyAllGroup();
                    if (null == param) {
                        result.put("count", listGroup.size());
                        nativeContext.success(result);
                        return;
                    }
                    JSONArray permArray = param.optJSONArray("perm_id");
                    if (null == permArray) {
                        result.put("count", listGroup.size());
                        nativeContext.success(result);
                        return;
                    }
                    List<String> permList = new ArrayList<>();
                    int nLength = permArray.length();
                    for (int i = 0; i < nLength; i++) {
                        String perm = permArray.getString(i);
                        permList.add(perm);
                    }
                    if (permList.isEmpty()) {
                        result.put("count", listGroup.size());
                        nativeContext.success(result);
                        return;
                    }
                    // This is the filtered count. For example, with five groups and the permission
                    // check passing for two of them, the result is {"count":2}.
                    int nCount = 0;
                    for (Group group : listGroup) {
                        if (GroupUtil.hasPermssionInGroup(permList, group)) {
                            nCount++;
                        }
                    }
                    result.put("count", nCount);
                    nativeContext.success(result);

                }catch (Exception e){
                    e.printStackTrace();
                    nativeContext.fail("getGroupCount Fail");
                }
            }
        });

    }

}
