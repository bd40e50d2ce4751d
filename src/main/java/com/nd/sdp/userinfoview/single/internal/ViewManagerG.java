package com.nd.sdp.userinfoview.single.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.ent.ViewIdGenerator;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatar;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Item views of the group views: a TextView for the name and an ImageView for the avatar. Names
 * come from the SDK's name cache (the user center's remark name, an anonymous name for a guest)
 * and are kept in a small cache.
 */
public class ViewManagerG implements IViewManagerG {

    private static final String TAG = "ViewManagerG";
    private static final int NAME_TEXT_SP = 15;
    private static final int DEFAULT_AVATAR_DP = 40;

    private final LruCache<Long, String> mNames = new LruCache<>(1000);
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IParticle createNameParticle(Context context, CharSequence text) {
        TextView textView = new TextView(context);
        textView.setId(ViewIdGenerator.generateViewId());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, NAME_TEXT_SP);
        Particle particle = new Particle(textView, TYPE_NAME, 1);
        setName(particle, text);
        return particle;
    }

    @Override
    public void setName(IParticle nameParticle, CharSequence text) {
        View view = nameParticle.getView();
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setContentDescription(text);
            view.requestLayout();
        }
    }

    @Nullable
    @Override
    public IParticle createAvatarParticle(Context context, @Nullable DefaultAvatar defaultAvatar) {
        if (defaultAvatar == null || (defaultAvatar.mResId == 0 && TextUtils.isEmpty(defaultAvatar.mUrl))) {
            return null;
        }
        ImageView imageView = new ImageView(context);
        imageView.setId(ViewIdGenerator.generateViewId());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = defaultAvatar.mSize > 0 ? defaultAvatar.mSize
                : (int) (DEFAULT_AVATAR_DP * context.getResources().getDisplayMetrics().density);
        imageView.setMinimumWidth(size);
        imageView.setMinimumHeight(size);
        imageView.setMaxWidth(size);
        imageView.setMaxHeight(size);
        imageView.setAdjustViewBounds(true);
        if (defaultAvatar.mResId != 0) {
            imageView.setImageResource(defaultAvatar.mResId);
        }
        if (!TextUtils.isEmpty(defaultAvatar.mUrl)) {
            try {
                if (defaultAvatar.mResId != 0) {
                    Glide.with(context).load(defaultAvatar.mUrl).placeholder(defaultAvatar.mResId)
                            .override(size, size).into(imageView);
                } else {
                    Glide.with(context).load(defaultAvatar.mUrl).override(size, size).into(imageView);
                }
            } catch (RuntimeException e) {
                // Glide refuses destroyed activities; the default image stays.
                Log.w(TAG, "avatar load skipped: " + e.getMessage());
            }
        }
        return new Particle(imageView, TYPE_AVATAR, 0);
    }

    @Nullable
    @Override
    public String getCachedName(long uid) {
        return mNames.get(uid);
    }

    @Override
    public void loadName(final long uid, final NameCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String name = null;
                try {
                    name = Dagger.instance.getSDKCmp().getNameCache().getName(uid);
                    // the cache falls back to the uid: then the default nickname stays
                    if (String.valueOf(uid).equals(name)) {
                        name = null;
                    }
                } catch (Exception | LinkageError e) {
                    Log.w(TAG, "name of " + uid + " not loaded: " + e.getMessage());
                }
                if (!TextUtils.isEmpty(name)) {
                    mNames.put(uid, name);
                }
                final String result = TextUtils.isEmpty(name) ? null : name;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onName(uid, result);
                    }
                });
            }
        });
    }

    /**
     * Forgets the known names (after a language change or a logout).
     */
    public void clearNames() {
        mNames.evictAll();
    }

    private static final class Particle implements IParticle {
        private final View mView;
        private final String mType;
        private final int mLine;

        Particle(View view, String type, int line) {
            mView = view;
            mType = type;
            mLine = line;
        }

        @Override
        public View getView() {
            return mView;
        }

        @Override
        public String getDbUserInfoType() {
            return mType;
        }

        @Override
        public String getContentText() {
            if (mView instanceof TextView) {
                CharSequence text = ((TextView) mView).getText();
                return text == null ? "" : text.toString();
            }
            return "";
        }

        @Override
        public int getLine() {
            return mLine;
        }
    }
}
