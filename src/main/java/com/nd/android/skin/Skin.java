package com.nd.android.skin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.skin.loader.ISkinResources;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;
import com.nd.android.skin.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The skin of one page: it hands out the current skin's resources and keeps the views whose look
 * follows the skin, so that a skin change ({@link #changeSkin}, {@link #restore}) repaints them.
 */
public class Skin {
    private static final Map<Context, Skin> SKINS = new WeakHashMap<>();

    private WeakReference<Context> mContextRef;
    private SkinContext mSkinContext;
    private final List<SkinItem> mItems = new ArrayList<>();

    private Skin(Context context) {
        mContextRef = new WeakReference<>(context);
    }

    /**
     * Creates the skin of the page.
     */
    public static Skin create(Activity activity) {
        synchronized (SKINS) {
            Skin skin = new Skin(activity);
            SKINS.put(activity, skin);
            return skin;
        }
    }

    /**
     * @return the skin of the context (created when it has none)
     */
    public static Skin getSkin(Context context) {
        synchronized (SKINS) {
            Skin skin = SKINS.get(context);
            if (skin == null) {
                skin = new Skin(context);
                SKINS.put(context, skin);
            }
            return skin;
        }
    }

    public static ISkinResources getSkinResources(Context context) {
        return SkinManager.getInstance().getSkinResources(context);
    }

    public static SkinContext getSystemSkinContext() {
        return SkinManager.getInstance().getSystemSkinContext();
    }

    /**
     * @return a context whose resources are those of the current skin
     */
    public static Context wrap(final Context context) {
        final SkinContext skinContext = SkinManager.getInstance().getSkinContext(context);
        return new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                return skinContext.getResources();
            }
        };
    }

    /**
     * Loads the skin apk at the path and repaints all pages.
     */
    public static void changeSkin(Context context, String path, ILoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        boolean ok = SkinManager.getInstance().load(context, path);
        if (ok) {
            refreshAll();
        }
        if (listener != null) {
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFailed();
            }
        }
    }

    /**
     * Goes back to the app's own look and repaints all pages.
     */
    public static void restore(Context context, ILoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        SkinManager.getInstance().restore(context);
        refreshAll();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private static void refreshAll() {
        final List<Skin> skins;
        synchronized (SKINS) {
            skins = new ArrayList<>(SKINS.values());
        }
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                for (Skin skin : skins) {
                    skin.applyAll();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refresh.run();
        } else {
            new Handler(Looper.getMainLooper()).post(refresh);
        }
    }

    /**
     * Binds the skin to a page.
     */
    public void init(Context context, SkinContext skinContext, Activity activity, int flags) {
        mContextRef = new WeakReference<>(context);
        mSkinContext = skinContext;
    }

    public SkinContext getSkinContext() {
        return mSkinContext != null ? mSkinContext : SkinManager.getInstance().getSkinContext(mContextRef.get());
    }

    public ISkinResources getSkinResources() {
        return SkinManager.getInstance().getSkinResources(mContextRef.get());
    }

    /**
     * Shows the resource on the view's attribute now and after every skin change.
     *
     * @param attrName "background", "src", "textColor", "drawableTop"
     */
    public void addSkinChangeableView(Activity activity, View view, String attrName, int resId) {
        if (view == null || resId == 0) {
            return;
        }
        SkinItem item = new SkinItem(view, attrName, resId);
        synchronized (mItems) {
            mItems.add(item);
        }
        item.apply(getSkinResources());
    }

    private void applyAll() {
        if (mContextRef.get() == null) {
            return;
        }
        ISkinResources res = getSkinResources();
        synchronized (mItems) {
            for (SkinItem item : mItems) {
                item.apply(res);
            }
        }
    }

    public void destroy() {
        synchronized (mItems) {
            mItems.clear();
        }
        synchronized (SKINS) {
            SKINS.remove(mContextRef.get());
        }
    }

    /**
     * Same as {@link #destroy()}.
     */
    public void destory() {
        destroy();
    }

    private static final class SkinItem {
        final WeakReference<View> mView;
        final String mAttr;
        final int mResId;

        SkinItem(View view, String attr, int resId) {
            mView = new WeakReference<>(view);
            mAttr = attr;
            mResId = resId;
        }

        void apply(ISkinResources res) {
            View view = mView.get();
            if (view == null) {
                return;
            }
            try {
                if ("background".equals(mAttr)) {
                    view.setBackground(res.getDrawable(mResId));
                } else if ("src".equals(mAttr) && view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(res.getDrawable(mResId));
                } else if ("textColor".equals(mAttr) && view instanceof TextView) {
                    ((TextView) view).setTextColor(res.getColorStateList(mResId));
                } else if ("drawableTop".equals(mAttr) && view instanceof TextView) {
                    Drawable d = res.getDrawable(mResId);
                    Drawable[] ds = ((TextView) view).getCompoundDrawables();
                    if (d != null) {
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    }
                    ((TextView) view).setCompoundDrawables(ds[0], d, ds[2], ds[3]);
                }
            } catch (Resources.NotFoundException e) {
                Logger.w(Skin.class, "skin resource not found: " + mResId);
            }
        }
    }
}
