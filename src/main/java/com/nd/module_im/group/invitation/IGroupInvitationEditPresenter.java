/*
 * Defines the contract between the invitation editing screen and its presenter. The presenter is
 * started with init and released with destroy, and between them modifyInvitation submits an edit.
 * The View supplies the inputs (text, policy, days and the media platter) and receives dialog and
 * success or failure callbacks. The View also receives group change, removal and member role
 * change events. The presenter turns picked or recorded media into image and video tiles that are
 * tied to a session provider.
 */
package com.nd.module_im.group.invitation;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.module_im.group.invitation.platter.InvitationImageTile;
import com.nd.module_im.group.invitation.platter.InvitationVideoTile;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public interface IGroupInvitationEditPresenter {
    /**
     * 初始化,创建时调用.监听群信息变化
     */
    void init();

    /**
     * 销毁时调用.释放资源
     */
    void destroy();

    void modifyInvitation();

    interface View {

        Context getViewContext();

        void showDialog();

        void hideDialog();

        void editInvitationSuccess(Invitation pInvitation);

        void editInvitationFail(Throwable e);

        /**
         * The platter holds the image and video tiles currently placed in the editor.
         */
        IPlatter getPlatter();

        String getText();

        String getPolicy();

        int getDays();

        void onGroupInfoChange(Group group, Map<String, Object> info);

        void onRemoveGroup(long gid);

        void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo newRoleInfo);
    }

    PickerConfig getImagePickerConfig(int maxMumber, int maxPixels);

    RecorderOption getVideoRecordConfig();

    /**
     * 调用系统视频
     */
    InvitationVideoTile createVideoTileFromVideoRecorder(Activity pActivity, VideoInfo pData, IGroupInvitationSessionProvider pProvider);

    /**
     * 调用系统图库
     */
    InvitationImageTile createImageTileFromPhotoPicker(Activity pActivity, Uri pPickerData, IGroupInvitationSessionProvider pProvider);
    /**
     * 调用系统图库
     */
    InvitationVideoTile createVideoTileFromPhotoPicker(Activity pActivity, Uri pPickerData, IGroupInvitationSessionProvider pProvider);

    /**
     * 清空所有在编辑框里
     */
    void clearAllPickFileInPlatter();
}
