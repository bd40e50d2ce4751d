/*
 * Declares a presenter contract that turns a picked photo-and-video result into invitation image
 * and video tiles, reporting both tile lists together through onTransformSucs or a single
 * Throwable through onTransformFaild.
 */
package com.nd.module_im.group.presenter;

import android.app.Activity;

import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.module_im.group.invitation.IGroupInvitationEditPresenter;
import com.nd.module_im.group.invitation.IGroupInvitationSessionProvider;
import com.nd.module_im.group.invitation.platter.InvitationImageTile;
import com.nd.module_im.group.invitation.platter.InvitationVideoTile;

import java.util.List;

public interface IPhotoResultUri2TilePresenter {
	public interface IView{
		/**
		 * Both tile lists arrive in one callback, so the view gets images and videos from the same
		 * transform at once.
		 */
		public void onTransformSucs(List<InvitationImageTile>imageTiles,List<InvitationVideoTile>videoTiles);
		public void onTransformFaild(Throwable e);
	}
	
	/**
	 * The parent edit presenter, activity and session provider are passed with each call rather
	 * than given to a constructor.
	 */
	public void transform(PhotoIncludeVideoResult pResult,
			IGroupInvitationEditPresenter pParentPresenter,
			Activity pActivity, IGroupInvitationSessionProvider pSessionIdProvider);
	public void quit();
}
