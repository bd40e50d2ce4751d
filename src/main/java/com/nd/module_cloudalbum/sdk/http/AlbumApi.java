package com.nd.module_cloudalbum.sdk.http;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetAlbums;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;

import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The album service's requests that the pages make directly, as observables: each runs on an io
 * thread and is heard on the main thread. The business context id is handed on as the requests'
 * token, as the service client takes it.
 */
public final class AlbumApi {

    private AlbumApi() {
    }

    private static <T> Observable<T> request(Callable<T> call) {
        return Observable.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** One album by its id; null when the owner has no such album. */
    public static Observable<Album> getAlbum(final String albumId, final AlbumOwner owner, final String bizContextId) {
        return request(() -> {
            ResultGetAlbums result = AlbumHttpClient.getAlbums(albumId, null, null, owner, bizContextId);
            return result == null || result.getItems() == null || result.getItems().isEmpty()
                    ? null : result.getItems().get(0);
        });
    }

    /** An album's interactions since the given version (null: all). */
    public static Observable<AlbumInteraction> getAlbumInteraction(final String albumId, final String intrVer,
                                                                  final AlbumOwner owner, final String bizContextId) {
        return request(() -> AlbumHttpClient.getAlbumInteraction(albumId, intrVer, owner, bizContextId));
    }

    /** The name of the group whose albums are shown (the IM group's name). */
    public static Observable<CharSequence> getGroupName(Context context, final String groupId, String bizContextId) {
        return request(() -> {
            Group group = MyGroups.INSTANCE.getGroup(Long.parseLong(groupId));
            return group == null ? null : (CharSequence) group.getGroupName();
        });
    }

    /** Tells the service how often each photo (by id) was looked at. */
    public static Observable<Void> postPhotoViewCount(final List<Pair<Long, Integer>> photoViews, final AlbumOwner owner,
                                                      final String bizContextId) {
        return request(() -> {
            AlbumHttpClient.postViews(photoViews, owner, bizContextId);
            return null;
        });
    }

    /** The owner's current portrait. */
    public static Observable<PhotoExt> getPortraits(final AlbumOwner owner, final String bizContextId) {
        return request(() -> AlbumHttpClient.getPortrait(owner, bizContextId));
    }

    /** The state of the user's selfie task. */
    public static Observable<ResultGetTaskStatus> getErpSelfiesStatus(final String bizContextId) {
        return request(() -> AlbumHttpClient.getSelfieTaskStatus(bizContextId));
    }
}
