/*
 * Shows a label followed by animated dots. A looping ValueAnimator runs from 0 to 400 over four
 * intervals, and each update maps the value to zero, one, two or three dots. show and hide toggle
 * the view and start or end the animation. Attach and detach restart or cancel the animation, so
 * it runs only while the view is attached and visible. Sizes, label text and interval come from
 * styleable attributes in the constructor.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;


/**
 * 类名: DownloadProgressView
 * 功能: 一个文本类控件，其内部显示的文本会有一个点点点的效果，表示正在下载
 */
public class DownloadProgressView extends LinearLayout {

	private static final String TAG = DownloadProgressView.class.getSimpleName();
	private static boolean IS_DEBUG = false;
	private static final int DEFAULT_INTERVAL = 600;

	/**
	 * initView copies this value into the animator's duration, so a later setInterval changes only
	 * this field and not a running cycle.
	 */
	private int mIntervalInMilliseconds = DEFAULT_INTERVAL;

	private ValueAnimator mAnim;

	private TextView mProgress;
	private TextView mText;
	private Context mContext;

	public DownloadProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressView);

		// Attributes are read by their index in the styleable array. A missing interval or zero
		// falls back to 600 ms.
		int interval = a.getInteger(6, 0);
		mIntervalInMilliseconds = ( interval != 0 ? interval : DEFAULT_INTERVAL );

		//获取文本大小
		int textSize = a.getDimensionPixelSize(0, 0);
		// 获取文本的宽度
		int textWidth = a.getDimensionPixelSize(1, 0);
		// 获取文本的高度
		int rootHeight = a.getDimensionPixelSize(2, 0);
		// 获取文本内容
		String text = a.getString(3);
		// 获取进度点的宽度
		int progressPointWidth = a.getDimensionPixelSize(4, 0);
		// 获取进度点的高度
		int progressPointHeight = a.getDimensionPixelSize(5, 0);

		a.recycle();

		// Must run after the interval is known, because it builds the animator. It must also run
		// before the size settings, because it creates mText and mProgress.
		initView();

		// Each size attribute is applied only when positive, so the layout's own values are kept
		// otherwise.
		if ( textSize > 0 ){
			mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			mProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}

		if ( textWidth > 0 ){
			mText.setWidth(textWidth);
		}

		if ( rootHeight > 0 ){
			this.mText.setHeight(rootHeight);
		}

		if ( !TextUtils.isEmpty(text) ){
			mText.setText(text);
		}

		if ( progressPointWidth > 0 ){
			this.mProgress.setWidth(progressPointWidth);
		}

		if ( progressPointHeight > 0 ){
			this.mProgress.setHeight(progressPointHeight);
		}
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static void setDebug(boolean debug){
		IS_DEBUG = debug;
	}

	private void initView(){
		LayoutInflater.from(mContext).inflate(R.layout.im_chat_download_progress, this);
		mText = (TextView) findViewById(R.id.tvText);
		mProgress = (TextView) findViewById(R.id.tvProgress);

		// 一轮共四个阶段（无点、一点、两点、三点），每个阶段持续 mIntervalInMilliseconds
		mAnim = ValueAnimator.ofInt(0, 400)
				.setDuration(mIntervalInMilliseconds * 4);
		mAnim.setRepeatCount(ValueAnimator.INFINITE);
		mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				logMessage("onAnimationUpdate, value " + value);
				// For example, a value of 250 falls in [200, 300) and shows "..".
				if ( value < 100 ){
					DownloadProgressView.this.mProgress.setText("");
				}else if ( value < 200 ){
					DownloadProgressView.this.mProgress.setText(".");
				}else if ( value < 300 ){
					DownloadProgressView.this.mProgress.setText("..");
				}else if ( value <= 400 ){
					DownloadProgressView.this.mProgress.setText("...");
				}
			}
		});
		mAnim.addListener(new Animator.AnimatorListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onAnimationStart(Animator animation) {
				logMessage("onAnimationStart");
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				logMessage("onAnimationEnd");
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				logMessage("onAnimationCancel");
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				logMessage("onAnimationRepeat");
			}
		});

	}

	public void setInterval( int interval ){
		if ( interval > 0 ){
			mIntervalInMilliseconds = interval;
		}
	}

	public void setText(String s){
		if ( s != null ){
			mText.setText(s);
		}
	}

	public void show() {
		setVisibility(VISIBLE);
		setProgressVisibility(true);
	}

	public void setProgressVisibility(boolean visible) {
		mProgress.setVisibility(visible ? VISIBLE : GONE);
		if (visible) {
			// The isStarted checks stop a repeated call from restarting the cycle or ending an
			// animator that is not running.
			if (!mAnim.isStarted()) mAnim.start();
		} else {
			if (mAnim.isStarted()) mAnim.end();
		}
	}

	public void hide() {
		// INVISIBLE keeps the view's space in the layout, unlike GONE.
		setVisibility(INVISIBLE);
		setProgressVisibility(false);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only under the same conditions show leaves behind, so a hidden view stays idle
		// after reattachment.
		if (getVisibility() == VISIBLE && mProgress.getVisibility() == VISIBLE && !mAnim.isStarted()) {
			mAnim.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelled so the infinite animator stops updating a view that is no longer attached.
		if (mAnim.isStarted()) {
			mAnim.cancel();
		}
		super.onDetachedFromWindow();
	}

	private void logMessage( String message ){
		if ( IS_DEBUG ){
			Log.d(TAG, message);
		}
	}
}
