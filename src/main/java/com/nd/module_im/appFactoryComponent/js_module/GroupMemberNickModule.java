/*
 * JS bridge module "im.get.group.member.nickname" that returns the display name of one member
 * within a group. The group is taken from "gid", or, when that is empty, from the chatter URI of
 * the conversation named by "conversationId". DefaultGroupMemberNickHelper then resolves the name
 * for that group and "uid". The lookup runs in RxUtils.startAction and answers through the native
 * context.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import nd.sdp.android.im.sdk._IMManager;

import org.json.JSONObject;

import rx.functions.Action0;

@Keep
public class GroupMemberNickModule implements IJsModule {

    public GroupMemberNickModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getEntryName() {
        return "im.get.group.member.nickname";
    }

    @JsMethod(sync = false)
    public void getGroupMemberNickname(final INativeContext nativeContext, final JSONObject param) {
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
                    String gid = param.optString("gid");
                    String uid = param.optString("uid");

                    // 未指定gid时，从会话中获取群组ID
                    if(TextUtils.isEmpty(gid)){
                        String convid = param.optString("conversationId");
                        // If no conversation matches the id and the lookup yields null, the
                        // dereference throws and the catch reports fail.
                        gid = _IMManager.instance.getConversation(convid).getChatterURI();
                    }
                    // The uid is not checked for emptiness; whatever the helper returns for it
                    // becomes the name.
                    CharSequence name = DefaultGroupMemberNickHelper.getGroupMemberName(gid, uid);

                    JSONObject jsonObject = new JSONObject();
                    // The success payload is {"uri":<uid>,"name":<name>}.
                    jsonObject.put("uri",uid);
                    jsonObject.put("name", name);
                    Log.d("GroupMemberJS", "js invoke,on success:" + jsonObject.toString());
                    nativeContext.success(jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    nativeContext.fail("get GroupMember Nick info fail");
                }
            }
        });
    }
}
