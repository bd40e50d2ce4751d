/*
 * Holds the shared builder state for avatar loading (user id, URL factory, size, transformation,
 * cache-invalidation flag) and the static entry points that create the loaders. Setters store a
 * value and return the subclass instance, so calls chain on NDAvatarDisplay or NDAvatarGet. with()
 * builds an asynchronous display loader and registers it through Vita, while withSync() builds a
 * blocking one with no registration. The invalidate helpers share forceInvalidateCache, which
 * builds one URL per CsManager.CS_FILE_SIZE value and clears each from the image loader's cache.
 */
package com.nd.sdp.android.common.ui.avatar.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.ent.lifecycle.Vita;
import com.nd.sdp.android.common.ui.avatar.imageloader.AvatarImageLoaderInstance;
import com.nd.sdp.android.common.ui.avatar.imageloader.IAvatarImageLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarGet;
import com.nd.sdp.android.common.ui.avatar.transformation.AvatarTransformation;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;
import com.velsavan.android.monet.core.transformation.Transformation;

import rx.Observable;
import rx.Subscriber;

/**
 * NDAvatar加载
 * @param <T> 子类
 */
public class NDAvatarLoader<T extends NDAvatarLoader> {

    protected final Context mContext;
    /**
     * Null until uid() is called, and used as-is when URLs are built.
     */
    protected String mUid;
    /**
     * Defaults to a UserAvatarUrlFactory and can only be replaced by a non-null factory.
     */
    protected UrlFactory mUrlFactory;
    protected boolean mInvalidateCache;
    /**
     * Zero by default, which the subclasses treat differently: NDAvatarDisplay measures the view
     * instead, while NDAvatarGet passes the value straight to the URL factory.
     */
    protected int mForceSize;
    /**
     * Fetched once from the singleton at construction, so a later change to the singleton's loader
     * does not reach this object.
     */
    protected final IAvatarImageLoader mAvatarImageLoader;
    /**
     * Null unless set; NDAvatarDisplay.into falls back to a circle, while NDAvatarGet passes null
     * on to the loader.
     */
    protected Transformation mTransformation;
    private T mInstance;

    protected NDAvatarLoader(Context context) {
        mContext = context;
        mInvalidateCache = false;
        mUrlFactory = new UserAvatarUrlFactory();
        mAvatarImageLoader = AvatarImageLoaderInstance.getInstance().getAvatarImageLoader();
        // The unchecked cast lets each setter return the concrete subclass type, so chained calls
        // keep the subclass-only methods.
        mInstance = (T) this;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 强制路径生成的头像的大小
     * @param forceSize>0,路径生成的头像为钢制size; <=0时，按获取场景自动设置
     */
    public T forceSize(int forceSize) {
        mForceSize = forceSize;
        return mInstance;
    }

    /**
     * 指定要获取头像的UID，不可为空，否则会抛出异常
     */
    public T uid(@NonNull String uid) {
        if (uid == null) {
            throw new IllegalArgumentException("UID cannot be null");
        }
        mUid = uid;
        return mInstance;
    }

    /**
     * 指定要获取头像的UID
     */
    public T uid(long uid) {
        // For example, 12345 becomes "12345", which is the same form uid(String) stores.
        mUid = String.valueOf(uid);
        return mInstance;
    }

    /**
     * 设置头像转换
     *
     * @deprecated 使用 {@link #transform(Transformation)} 替代
     */
    @Deprecated
    public T transform(AvatarTransformation... transformation) {
        // An empty varargs call leaves any earlier transformation in place. Only the first
        // argument is adapted and any further ones are ignored.
        if (transformation.length == 0) {
            return mInstance;
        }
        mTransformation = adaptTransformation(transformation[0]);
        return mInstance;
    }

    private static Transformation adaptTransformation(AvatarTransformation avatarTransformations) {
        return new Transformation() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Bitmap transform(Bitmap toReuse, Bitmap toTransform, int outWidth, int outHeight) {
                // Forwards all four arguments unchanged, so the old interface runs wherever the
                // new Transformation type is expected.
                return avatarTransformations.transform(toReuse, toTransform, outWidth, outHeight);
            }
        };
    }

    /**
     * 设置头像转换
     */
    public T transform(Transformation transformation) {
        mTransformation = transformation;
        return mInstance;
    }

    /**
     * 强制更新缓存
     */
    public T invalidateCache() {
        // The flag is never cleared, so every later load from this same object invalidates the
        // cache again first.
        mInvalidateCache = true;
        return mInstance;
    }

    /**
     * urlFactory参数可以为空
     */
    public T urlFactory(UrlFactory urlFactory) {
        if (null != urlFactory) {
            mUrlFactory = urlFactory;
        }
        return mInstance;
    }

    /**
     * 异步加载头像图片到ImageView上
     */
    public static NDAvatarDisplay with(Context context) {
        // The display is returned even if registering it with Vita throws; in that case the
        // failure is only reported.
        NDAvatarDisplay ndAvatarDisplay = new NDAvatarDisplay(context);
        try {
            Vita.with(context, ndAvatarDisplay);
        } catch (Exception e) {
            reportException(e);
        }
        return ndAvatarDisplay;
    }

