/*
 * Keeps the shared state for an invitation image tile: the source type, which defaults to the
 * picker, the upload session provider, the host context and a fixed Public storage scope.
 * initThumbFile stamps that scope, a folder and a file name onto a thumbnail file. openImageViewer
 * resolves the context to an Activity and launches a one-item gallery that exits on tap.
 */
package com.nd.module_im.group.invitation.platter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.module_im.group.invitation.IGroupInvitationSessionProvider;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ThumbFile;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class InvitationBusinessImpl implements IInvatitionBusiness {
    protected SourceType mSourceType = SourceType.FromPicker;

    protected transient IGroupInvitationSessionProvider mSessionProvider = null;

    private Context mContext = null;

    /**
     * Never reassigned, so getScope and initThumbFile always use the Public scope value.
     */
    private Uploadable.CSScope mScope = Uploadable.CSScope.Public;

    public InvitationBusinessImpl(@NonNull Context pContext) {
        mContext = pContext;

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * The dentry-based tile constructor calls this so that the thumbnail gets a scope and a
     * storage location before it is used.
     */
    public void initThumbFile(ThumbFile pFile, String pFolderName, String pFileName) {
        pFile.setScope(mScope.getValue());
        pFile.setStoreFolder(pFolderName);
        pFile.setStoreName(pFileName);
    }

    @Override
    public SourceType getSourceType() {
        return mSourceType;
    }

    @Override
    public void setSourceType(@NonNull SourceType pType) {
        this.mSourceType = pType;
    }

    @Override
    public IGroupInvitationSessionProvider getSessionProvider() {
        return mSessionProvider;
    }

    @Override
    public void setSessionProvider(IGroupInvitationSessionProvider pProvider) {
        this.mSessionProvider = pProvider;
    }

    @Override
    public void openImageViewer(@NonNull GalleryData info) {
        Activity activity = StyleUtils.contextWrapperToActivity(mContext);
        // Does nothing when the context does not wrap an Activity or that Activity is finishing,
        // because the gallery then has no live host.
        if (activity != null && !activity.isFinishing()) {
            List<GalleryData> dataList = new ArrayList<>();
            dataList.add(info);
            Gallery.with(activity).data(dataList).tapExit().start();
        }
    }
    public int getScope() {
        return mScope.getValue();
    }
}
