package com.nd.module_im.common.singleton.avatarManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.module_im.viewInterface.common.UnknownAvatarManager;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * One kind of avatar key (message entity, entity group type ...): keeps an {@link IAvatarManager}
 * for each key and hands each call of AvatarManger to the key's manager; a key with none gets an
 * {@link UnknownAvatarManager}.
 */
public abstract class AbstractAvatarCategory<T> {

    private final Map<T, IAvatarManager> mManagers = new ConcurrentHashMap<>();
    private volatile boolean mLoaded;

    /** Registers the managers that the category's creators provide (called once, on first use). */
    protected abstract void loadAvatarManagers();

    public void registerAvatarManager(T entity, IAvatarManager pManager) {
        if (entity != null && pManager != null) {
            mManagers.put(entity, pManager);
        }
    }

    protected IAvatarManager getAvatarManager(T entity) {
        if (!mLoaded) {
            synchronized (this) {
                if (!mLoaded) {
                    mLoaded = true;
                    loadAvatarManagers();
                }
            }
        }
        IAvatarManager manager = entity == null ? null : mManagers.get(entity);
        return manager == null ? new UnknownAvatarManager(entity) : manager;
    }

    public void displayAvatar(T entity, String avatarUri, ImageView imageView, boolean isCircle,
                              CsManager.CS_FILE_SIZE size, DisplayImageOptions displayImageOptions) {
        getAvatarManager(entity).displayAvatar(avatarUri, imageView, isCircle, size, displayImageOptions);
    }

    public void clickAvatar(T entity, String avatarUri, Context context) {
        getAvatarManager(entity).clickAvatar(context, avatarUri, null);
    }

    public Observable<? extends Bitmap> getAvatarBitmapObservable(final T entity, final Context context,
                                                                  final String avatarUri) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return getAvatarBitmap(entity, context, avatarUri);
            }
        });
    }

    public void removeCache(T entity, String avatarUri) {
        getAvatarManager(entity).removeCache(avatarUri);
    }

    public String getDisplayUri(T entity, String avatarUri) {
        return getAvatarManager(entity).getDisplayUri(avatarUri);
    }

    public String getDisplayUri(T entity, String avatarUri, CsManager.CS_FILE_SIZE size) {
        return getAvatarManager(entity).getDisplayUri(avatarUri, size);
    }

    public Bitmap getAvatarBitmap(T entity, Context context, String avatarUri) {
        return getAvatarManager(entity).getAvatarBitmap(context, avatarUri);
    }

    public void clearCache(T entity) {
        getAvatarManager(entity).clearCache();
    }
}
