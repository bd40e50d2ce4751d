/*
 * Drives the audio bubble of a chat item. It sizes and labels the bubble from the file's duration,
 * then checks through the default RxJavaUtils schedulers whether the audio is already on disk. It
 * then starts or stops playback through the send-side or receive-side strategy chosen once in the
 * constructor, and starts or stops the view's animation with it. Subscriptions made by setData are
 * kept until destroy clears them.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.nd.module_im.common.helper.FileCacheChecker;
import com.nd.module_im.common.helper.MessageFileKey;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.AudioReceiveStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.AudioSendStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IAudioStragedy;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class AudioPresenter {
	private View mView;
	private IAudioStragedy mAudioStragedy;

	/**
	 * Divisor that turns the audio file's duration into the whole seconds used by getDuration.
	 */
	public static final float DURA = 1000f;
	
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
	private String mSender;
	
	
	/**
	 * 语音消息播放视图接口类
	 */
	public interface View {

		/**
		 * 获取动画
		 */
		Drawable getAnimationDrawable();

		/**
		 * 音频发送或接收未读
		 */
		void unRead();

		/**
		 * 音频已读
		 */
		void read();

		/**
		 * 重置音频控件宽度
		 * 
		 * @param dura 播放音频时长
		 */
		void resetWidgetWidth(int dura);

		/**
		 * 显示播放控件的时长
		 */
		void setDuration(int dura);
		
		/**
		 * 显示播放动画
		 */
		void setShowAnimationView(boolean show);
	}

	public AudioPresenter(View view, boolean isSend) {
		mView = view;
		if (isSend) {
			// 发送方的消息
			mAudioStragedy = new AudioSendStragedy(view);
		} else {
			mAudioStragedy = new AudioReceiveStragedy(view);
		}
	}

	/**
	 * 播放音频
	 */
	public void setData(final Context context, final ISDPMessage message,
			final IBaseItemFileManager fileManager, ISDPFile iSDPFile) {
		// Width and label are set before the disk check completes, so the bubble is sized even if
		// the check fails.
		int dura = getDuration(iSDPFile);
		mView.resetWidgetWidth(dura);
		mView.setDuration(dura);

		mCompositeSubscription.add(fileManager.getDiskFile()
				.compose(RxJavaUtils.<Pair<Boolean, String>> applyDefaultSchedulers())
				.subscribe(new Action1<Pair<Boolean, String>>() {
					@Override
					public void call(Pair<Boolean, String> booleanStringPair) {
						// first tells whether the file is on disk and second is its path. A file
						// on disk that passes FileCacheChecker plays. One that fails the check
						// only stops playback. A missing file stops playback and starts a
						// download.
						if (booleanStringPair.first) {
							if (FileCacheChecker.check(new MessageFileKey(message
									.getLocalMsgID(), booleanStringPair.second))) {
								AudioPresenter.this.startPlay(message, context);
							} else {
								AudioPresenter.this.stopPlay(context);
							}
						} else {
							AudioPresenter.this.stopPlay(context);
							fileManager.download(false);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
					}
				}));
	}

	/**
	 * The view must return an AnimationDrawable here or the cast throws; stopPlay accepts any
	 * drawable.
	 */
	public void startPlay(ISDPMessage message, Context context) {
		// 调用具体的策略
		mAudioStragedy.start(message, context);
		// 开启动画
		AnimationDrawable animationDrawable = (AnimationDrawable) mView.getAnimationDrawable();
		animationDrawable.start();
	}

	public void stopPlay(Context context) {
		Drawable animationDrawable = mView.getAnimationDrawable();
		if (animationDrawable instanceof AnimationDrawable) {
			((AnimationDrawable) animationDrawable).stop();
		}
		// 调用具体策略的结束播放
		mAudioStragedy.stop(context);
	}

	public void destroy() {
		// clear unsubscribes every pending disk check but leaves the composite usable, so setData
		// can still add to it afterwards.
		mCompositeSubscription.clear();
	}

	/**
	 * 获取播放音频的时长（秒）
	 */
	private int getDuration(ISDPFile iSDPFile) {
		// Whole seconds rounded down: a duration of 3500 gives 3.5, then 3, and anything under
		// 1000 gives 0. Non-audio files keep the 2-second default.
		int dura = 2; // 默认 2 秒
		if (iSDPFile instanceof IAudioFile) {
			float duration = ((IAudioFile) iSDPFile).getDuration();
			float result = duration / DURA;
			dura = (int) Math.floor(result);
		}
		return dura;
	}
}
