/*
 * Shows a full-screen burn-after-reading cover for one chat image inside a gallery pager. setData
 * stores the message id and conversation, subscribes to the message's remaining-time countdown for
 * one-to-one conversations, and starts loading a blurred copy of the image into the cover. When
 * that load finishes, onLoadComplete shows the countdown, starts the burner's timer and installs
 * the touch handling: holding the cover hides it, and a press shorter than 500 ms closes the
 * pager. A countdown reaching zero also closes the pager, and recycle ends the countdown and frees
 * the cover bitmap.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.nd.android.gaussianblur.RxBlur;

import com.nd.app.factory.goodquestion.R;
import com.nd.android.sdp.common.photoviewpager.utils.AnimateUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.DecorUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.core.transformation.Transformation;
import com.velsavan.android.monet.wrapper.Monet;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 阅后即焚图片外置图
 */
public class BurnImgExternalView extends RelativeLayout {

    /**
     * Nearest GalleryPager ancestor, cached by getGalleryPager once found and never cleared in
     * this class.
     */
    private GalleryPager mPager;
    private TextView mTvCountDown;
    private ImageView mIvOverride;
    /**
     * Written by setData and read again in onLoadComplete, so the burner timer starts for the id
     * from the most recent setData call.
     */
    private String mLocalMsgId;
    private IConversation mConversation;
    /**
     * Countdown subscription, replaced on each setData for a one-to-one conversation and ended by
     * recycle.
     */
    private Subscription mTimeSubscription;

    public BurnImgExternalView(Context context) {
        this(context, null);
    }

