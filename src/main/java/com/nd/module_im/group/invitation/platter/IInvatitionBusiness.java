/*
 * Contract for group-invitation image tiles: it records whether the image came from the picker or
 * the emoticon input, holds the provider of upload sessions, and opens a full-screen viewer for
 * one gallery item.
 */
package com.nd.module_im.group.invitation.platter;

import android.support.annotation.NonNull;

import com.nd.module_im.group.invitation.IGroupInvitationSessionProvider;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * InvitationBusinessImpl implements this directly, and InvitationImageTile implements it by
 * forwarding each call to an InvitationBusinessImpl.
 */
public interface IInvatitionBusiness {
    /**
     * 来源类型，用来区分从图片选择器选的还是用表情输入框选的
     * @return
     */
    SourceType getSourceType();

    /**
     *  设置来源类型，用来区分从图片选择器选的还是用表情输入框选的
     * @param pType
     */
    void setSourceType(@NonNull SourceType pType);

    /**
     * 获取上传Session提供器
     * @return
     */
    IGroupInvitationSessionProvider getSessionProvider();

    /**
     * 设置上传Session提供器
     * @param pProvider
     */
    void setSessionProvider(@NonNull IGroupInvitationSessionProvider pProvider);

    /**
     * 打开大图查看器
     * @param info
     */
    void openImageViewer(@NonNull GalleryData info);

}
