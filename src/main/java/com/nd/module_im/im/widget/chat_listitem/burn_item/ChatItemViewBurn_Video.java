/*
 * A chat list item for burn-after-reading video messages, built on the regular video item. A
 * VideoBurnPresenter drives the burn icon, the countdown text and the tip text. A send or receive
 * strategy, chosen by isMyself, supplies the backgrounds, icons and layout params. The burn state
 * is applied only when a download layout callback runs, not when data is set. Tapping the content
 * opens a fullscreen gallery; for received messages, playback reports back through onPlay, and
 * closing the gallery switches a burning message to its after-burn layout.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Video;
import com.nd.module_im.im.widget.chat_listitem.IChatListItemRead;
import com.nd.module_im.im.widget.chat_listitem.burn_item.presenter.VideoBurnPresenter;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.IVideoBurnStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.VideoBurnReceiveStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.VideoBurnSendStrategy;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.binder.GalleryVideoViewBinder_Burn;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.holder.IGalleryVideoPlayCallback;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatNetGalleryVideo;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚的视频消息
 */
public class ChatItemViewBurn_Video extends ChatItemView_Video implements IChatListItemRead, VideoBurnPresenter.View, IGalleryVideoPlayCallback, CheckableChatItem {
	private VideoBurnPresenter mPresenter;
	private final IVideoBurnStrategy mStrategy;
	private IBurnTipViewCreator mCreator;

	public ChatItemViewBurn_Video(Context context, boolean isMyself) {
		super(context, isMyself);
		setMultiForwardInvisible(View.VISIBLE);
		setNdLoadingImage(R.drawable.chat_dialog_video_button_other_loading01_burn, R.drawable.chat_dialog_video_button_other_loading03_burn, R.drawable.chat_dialog_video_button_other_loading02_burn);

		mPresenter = new VideoBurnPresenter(this);
		// Sent messages get the send strategy and received ones the receive strategy; it supplies
		// the background, the failure and play icons, and the burn view layout params.
		mStrategy = isMyself ? new VideoBurnSendStrategy() : new VideoBurnReceiveStrategy();

		mStrategy.setUnReadBackground(getThumbView(), getContentLn());
		getCurrentFailedView().setImageResource(mStrategy.getUnReadFailIcon());
		getCurrentPlayView().setImageResource(mStrategy.getUnReadPlayIcon());
		getCurrentCancelView().setImageResource(R.drawable.chat_video_burn_close_selector);
		// Burn tip text is shown only on received messages.
		setBurnTipTextVisib(!isMyself);

		mCreator = new BurnTipViewCreator(context);

        // The strategy builds the layout params from the content view's id; both burn views are
        // then added to the content layout.
        mCreator.getBurnIconView().setLayoutParams(mStrategy.getIconParams(context, getContentView().getId()));
        mCreator.getBurnCountDownView().setLayoutParams(mStrategy.getTimeTextViewParams(context, getContentView().getId()));
		getContentLn().addView(mCreator.getBurnIconView());
		getContentLn().addView(mCreator.getBurnCountDownView());
	}

	@Override
	public void setData(@NonNull ISDPMessage data) {
	    // The presenter receives the message before super.setData, because presenter methods used
	    // by the download callbacks read that message and need it to be non-null.
	    mStrategy.setSizeViewVisibility(getCurrentSizeView(), getCurrentDurationView());
        mPresenter.setData(data);
		super.setData(data);
	}

	/**
	 * 隐藏文件大小
	 */
	@Override
	protected void initVideoSizeVisibility(@NonNull final ISDPMessage data, String extraJson) {
		// The size is always hidden for burn videos, whatever the extra JSON holds.
		getCurrentSizeView().setVisibility(View.GONE);
	}

	@Override
	public void showDownloadPrepareLayout() {
		super.showDownloadPrepareLayout();
		getCurrentSizeView().setVisibility(View.GONE);
        // Prepare, fail and pause all end with doBeforeMessageBurned, so the icon is shown and the
        // countdown hidden even when the burner reports burning; any replay tip text set on the
        // after-burn path stays.
        mPresenter.setInitStatusAfterGotDownloadInfo();
        mPresenter.doBeforeMessageBurned();
	}

