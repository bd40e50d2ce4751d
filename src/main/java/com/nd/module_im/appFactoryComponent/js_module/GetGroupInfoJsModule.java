/*
 * JS bridge module "im.groupinfo" that returns the name and avatar for a list of group ids, using
 * only the groups held locally. getGroupInfos rejects a null argument at once. It then does the
 * lookup through RxUtils.startAction and replies through the native context with success or fail.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import android.support.annotation.Keep;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action0;

@Keep
public class GetGroupInfoJsModule implements IJsModule {

    public GetGroupInfoJsModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getEntryName() {
        return "im.groupinfo";
    }

    @JsMethod(sync = false)
    public void getGroupInfos(final INativeContext nativeContext, final JSONObject param) {
        if (param == null) {
            nativeContext.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
            return;
        }
        RxUtils.startAction(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                try {
                    // The argument must contain a "gids" array. If the key is missing or its value
                    // is not an array, optJSONArray gives null and the call fails.
                    JSONArray gidArray = param.optJSONArray("gids");
                    if (null == gidArray) {
                        nativeContext.fail("gids is null");
                        return;
                    }
                    JSONArray groupInfosArray = new JSONArray();
                    int nLength = gidArray.length();
                    // Each id is read as a string and converted to a long for the local group
                    // lookup. Ids with no matching local group are skipped silently. For example,
                    // gids ["1","2"] where only group 1 is known gives a single entry.
                    for (int i = 0; i < nLength; i++) {
                        String gid = gidArray.getString(i);
                        Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(gid));
                        if (null != group) {
                            JSONObject groupInfo = new JSONObject();
                            groupInfo.put("gid", gid);
                            groupInfo.put("gName", group.getGroupName());
                            // The avatar is the display URI from AvatarManger for a group entity,
                            // keyed by the id string exactly as it was given.
                            groupInfo.put("gAvatar", AvatarManger.instance.getDisplayUri(EntityGroupType.GROUP, gid));
                            groupInfosArray.put(groupInfo);
                        }
                    }

                    // If none of the ids matched a local group, the call fails instead of
                    // returning an empty list.
                    if (0 == groupInfosArray.length()) {
                        nativeContext.fail("groupInfos is emtpy");
                        return;
                    }

                    JSONObject result = new JSONObject();
                    // The success payload is {"groupInfos":[{"gid","gName","gAvatar"},...]}, in
                    // the order the ids were given, minus any skipped ones.
                    result.put("groupInfos", groupInfosArray);
                    nativeContext.success(result);
                }catch (Exception e){
                    e.printStackTrace();
                    nativeContext.fail("getGroupInfo Fail");
                }
            }
        });

    }
}
