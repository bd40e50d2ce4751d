/*
 * Adds a group-share check on top of the user permission pre-check, so file-forwarding menu items
 * refuse to act when sharing is closed in the group. For an IFileMessage, the parent's Boolean
 * result is mapped: true passes only if GroupUtil.isGroupShareValid accepts the message, otherwise
 * a RuntimeException carrying a localized text is thrown. The Rx chain delivers that exception to
 * onError, and from there to onPreCheckError, which shows it as a toast. Subclasses choose the
 * text by overriding getShareClosedString.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

public abstract class MenuItemFileForwardBase extends MenuItemQuitUserCheck {
    public MenuItemFileForwardBase() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<Boolean> preCheck(final Context pContext, final ISDPMessage pMessage) {
        // Non-file messages skip the group-share check and get only the parent's permission
        // result.
        if (pMessage instanceof IFileMessage) {
            return super.preCheck(pContext, pMessage)
                    .map(new Func1<Boolean, Boolean>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Boolean call(Boolean pBoolean) {
                            if (pBoolean) {
                                // Throwing instead of returning false routes the refusal to
                                // onError rather than doOnNotAllowClick, so the user sees the
                                // share-closed text instead of the permission toast.
                                if (!GroupUtil.isGroupShareValid(pMessage)) {
                                    String isGroupShareClosed = pContext.getString(getShareClosedString());
                                    throw new RuntimeException(isGroupShareClosed);
                                }
                                return true;
                            }
                            return false;
                        }
                    });
        }
        return super.preCheck(pContext, pMessage);
    }

    @Override
    protected void onPreCheckError(Context context, ISDPMessage message, Throwable e) {
        // Replaces the parent default, which runs the action anyway on error; here a failed check
        // only shows the error message and the action is skipped.
        if (e != null) {
            ToastUtils.display(context, e.getMessage());
        }
    }

    /**
     * Resource id of the toast shown when group sharing is closed; subclasses override it with
     * wording for their own action.
     */
    protected int getShareClosedString() {
        return R.string.im_chat_group_share_closed;
    }
}
