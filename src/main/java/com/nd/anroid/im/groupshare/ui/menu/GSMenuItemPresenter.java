/*
 * Group-share version of MenuItemPresenter that overrides move navigation and both forwarding
 * actions. forward and forwardNetDisk follow the same steps: they ignore entities that are not
 * files and stop with a toast when the MD5 is empty. Otherwise they copy the file's MD5, dentry
 * id, name, size and local path into a MessageFileInfo and run a ChatFileChecker with the tenant's
 * conversation id. On success, forward opens contact selection, while forwardNetDisk fires the
 * "event_save_to_netdisk" app event. The constructor accepts only a GSTenant, which the GSTenant
 * casts below rely on.
 */
package com.nd.anroid.im.groupshare.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItemCallback;
import com.nd.android.im.filecollection.ui.base.menu.MenuItemPresenter;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.anroid.im.groupshare.ui.move.activity.GSMoveActivity;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.chatfilelist.ChatFileChecker;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

public class GSMenuItemPresenter extends MenuItemPresenter {

    /**
     * 0x1001 is 4097, the request code the move screen's result comes back with in the calling
     * activity.
     */
    private static final int REQUEST_CODE_MOVE = 0x1001;

    public GSMenuItemPresenter(IBasePresenter.IBaseView view, GSTenant tenant, IMenuItemCallback callback) {
        super(view, tenant, callback);
    }

    @Override
    protected void jumpToMoveActivity(List<Long> entityIdList, long sourceDirId) {
        // mView is cast to Activity, so this presenter must be created with a view that is an
        // Activity, or a ClassCastException follows.
        JumpUtils.jumpToMoveActivity((Activity) mView, GSMoveActivity.class, mTenant.getBizID(), entityIdList, sourceDirId, REQUEST_CODE_MOVE);
    }

    @Override
    public void forward(ICSEntity entity) {
        if (!(entity instanceof CSBaseFile)) {
            return;
        }
        final CSBaseFile file = (CSBaseFile) entity;
        // TextUtils.isEmpty is true for both null and "", so a file without an MD5 never reaches
        // the checker.
        if (TextUtils.isEmpty(file.getMd5())) {
            ToastUiUtils.toast(mView.getContext(), R.string.cscollection_foward_message_lack_of_md5);
            return;
        }
        MessageFileInfo info = new MessageFileInfo();
        info.md5 = file.getMd5();
        info.dentryId = file.getDentryID();
        info.name = file.getName();
        info.size = file.getSize();
        info.path = file.getLocalPath();

        // Only onSuccess is overridden, so the forward goes on only through that callback, using
        // the message the checker hands to it.
        new ChatFileChecker() {
            @Override
            public void onSuccess(Context pContext, ISDPMessage pMessage) {
                SelectContactManager.startSelectContactActivityByForward(pContext, pMessage);
            }
        }.startCheck(mView.getContext(), info, ((GSTenant) mTenant).getConvID());
    }

    @Override
    public void forwardNetDisk(final ICSEntity entity) {
        // Entities that are not CSBaseFile fall through without any feedback, just as the early
        // return in forward handles them.
        if (entity instanceof CSBaseFile) {
            final CSBaseFile file = (CSBaseFile) entity;
            if (TextUtils.isEmpty(file.getMd5())) {
                ToastUiUtils.toast(mView.getContext(), R.string.cscollection_save_to_netdisk_lack_of_md5);
                return;
            }
            MessageFileInfo info = new MessageFileInfo();
            info.md5 = file.getMd5();
            info.dentryId = file.getDentryID();
            info.name = file.getName();
            info.size = file.getSize();
            info.path = file.getLocalPath();

            new ChatFileChecker() {
                @Override
                public void onSuccess(Context pContext, ISDPMessage pMessage) {
                    // The event payload holds only the md5 and filename keys, taken from the file
                    // itself; the message passed to onSuccess is not used here.
                    MapScriptable<String, String> mapScriptable = new MapScriptable<>();
                    mapScriptable.put("md5", file.getMd5());
                    mapScriptable.put("filename", file.getName());
                    // The outer presenter's view is named explicitly from inside the anonymous
                    // checker and supplies the context for the app event.
                    AppFactory.instance().triggerEvent(GSMenuItemPresenter.this.mView.getContext(), "event_save_to_netdisk", mapScriptable);
                }
            }.startCheck(mView.getContext(), info, ((GSTenant) mTenant).getConvID());

        }
    }

}
