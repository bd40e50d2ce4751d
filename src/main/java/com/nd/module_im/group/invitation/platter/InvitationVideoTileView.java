/*
 * A tile view for InvitationVideoTile that shows the tile's local thumbnail file. When that file
 * is missing it shows a default image and downloads the preview on the net scheduler. The
 * thumbnail is shown again on the main thread once the download completes. Clicks on the thumbnail
 * or the mask go to the tile's onClick.
 */
package com.nd.module_im.group.invitation.platter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.invitation.InvitationImageLoaderUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultVideoTileView;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class InvitationVideoTileView extends DefaultVideoTileView implements View.OnClickListener
{

    public InvitationVideoTileView(Context context)
    {
        super(context);
    }   

	/**
	 * The cast relies on InvitationViewFactory creating this view only for InvitationVideoTile.
	 */
	private InvitationVideoTile getTile()
    {
    	return (InvitationVideoTile)mTile;
    }

	@Override
	public void initData()
	{
		super.initData();		
		setEditable(getTile().isEditable());

		// The placeholder is shown first so something is visible while the download runs.
		if (!displayThumb()) {
			mThumb.setImageResource(R.drawable.editwidget_thumb_image_default);
			downloadThumb();
		}
	}

	@Override
	protected void initEvent()
	{
		super.initEvent();
		mThumb.setOnClickListener(this);
		mMask.setOnClickListener(this);			
	}
	
	/**
	 * Returns true only when the thumbnail file exists and was handed to the image loader. It
	 * skips loading when the host activity cannot be resolved or is finishing.
	 */
	private boolean displayThumb()
	{
		boolean bDisplayOk = false;
		Activity act = StyleUtils.contextWrapperToActivity(getContext());
		
		if (act != null && !act.isFinishing() && getTile().getThumbFile() != null && !TextUtils.isEmpty(getTile().getThumbFile().getPath())) {			
			File file = new File(getTile().getThumbFile().getPath());
			if (file.exists()) {
				String uri = ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath());
				InvitationImageLoaderUtils.displayPictureFile(
						uri,
						mThumb,
						null);
				bDisplayOk = true;
			}
		}

		return bDisplayOk;
	}
	
	private void downloadThumb()
	{
		if (getTile().getThumbFile() != null) {
			// The download runs on the net scheduler; callbacks come back on the main thread
			// because they touch mThumb.
			getTile().getPreviewDownloadObservable().subscribeOn(ImComExecutor.getInstance().getNetScheduler())
												.observeOn(AndroidSchedulers.mainThread())
												.subscribe(new Subscriber<DownloadProgress>() {
				
				@Override
                public void onCompleted() {
                    Log.e("platter", "video onThumbDownloadCompleted");					
                    // Reads the downloaded file from disk; if it is still missing, the placeholder
                    // stays.
                    displayThumb();
                }
				
				@Override
                public void onError(Throwable e) {
					Log.e("platter", "down thumb:" + getTile().getThumbFile().getDentryID() + " Error:" + e.getMessage());
					// Resets to the placeholder so a failed download never leaves a stale image.
					mThumb.setImageResource(R.drawable.editwidget_thumb_image_default);
                }
				
				@Override
				public void onNext(DownloadProgress downloadProgress) {
					
				}
			});
		}
	}
	
	@Override
	public void onClick(View v)
	{
		// Both the thumbnail and the mask forward here, so the tile decides what opens.
		mTile.onClick(v);		
	}
}