	@Override
	public void showDownloadFailLayout() {
		super.showDownloadFailLayout();
        mPresenter.setInitStatusAfterGotDownloadInfo();
        mPresenter.doBeforeMessageBurned();
	}

	@Override
	public void showDownloadPauseLayout(IDownloadInfo downloadInfo) {
		super.showDownloadPauseLayout(downloadInfo);
        mPresenter.setInitStatusAfterGotDownloadInfo();
        mPresenter.doBeforeMessageBurned();
	}

	@Override
	public void showDownloadSuccessLayout(File file) {
		super.showDownloadSuccessLayout(file);
		mPresenter.setInitStatusAfterGotDownloadInfo();
        // After a successful download the before-burn visibility is applied only while the message
        // is not burning, so a burning message keeps its countdown.
        if (!mPresenter.isBurnedMessage()) {
            mPresenter.doBeforeMessageBurned();
        }
	}

    @Override
    public void showDownloadingLayout(long receivedSize, long totalSize, float speed) {
        super.showDownloadingLayout(receivedSize, totalSize, speed);
        // While downloading, neither the burn icon nor the countdown is shown.
        setBurnIconVisible(false);
        setCountDownViewVisible(false);
    }

    @Override
	protected void setPhotoViewExtraDownloader() {
		super.setPhotoViewExtraDownloader();
		getContentLn().setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
                        // Tapping resets to the before-burn visibility and stops the burner's
                        // timing before the gallery opens; nothing opens if there is no live
                        // activity or no gallery data.
                        mPresenter.doBeforeMessageBurned();
                        mPresenter.stopBurn(getData());
						Activity activity = StyleUtils
								.contextWrapperToActivity(getContext());
						if (activity == null || activity.isFinishing()) {
							return;
						}
						GalleryData<ChatNetGalleryVideo> galleryData = getThumbAndFullData();
						if (galleryData == null) {
							return;
						}
						List<GalleryData> list = new ArrayList<>();
						list.add(galleryData);
						Gallery<List<GalleryData>> gallery = Gallery.with(activity);
						gallery.data(list).tapExit().tracker(getImageView());
                        // Only received messages get the burn binder, which is given this item so
                        // that playback reaches onPlay.
                        GalleryVideoViewBinder binder = getData().isFromSelf() ? new GalleryVideoViewBinder() : new GalleryVideoViewBinder_Burn(ChatItemViewBurn_Video.this);
                        gallery.loader(Loader.with(getContext())
								.register(ChatNetGalleryVideo.class, binder));
						gallery.start().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
							@Override
							public void onViewAttachedToWindow(View v) {

							}

							@Override
							public void onViewDetachedFromWindow(View v) {
                                // When the gallery view leaves the window and the burner reports
                                // burning, the item switches to the after-burn layout and starts
                                // timing again with a fresh countdown value.
                                if (mPresenter.isBurnedMessage()) {
                                    mPresenter.doAfterMessageBurned();
                                    mPresenter.burnMessage();
                                }
							}
						});
					}
				});
	}

    @Override
    public void setCountDownViewVisible(boolean visible) {
        mCreator.getBurnCountDownView().setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBurnIconVisible(boolean visible) {
        mCreator.getBurnIconView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCountDown(int time) {
        // Shows the remaining time as a bare number, exactly as the burner delivers it.
        mCreator.getBurnCountDownView().setText(String.valueOf(time));
    }

    @Override
    public void showLayoutBeforeBurned() {
    }

    @Override
    public void showLayoutAfterBurned() {
        // After burning, the tip text changes to the replay string.
        this.setBurnTipText(R.string.im_chat_burn_video_replay);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the presenter's countdown subscription.
        mPresenter.onDestory();
    }

    @Override
    public void onPlay() {
        // On gallery playback, timing starts and the countdown is refreshed, then timing is
        // stopped again for this message; for sent messages burnMessage does nothing and only
        // stopBurn runs.
        mPresenter.burnMessage();
        ISDPMessage message = getData();
        if (message != null) {
            mPresenter.stopBurn(message);
        }
    }
}