    public BurnImgExternalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once per instance.
     */
    public BurnImgExternalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_view_burn_picture_override, this);
        mIvOverride = (ImageView) findViewById(R.id.burn_picture_override_image);
        mTvCountDown = (TextView) findViewById(R.id.burn_picture_override_time_text);
        DecorUtils.marginForStatusBar(mTvCountDown);
        DecorUtils.marginForStatusBar(findViewById(R.id.tv_hold_to_review));

        // The whole view stays hidden until loadThumbBitmap gets a non-null uri, and the countdown
        // stays hidden until the load finishes.
        mTvCountDown.setVisibility(GONE);
        this.setVisibility(GONE);
    }

    /**
     * 设置数据并设置监听器
     */
    public void setData(String localMsgId, String cid, Uri uri) {

        mLocalMsgId = localMsgId;

        // Only a one-to-one conversation has a message burner here; for any other type there is no
        // countdown and no timing.
        IConversation conversation = _IMManager.instance.getConversation(cid);

        mConversation = conversation;

        if (conversation instanceof IConversation_P2P) {
            // Ending the previous subscription keeps a repeated setData from leaving two
            // countdowns writing to the same text view.
            if (mTimeSubscription != null) {
                mTimeSubscription.unsubscribe();
            }
            Observable<Integer> remainTimeObservable = ((IConversation_P2P) conversation).getMessageBurner().getRemainTimeObservable(mLocalMsgId);
            // A null observable means no countdown for this message, but the thumbnail below still
            // loads.
            if (remainTimeObservable != null)
                mTimeSubscription = remainTimeObservable.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                // Each value is shown as the remaining time; e.g. 3, 2, 1, 0 exits
                                // the pager on 0, but only once the view sits inside a
                                // GalleryPager.
                                if (integer != null) {
                                    mTvCountDown.setText(String.valueOf(integer));
                                    GalleryPager pager = getGalleryPager();
                                    if (integer <= 0 && pager != null) {
                                        pager.exit();
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
        }

        // With a null uri the view stays GONE and onLoadComplete never runs, so the burner timer
        // is not started.
        loadThumbBitmap(uri);

    }

    private void loadThumbBitmap(Uri uri) {
        if (uri != null) {
            this.setVisibility(VISIBLE);
            Monet.with(getContext())
                    .load(uri.toString())
                    .transformation(new Transformation() {

                        @Override
                        public Bitmap transform(Bitmap originalBitmap, Bitmap original, int width, int height) {
                            // Blurs with radius 20 and waits on the calling thread for the first
                            // result; if no blur observable is returned, a placeholder drawable is
                            // decoded instead.
                            Observable<Bitmap> observable = RxBlur.create(original, 20);
                            if (observable == null) {
                                return BitmapFactory.decodeResource(getResources(), R.drawable.general_picture_normal);
                            } else {
                                return observable.toBlocking().first();
                            }
                        }
                    })
                    .listener(new LoadListener() {
                        @Override
                        public void onProgress(long l, long l1) {

                        }

                        @Override
                        public void onFinish(LoadResult loadResult) {
                            // Only a finished load reaches onLoadComplete; onException does
                            // nothing, so on failure the countdown stays hidden and the timer is
                            // not started.
                            onLoadComplete();
                        }

                        @Override
                        public void onException(LoadException e) {

                        }
                    })
                    .into(mIvOverride);
        }
    }

    private void onLoadComplete() {
        mTvCountDown.setVisibility(View.VISIBLE);
        AnimateUtils.fadeInView(mTvCountDown);

        // Timing starts only after the blurred cover is on screen.
        if (mConversation instanceof IConversation_P2P) {
            ((IConversation_P2P) mConversation).getMessageBurner().startTiming(mLocalMsgId);

        }

        // Looked up once when loading finishes; if the view is not inside a GalleryPager yet, this
        // is null, so the touch handler below looks it up again and skips it while still missing.
        final GalleryPager galleryPager = getGalleryPager();
        mIvOverride.setOnTouchListener(new OnTouchListener() {
            // Press time, shared between the DOWN and UP events of one gesture.
            long time = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        time = System.currentTimeMillis();
                        // Hiding the cover shows whatever lies behind this view while the finger
                        // is held down.
                        mIvOverride.setVisibility(View.INVISIBLE);
                        GalleryPager downPager = galleryPager != null ? galleryPager : getGalleryPager();
                        // Stops the ViewPager from taking the gesture, so moving the finger during
                        // a hold does not swipe to another page.
                        if (downPager != null) downPager.getViewPager().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP: {
                        GalleryPager upPager = galleryPager != null ? galleryPager : getGalleryPager();
                        if (upPager != null) upPager.getViewPager().requestDisallowInterceptTouchEvent(false);

                        //抬起的时候，再判断当前时间差是否满足500ms，如果满足则关闭，不满足则当做非短暂点击
                        if (System.currentTimeMillis() - time < 500) {
                            GalleryPager pager = getGalleryPager();
                            if (pager != null) pager.exit();
                        } else {
                            if (mIvOverride != null) {
                                mIvOverride.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    }
                }
                // Consuming every event keeps the gesture on this view, so the matching UP is
                // delivered here.
                return true;
            }
        });

    }

    /**
     * Hides the whole cover, countdown included.
     */
    public void onImageLoadFailed() {
        this.setVisibility(View.GONE);
    }

    /**
     * Walks up the parent chain until it meets a GalleryPager; on reaching the top without one it
     * returns null and caches nothing, so a later call searches again.
     */
    private GalleryPager getGalleryPager() {
        if (mPager == null) {
            ViewParent parent = null;
            while (mPager == null) {
                if (parent == null) {
                    parent = this.getParent();
                } else {
                    parent = parent.getParent();
                }
                if (parent == null) {
                    return mPager;
                }
                if (parent instanceof GalleryPager) {
                    mPager = (GalleryPager) parent;
                }
            }
        }
        return mPager;
    }

    /**
     * Ending the countdown here means a later zero can no longer close the pager.
     */
    public void recycle() {

        if (mTimeSubscription != null) mTimeSubscription.unsubscribe();

        try {
            Drawable drawable = mIvOverride.getDrawable();
            if (drawable != null) {
                ((BitmapDrawable) drawable).getBitmap().recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