    /**
     * 阻塞获取头像链接对应的Bitmap
     */
    public static NDAvatarGet withSync(Context context) {
        return new NDAvatarGet(context);
    }

    /**
     * 更新当前用户头像
     * @param context 当前的上下文环境(Activity或Application)
     * @return true：更新指定UID的头像成功
     */
    public static boolean invalidateCurrentUserAvatar(Context context) {
        UserAvatarUrlFactory userAvatarUrlFactory = new UserAvatarUrlFactory();
        long currentUserId = UCManager.getInstance().getCurrentUserId();
        // Blocks the caller until every size has been invalidated. The result is true whenever the
        // loop finishes, since forceInvalidateCache emits nothing else.
        return forceInvalidateCache(context, String.valueOf(currentUserId), userAvatarUrlFactory).toBlocking().first();
    }

    /**
     * 更新指定UID的用户头像
     * @param context 当前的上下文环境(Activity或Application)
     * @param uid 指定的uid
     */
    public static void invalidateUserAvatar(Context context, @NonNull String uid) {
        if (uid == null) {
            throw new IllegalArgumentException("UID cannot be null");
        }
        UserAvatarUrlFactory userAvatarUrlFactory = new UserAvatarUrlFactory();
        // No scheduler is given, so the invalidation runs synchronously on the calling thread. The
        // emitted result is discarded.
        forceInvalidateCache(context, uid, userAvatarUrlFactory).subscribe();
    }

    /**
     * 更新指定UID的用户头像
     * @param context 当前的上下文环境(Activity或Application)
     * @param uid 指定的uid
     */
    public static void invalidateUserAvatar(Context context, long uid) {
        invalidateUserAvatar(context, String.valueOf(uid));
    }

    /**
     * 更新指定UID的头像
     * @param context 当前的上下文环境(Activity或Application)
     * @param uid 指定的uid
     * @param urlFactory 通过UrlFactory来生成头像地址
     */
    public static void invalidateAvatar(Context context, @NonNull String uid, @NonNull UrlFactory urlFactory) {
        if (uid == null) {
            throw new IllegalArgumentException("UID cannot be null");
        }
        if (urlFactory == null) {
            throw new IllegalArgumentException("UrlFactory cannot be null");
        }
        // Blocks until every size variant of this URL has been invalidated, and only logs the
        // result.
        Boolean result = forceInvalidateCache(context, uid, urlFactory).toBlocking().first();
        Log.d("NDAvatarLoader", "result:" + result);
    }

    /**
     * 更新指定UID的头像
     * @param context 当前的上下文环境(Activity或Application)
     * @param uid 指定的uid
     * @param urlFactory 通过UrlFactory来生成头像地址
     */
    public static void invalidateAvatar(Context context, long uid, @NonNull UrlFactory urlFactory) {
        invalidateAvatar(context, String.valueOf(uid), urlFactory);
    }

    /**
     * 获取圆形转换
     *
     * @deprecated 使用{@link #getCircleTransformation()} 替代
     */
    @Deprecated
    public static AvatarTransformation getCircleTransformation(Context context) {
        return new AvatarTransformation() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Bitmap transform(Bitmap toReuse, Bitmap toTransform, int outWidth, int height) {
                // Only the source bitmap is passed on; the reuse bitmap and the requested output
                // size do not affect the circle.
                return CircleTransformation.toCircle(toTransform);
            }
        };
    }

    /**
     * 获取圆形转换
     */
    public static Transformation getCircleTransformation() {
        return new CircleTransformation();
    }

    /**
     * The returned Observable is cold, so no cache entry is touched until it is subscribed. It
     * runs on the subscriber's thread unless the caller adds a scheduler.
     */
    protected static Observable<Boolean> forceInvalidateCache(final Context context, final String uId, final UrlFactory urlFactory) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                CsManager.CS_FILE_SIZE[] csFileSizes = CsManager.CS_FILE_SIZE.values();
                for (CsManager.CS_FILE_SIZE csFileSize : csFileSizes) {
                    // Each enum size yields one URL, so a single call clears every cached size
                    // variant of the same avatar.
                    String url = urlFactory.getUrl(uId, csFileSize.getSize());
                    AvatarImageLoaderInstance.getInstance().getAvatarImageLoader().invalidCache(context, url);
                }
                // True is emitted only after the whole loop has run. An exception from the factory
                // or loader ends the stream before any value is emitted.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    protected static void reportException(Throwable throwable) {
        // A throwable with a null or empty message is dropped silently rather than reported.
        if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
            return;
        }
        // The report is always labelled with the display component name, even when it is called
        // from elsewhere.
        BusinessException businessException = new BusinessException("nd-avatar-imageview",
                "NDAvatarDisplay", throwable.getMessage());
        businessException.setLevel(ExcLevel.ERROR);
        businessException.setErrorStack(throwable);
        ExceptionReporter.reportException(businessException);
    }
}
