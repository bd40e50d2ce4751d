package com.nd.module_im.group.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.group.invitation.GroupInvitationUtils;
import com.nd.module_im.group.invitation.IGroupInvitationSessionProvider;
import com.nd.module_im.group.invitation.platter.InvitationImageTile;
import com.nd.module_im.group.invitation.platter.InvitationVideoTile;
import com.nd.module_im.group.invitation.platter.InvitationViewFactory;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.grid.GridPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.invitation.InvitationVideo;

/**
 * 群邀请函内容 (shared by the invitation's detail and edit pages): the fixed notice naming the
 * group, the invitation's text and its images and videos on a grid platter.
 */
public class ChatGroupInvitationCommonView extends LinearLayout {
    private final TextView mTvNotice;
    private final EditText mEtMsg;
    private final GridPlatter mPlatter;

    public ChatGroupInvitationCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvNotice = new TextView(context);
        addView(mTvNotice);
        mEtMsg = new EditText(context);
        addView(mEtMsg);
        mPlatter = new GridPlatter(context);
        mPlatter.setNumColumns(3);
        mPlatter.init(new InvitationViewFactory());
        addView(mPlatter);
    }

    /**
     * Shows the invitation (null: an empty one) of the group; its files get the session provider
     * for uploads (null on the read-only page).
     */
    public void setData(Invitation pInvitation, IGroupInvitationSessionProvider pProvider, long pGid,
                        long pGroupNum, boolean pEditable) {
        updateFixNotice(pGid, pGroupNum);
        mEtMsg.setEnabled(pEditable);
        mPlatter.clearAllTiles();
        if (pInvitation != null) {
            mEtMsg.setText(pInvitation.getText());
            String serviceName = GroupUtil.getGroupFileServiceName(String.valueOf(pGid));
            if (pInvitation.getImages() != null) {
                for (String dentryId : pInvitation.getImages()) {
                    InvitationImageTile tile = new InvitationImageTile(getContext(), mPlatter, dentryId, serviceName);
                    if (pProvider != null) {
                        tile.setSessionProvider(pProvider);
                    }
                    mPlatter.addTile(tile);
                }
            }
            if (pInvitation.getVideos() != null) {
                for (InvitationVideo video : pInvitation.getVideos()) {
                    InvitationVideoTile tile = new InvitationVideoTile(getContext(), mPlatter, video.getVideo(),
                            video.getImg(), serviceName);
                    if (pProvider != null) {
                        tile.setSessionProvider(pProvider);
                    }
                    mPlatter.addTile(tile);
                }
            }
        }
        mPlatter.setEditable(pEditable);
    }

    /** The fixed notice: the invitation template with the group's name and number. */
    public void updateFixNotice(long pGid, long pGroupNum) {
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(pGid);
        String name = group == null ? "" : group.getGroupName();
        mTvNotice.setText(GroupInvitationUtils.getDefaultTemplate(name + "(ID:" + pGroupNum + ")"));
    }

    public EditText getEditText() {
        return mEtMsg;
    }

    public CharSequence getInvitationMsg() {
        return mEtMsg.getText();
    }

    public CharSequence getNotice() {
        return mTvNotice.getText();
    }

    public IPlatter getPlatter() {
        return mPlatter;
    }

    public List<InvitationImageTile> getImages() {
        List<InvitationImageTile> images = new ArrayList<>();
        for (BaseTile tile : mPlatter.getExistedTiles(InvitationImageTile.class)) {
            images.add((InvitationImageTile) tile);
        }
        return images;
    }
}
