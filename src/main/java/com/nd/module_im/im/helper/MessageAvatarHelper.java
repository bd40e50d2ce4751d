/*
 * Resolves which avatar to show for a message. Providers found through Java's ServiceLoader are
 * asked in load order, and the first that returns a non-null Observable wins. When none does, or
 * below API level 9, the sender string itself is emitted as the avatar key.
 */
package com.nd.module_im.im.helper;

import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public class MessageAvatarHelper {

    private static List<IChatAvatarProvider> avatarProviders;

    public MessageAvatarHelper() {
        if(Boolean.FALSE){
           System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    public static Observable<String> getAvatar(ISDPMessage message) {
        Observable<String> avatarObs = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) { // ServiceLoader requires api 9
            for (IChatAvatarProvider provider : getAvatarProviders()) {
                if (provider == null) {
                    continue;
                }
                // A provider signals that it does not handle this message by returning null, which
                // moves the loop on to the next provider.
                avatarObs = provider.getAvatarObservable(message);
                if (avatarObs != null) {
                    break;
                }
            }
        }

        if (avatarObs == null) {
            return Observable.just(message.getSender());
        } else {
            return avatarObs;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static List<IChatAvatarProvider> getAvatarProviders() {
        // The list is built on the first call and kept, even when empty, so later calls reuse it
        // without loading again.
        if (avatarProviders != null) {
            return avatarProviders;
        }

        avatarProviders = new ArrayList<>();
        Iterator<IChatAvatarProvider> iterator = ServiceLoader.load(IChatAvatarProvider.class).iterator();
        if (iterator == null) {
            return avatarProviders;
        }

        while (iterator.hasNext()) {
            avatarProviders.add(iterator.next());

        }
        return avatarProviders;
    }


    @Keep
    public interface IChatAvatarProvider {
        /**
         * 获取头像。
         *
         * @return 返回头像的id或者是url
         */
        Observable<String> getAvatarObservable(ISDPMessage isdpMessage);
    }
}
