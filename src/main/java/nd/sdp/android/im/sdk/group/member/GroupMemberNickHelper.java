/*
 * Builds main-thread observables that yield a group member's display nick for UI binding. Each
 * method first checks the manager's nick cache, where null means a miss and an empty string means
 * a cached blank nick. On a miss it emits an empty placeholder at once, then the nick fetched on
 * the network scheduler. When the caller gives a fallback observable, empty values are replaced by
 * it. The second method also merges in the manager's live update stream, so later member changes
 * keep reaching the subscriber.
 */
package nd.sdp.android.im.sdk.group.member;

import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GroupMemberNickHelper {

    @MainThread
    public static Observable<CharSequence> getGroupMemberNameObs(final String gid, final String uri, @Nullable final Observable<CharSequence> defaultObs) {
        Observable<CharSequence> observable;

        CharSequence cacheName = GroupMemberNickManager.getInstance().getGroupMemberNickCache(gid, uri);
        // On a hit it returns at once: a cached empty nick with a fallback yields defaultObs
        // itself, and otherwise the cached value is emitted once and the stream completes.
        if (cacheName != null) {
            if (TextUtils.isEmpty(cacheName) && defaultObs != null) {
                observable = defaultObs;
            } else {
                observable = Observable.just(cacheName);
            }
            return observable;
        }

        Scheduler scheduler = ImComExecutor.getInstance().getNetScheduler();
        // The leading empty string gives the subscriber an immediate value, and
        // distinctUntilChanged drops the fetched nick if it is also empty. Example: the fetch
        // returns "Tom", so the stream emits "" (mapped to defaultObs if set) and then "Tom".
        observable = Observable.merge(Observable.just(""),
                GroupMemberNickManager.getInstance().getGroupMemberNickObs(gid, uri)
                        .subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread()))//回到主线程
                .distinctUntilChanged()
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CharSequence>>() {
                    @Override
                    public Observable<? extends CharSequence> call(Throwable throwable) {
                        Logger.e("GroupMemberNickHelper", throwable.getMessage());
                        // A failed fetch is logged and replaced by the fallback, or by an empty
                        // string when none was given; the placeholder has already been emitted by
                        // then.
                        return defaultObs != null ? defaultObs : Observable.just("");
                    }
                })//发生异常，继续执行defaultObs
                .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence charSequence) {
                        if (defaultObs != null && TextUtils.isEmpty(charSequence)) {
                            return defaultObs;
                        } else {
                            return Observable.just(charSequence);
                        }
                    }
                });
        return observable;
    }


    @MainThread
    public static Observable<CharSequence> getGroupMemberNameObsWithUpdateListener(final String gid, final String uri, @Nullable final Observable<CharSequence> defaultObs) {
        Observable<CharSequence> observable;

        final CharSequence cacheName = GroupMemberNickManager.getInstance().getGroupMemberNickCache(gid, uri);
        if (cacheName == null) {
            Scheduler scheduler = ImComExecutor.getInstance().getNetScheduler();
            // Three sources are merged: the empty placeholder, the one-shot fetch and the hot
            // update stream, all delivered on the main thread.
            observable = Observable.merge(
                    Observable.just(""),
                    GroupMemberNickManager.getInstance().getGroupMemberNickObs(gid, uri).subscribeOn(scheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends CharSequence>>() {
                                @Override
                                public Observable<? extends CharSequence> call(Throwable throwable) {
                                    Logger.e("GroupMemberNickHelper", throwable.getMessage());
                                    return Observable.<CharSequence>empty();
                                }
                            }),
                    GroupMemberNickManager.getInstance().getGroupMemberNickUpdateListenerObs(gid, uri)
                            .observeOn(AndroidSchedulers.mainThread()))
                    .distinctUntilChanged()
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends CharSequence>>() {
                        @Override
                        public Observable<? extends CharSequence> call(Throwable throwable) {
                            Logger.e("GroupMemberNickHelper", throwable.getMessage());
                            return defaultObs != null ? defaultObs : Observable.just("");
                        }
                    })//发生异常，继续执行defaultObs
                    .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                        @Override
                        public Observable<CharSequence> call(CharSequence charSequence) {
                            if (defaultObs != null && TextUtils.isEmpty(charSequence)) {
                                return defaultObs;
                            } else {
                                return Observable.just(charSequence);
                            }
                        }
                    });
        } else {
            // On a cache hit, the cached nick (or the fallback when it is empty) comes first,
            // followed by every later update for this member; unlike the miss branch,
            // distinctUntilChanged here applies only to the update stream.
            observable = Observable.merge(Observable.just(cacheName).flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
                @Override
                public Observable<CharSequence> call(CharSequence charSequence) {
                    if (TextUtils.isEmpty(cacheName) && defaultObs != null) {
                        return defaultObs;
                    } else {
                        return Observable.just(cacheName);
                    }
                }
            }), GroupMemberNickManager.getInstance().getGroupMemberNickUpdateListenerObs(gid, uri)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                        @Override
                        public Observable<CharSequence> call(CharSequence charSequence) {
                            if (defaultObs != null && TextUtils.isEmpty(charSequence)) {
                                return defaultObs;
                            } else {
                                return Observable.just(charSequence);
                            }
                        }
                    }));
        }
        return observable;
    }
}
