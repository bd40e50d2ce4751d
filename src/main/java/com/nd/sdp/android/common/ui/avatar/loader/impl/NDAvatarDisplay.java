/*
 * Loads an avatar into an ImageView asynchronously and keeps it current across the host's
 * lifecycle. into() cancels any earlier load stored on the view, tags the view with the factory id
 * and uid, and then runs an Rx chain. The chain first optionally invalidates the cache on an I/O
 * thread, then works out a pixel size on the main thread (forced size, current width, or the first
 * non-zero width at pre-draw). It finally hands the sized URL to the shared image loader. The
 * running Subscription is kept as a view tag so later into() calls and onDestroy can cancel it.
 * onStart re-runs into() for the current user's own avatar unless auto-refresh is disabled.
 */
package com.nd.sdp.android.common.ui.avatar.loader.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nd.android.skin.Skin;
import com.nd.android.skin.loader.SkinManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.common.ui.avatar.transformation.SquareTransformation;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NDAvatarDisplay extends NDAvatarLoader<NDAvatarDisplay> implements LifecycleListener {

    private static final String TAG = "NDAvatarDisplay";
    /**
     * The last view passed to into(); the lifecycle callbacks act only on this view.
     */
    private ImageView mImageView;
    private boolean mDisableAutoRefresh = false;
    /**
     * Kept apart from the listener, so clickListener(null) still installs a click handler, which
     * then does nothing.
     */
    private boolean isSetClickListener = false;
    private OnAvatarClickListener mOnClickListener = null;
    private Drawable mPlaceHolder;
    public NDAvatarDisplay(Context context) {
        super(context);
        // The default placeholder comes from skin resources, so it follows the active skin at
        // construction time.
        mPlaceHolder = Skin.getSkinResources(context).getDrawable(R.drawable.common_ui_avatar_ic_circle_default);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置在加载图片时候的PlaceHolder，不设置的时候使用默认的PlaceHolder
     */
    public NDAvatarDisplay placeHolder(Drawable draw) {
        mPlaceHolder = draw;
        return this;
    }

    /**
     * 不添加圆形转换
     */
    public NDAvatarDisplay noCircle() {
        // into() only substitutes a circle when no transformation is set, so this square one
        // survives. Whichever of noCircle() and transform() is called last wins.
        mTransformation = new SquareTransformation();
        return this;
    }

    /**
     * 添加头像点击响应事件
     */
    public NDAvatarDisplay clickListener(OnAvatarClickListener listener){
        mOnClickListener = listener;
        isSetClickListener = true;
        return this;
    }

    /**
     * 禁止自动更新自身头像
     */
    public NDAvatarDisplay disableAutoRefresh() {
        mDisableAutoRefresh = true;
        return this;
    }

    /**
     * 加载头像
     */
    public void into(final ImageView imageView) {
        // Stored for onStart and onDestroy. A second into() with another view makes those
        // callbacks act only on the newer view.
        mImageView = imageView;
        //取消之前正在加载的监听
        Object tag = imageView.getTag(R.id.sdp_common_avatar_imageview_request_tag);
        // Cancelling first stops a slower, older request from overwriting this view, as happens
        // when a view is reused for another uid.
        if (tag != null) {
            ((Subscription) tag).unsubscribe();
        }

        if (mTransformation == null) {
            mTransformation = new CircleTransformation();
        }
        // These tags let isSelf decide later whether the view shows the current user's own avatar.
        imageView.setTag(R.id.sdp_common_avatar_imageview_tag, mUrlFactory.getId());
        imageView.setTag(R.id.sdp_common_avatar_imageview_tag_uid, mUid);
        if(isSetClickListener){
            imageView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Reads the fields at click time, so it reports this loader's current uid and
                    // factory.
                    if (mOnClickListener != null) {
                        mOnClickListener.onAvatarClick(v, mUid, mUrlFactory);
                    }
                }
            });
        }

        // The first observeOn moves any cache invalidation off the main thread. The second returns
        // to the main thread because the size step reads view width and attaches a view-tree
        // listener.
        Subscription subscription = Observable.just(imageView)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<ImageView, Observable<ImageView>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<ImageView> call(final ImageView imageView) {
                        // Invalidation emits a single value, which is mapped back to the view so
                        // the next step gets the same input on both branches.
                        if (mInvalidateCache) {
                            return forceInvalidateCache(mContext, mUid, mUrlFactory)
                                    .map(new Func1<Boolean, ImageView>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public ImageView call(Boolean aBoolean) {
                                            return imageView;
                                        }
                                    });
                        } else {
                            return Observable.just(imageView);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ImageView, Observable<Integer>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Integer> call(final ImageView imageView) {
                        // Priority order: a positive forced size, then the measured width, then a
                        // wait for layout. For example, forceSize(120) uses 120 even when the view
                        // is 300 pixels wide.
                        if (mForceSize > 0) {
                            return Observable.just(mForceSize);
                        } else if (imageView.getWidth() > 0) {
                            return Observable.just(imageView.getWidth());
                        } else { //通过监听树的方式获取
                            return Observable.create(new Observable.OnSubscribe<Integer>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(final Subscriber<? super Integer> subscriber) {
                                    imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public boolean onPreDraw() {
                                            final int width = imageView.getWidth();

                                            // Wait until the imageView is actually laid out.
                                            if (width == 0) {
                                                // Returning true lets the frame draw; the listener
                                                // stays attached until a pass reports a non-zero
                                                // width.
                                                return true;
                                            }

                                            // Removing the listener before emitting makes the size
                                            // arrive once, so only one load starts per into()
                                            // call.
                                            imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                            subscriber.onNext(width);
                                            subscriber.onCompleted();
                                            return true;
                                        }
                                    });
                                }
                            });
                        }
                    }
                })
                .subscribe(new Action1<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Integer size) {
                        // The measured width is mapped to one of the fixed CS sizes before the URL
                        // is built, so nearby widths can share a cached image.
                        mAvatarImageLoader.loadImage(mContext, mUrlFactory
                                .getUrl(mUid, Utils.getSizeFromWidth(size).getSize()), mPlaceHolder, imageView, mTransformation);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // imageView在UI线程中
                        imageView.setImageDrawable(mPlaceHolder);
                        reportException(throwable);
                        Logger.e(TAG, "into:" + throwable.getMessage());
                    }
                });
        // Stored only after subscribe() returns, so cancellation by the next into() or by
        // onDestroy reaches this request.
        mImageView.setTag(R.id.sdp_common_avatar_imageview_request_tag, subscription);
        Resources systemSkinResources = null;
        try {
            // A missing string resource is only logged, and the view's content description then
            // stays as it was.
            systemSkinResources = SkinManager.getInstance().getSystemSkinContext().getResources();
            String tipString = systemSkinResources.getString(R.string.avatar_content_desc);
            mImageView.setContentDescription(tipString);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "into:" + e.getMessage());
        }
    }

    private boolean isSelf(String uid) {
        // True only when the view was tagged by a factory whose id equals this constant and the
        // uid matches the logged-in user id, for example uid "1001" with current user 1001.
        return "com.nd.sdp.common.avatar.user".equals(mImageView
                .getTag(R.id.sdp_common_avatar_imageview_tag))
                && uid.equals(String.valueOf(UCManager.getInstance().getCurrentUserId()));
    }

    @Override
    public void onStart() {
        if (!mDisableAutoRefresh && mImageView != null) {
            Object uidObject = mImageView.getTag(R.id.sdp_common_avatar_imageview_tag_uid);
            // The instanceof test also rejects a view whose uid tag is null because uid() was
            // never called.
            if (uidObject instanceof String && isSelf((String) uidObject)) {
                // Posting defers the reload to the view's message queue instead of running it
                // inside the lifecycle callback.
                mImageView.post(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        into(mImageView);
                    }
                });
            }
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (mImageView != null) {
            //取消之前正在加载的监听
            Object tag = mImageView.getTag(R.id.sdp_common_avatar_imageview_request_tag);
            // Cancels any load still pending when the host is destroyed, so no result arrives on a
            // dead view.
            if (tag != null) {
                ((Subscription) tag).unsubscribe();
            }
        }
    }

    /**
     * Receives the clicked view together with the uid and factory that built its URL.
     */
    public interface OnAvatarClickListener {
        void onAvatarClick(View imageView, String uid, UrlFactory urlFactory);
    }
}
