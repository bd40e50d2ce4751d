/*
 * Turns a group's level into a short styled text, an icon image span over a "#" optionally
 * followed by the level name, and exposes it as RxJava streams. The single instance registers
 * itself at class load for group-level changes and for the level feature being switched on or off,
 * and relays those callbacks into two subjects. Both stream builders emit "" first and wait until
 * the feature reports enabled. Then they read the local group by gid, fetch its level info and
 * render it through getGroupLevel. The listening builder also re-renders on level pushes for that
 * gid, and drawables are shared through a cache.
 */
package com.nd.module_im.group.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.nd.android.coresdk.common.tools.SystemAndAppInfoUtil;
import com.nd.module_im.common.widget.CenterImageSpan;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.graphic.BitmapUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.IGroupLevelFunctionListener;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class GroupLevelHelper extends GroupChangeObserverAdapter implements IGroupLevelFunctionListener {

    /**
     * Built eagerly when the class is first loaded, so the constructor's two listener
     * registrations happen on that first use and every caller shares one set of subjects and one
     * drawable cache.
     */
    private static GroupLevelHelper mInstance = new GroupLevelHelper();
    /**
     * Carries groups whose level changed. As a PublishSubject it gives subscribers only the pushes
     * made after they subscribe, which is why the listening builder pairs it with a direct local
     * lookup for the first value.
     */
    private PublishSubject<Group> mPublishSubject = PublishSubject.create();
    /**
     * Holds the latest enable flag and replays it to each new subscriber, so take(1) on it yields
     * the last reported flag at once if one exists, or else waits for the next report.
     */
    private BehaviorSubject<Boolean> mBooleanPublishSubject = BehaviorSubject.create();
    /**
     * Keyed by icon URL, target height and left padding, for example "u_40_0"; one URL drawn at two
     * heights or paddings gives two entries. Entries are never removed.
     */
    private Map<String, BitmapDrawable> mDrawableCache = new ConcurrentHashMap<>();

    public static GroupLevelHelper getInstance() {
        return mInstance;
    }

    private GroupLevelHelper() {
        // Routes this instance's onGroupLevelChanged and onLevelFunctionChanged callbacks into the
        // two subjects; both registrations happen once, during the eager singleton's construction.
        _IMManager.instance.getMyGroups().addGroupChangedObserver(this);
        GroupLevelFunction.getInstance().addFunctionChangedListener(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onGroupLevelChanged(Group pGroup) {
        // Every group reported here is forwarded unfiltered; each subscriber filters by its own
        // gid.
        mPublishSubject.onNext(pGroup);
    }

    @Override
    public void onLevelFunctionChanged(boolean bEnable) {
        // Also resolves any stream still waiting in take(1) on this subject.
        mBooleanPublishSubject.onNext(bEnable);
    }

    /**
     * Same shape as getGroupLevelIconSpannableString, but it reads the group only once, has no
     * level-change subscription and does no scheduler switching or main-thread check.
     * getGroupLevel, with its synchronous bitmap load, therefore runs on whatever thread the chain
     * is subscribed on. The subscriber gets "" first, then "" for each disabled report, then the
     * rendered text once enabled.
     */
    public Observable<CharSequence> getGroupLevelIconSpannableStringWithoutKeepGroupLevelUpListenering(final Context context,
                                                                                                       final String gid, final int drawableLeftPadding,
                                                                                                       final int drawableHeight, final boolean isShowLevelName) {
        Observable<Boolean> isEnableFun = GroupLevelFunction.getInstance().isEnable();
        //注册监听(只监听一次)，获取功能开启或者关闭的值。
        return Observable.merge(Observable.just(""),
                Observable.merge(isEnableFun, mBooleanPublishSubject.asObservable().take(1))
                        .takeUntil(new Func1<Boolean, Boolean>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public Boolean call(Boolean aBoolean) {
                                // Passes each flag through and completes the flag stream right
                                // after the first true, so later enable or disable reports are
                                // ignored. For example, false from isEnable followed by true from
                                // the subject gives "", "", then the icon text.
                                return aBoolean;
                            }
                        })
                        .flatMap(new Func1<Boolean, Observable<CharSequence>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public Observable<CharSequence> call(Boolean pB) {
                                if (pB) {
                                    // The group is read from the local store when this inner
                                    // observable is subscribed, not when the method is called. A
                                    // gid that is not a decimal long makes parseLong throw, which
                                    // ends the stream with an error.
                                    return Observable.create(new Observable.OnSubscribe<Group>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public void call(Subscriber<? super Group> subscriber) {
                                                    subscriber.onNext(_IMManager.instance.getMyGroups().
                                                            getLocalGroupByGid(Long.parseLong(gid)));
                                                    subscriber.onCompleted();
                                                }
                                            }
                                    )
                                            .flatMap(new Func1<Group, Observable<GroupLevelInfo>>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public Observable<GroupLevelInfo> call(Group pGroup) {
                                                    return GroupLevelFunction.getInstance().getCurrentLevelInfo(pGroup);
                                                }
                                            })
                                            .map(new Func1<GroupLevelInfo, CharSequence>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public CharSequence call(GroupLevelInfo pGroupLevelInfo) {
                                                    // Yields "" when the level info is null or rendering
                                                    // fails.
                                                    return getGroupLevel(context, pGroupLevelInfo,
                                                            drawableHeight, drawableLeftPadding, isShowLevelName);
                                                }
                                            });
                                } else {
                                    // A disabled report emits "" rather than nothing, so the
                                    // subscriber still receives a value for it.
                                    return Observable.just("");
                                }
                            }
                        }));
    }

    /**
     * 群等级icon处理(监听群等级更新)
     *
     * @param context            上下文
     * @param gid                群id
     * @param drawableLeftPadding icon的左padding
     * @param drawableHeight     icon的高度
     * @param isShowLevelName    是否显示等级名称。
     * @return 群等级icon文本
     */
    public Observable<CharSequence> getGroupLevelIconSpannableString(final Context context, final String gid,
                                                                     final int drawableLeftPadding, final int drawableHeight,
                                                                     final boolean isShowLevelName) {
        //注册监听(只监听一次)，获取功能开启或者关闭的值。
        return Observable.merge(Observable.just(""),
                Observable.merge(GroupLevelFunction.getInstance().isEnable(),
                        mBooleanPublishSubject.asObservable().take(1))
                        // 收到 true 后结束监听
                        .takeUntil(new Func1<Boolean, Boolean>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public Boolean call(Boolean aBoolean) {
                                return aBoolean;
                            }
                        })
                        .flatMap(new Func1<Boolean, Observable<CharSequence>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public Observable<CharSequence> call(Boolean pB) {
                                if (pB) {
                                    // 获取本地group
                                    Observable<Group> localObservable = Observable.create(new Observable.OnSubscribe<Group>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void call(Subscriber<? super Group> subscriber) {
                                            subscriber.onNext(_IMManager.instance.getMyGroups().
                                                    getLocalGroupByGid(Long.parseLong(gid)));
                                            subscriber.onCompleted();
                                        }
                                    });

                                    // 获取群等级变化后的Group
                                    Observable<Group> pushObservable = mPublishSubject.asObservable()
                                            .filter(new Func1<Group, Boolean>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public Boolean call(Group pGroup) {
                                                    // Keeps only pushes for this gid and drops nulls and
                                                    // other groups; the gid string is parsed again on
                                                    // every push.
                                                    if (pGroup != null && pGroup.getGid() == Long.parseLong(gid)) {
                                                        return true;
                                                    }
                                                    return false;
                                                }
                                            });

                                    // The local group gives the first render and each matching
                                    // push a later one. switchMap drops a level lookup still in
                                    // flight when a newer group arrives, so an older result cannot
                                    // replace a newer one. The push subject is never completed in
                                    // this class, so the stream keeps listening until the
                                    // subscriber unsubscribes.
                                    return Observable.merge(localObservable, pushObservable)
                                            .switchMap(new Func1<Group, Observable<CharSequence>>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public Observable<CharSequence> call(Group pGroup) {

                                                    // The level lookup is subscribed on the network
                                                    // scheduler; the render step then runs on whatever
                                                    // thread that lookup emits on.
                                                    return GroupLevelFunction.getInstance().getCurrentLevelInfo(pGroup)
                                                            .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                                            .switchMap(new Func1<GroupLevelInfo, Observable<CharSequence>>() {
                                                                {
                                                                    if (Boolean.FALSE) {
                                                                        System.out.println(ImAppFix.class);
                                                                    }
                                                                }

                                                                @Override
                                                                public Observable<CharSequence> call(final GroupLevelInfo groupLevelInfo) {
                                                                    // 在主线程时切到 io 线程生成icon文本
                                                                    if (SystemAndAppInfoUtil.isMainThread()) {
                                                                        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
                                                                            {
                                                                                if (Boolean.FALSE) {
                                                                                    System.out.println(ImAppFix.class);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void call(Subscriber<? super CharSequence> subscriber) {
                                                                                subscriber.onNext(getGroupLevel(context, groupLevelInfo,
                                                                                        drawableHeight, drawableLeftPadding, isShowLevelName));
                                                                                subscriber.onCompleted();
                                                                            }
                                                                        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler());
                                                                    } else {
                                                                        // Off the main thread, just() calls getGroupLevel
                                                                        // right away, inside switchMap, on the lookup's
                                                                        // thread.
                                                                        return Observable.just(getGroupLevel(context,
                                                                                groupLevelInfo,
                                                                                drawableHeight, drawableLeftPadding, isShowLevelName));
                                                                    }

                                                                }
                                                            });

                                                }
                                            });
                                } else {
                                    // This "" and every rendered text are observed on the main
                                    // thread. The leading "" from the outer merge reaches the
                                    // subscriber synchronously on the subscribing thread.
                                    return Observable.just("");
                                }
                            }
                        })
                        .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Returns "" for null info or any exception. Otherwise it returns a builder holding "#", plus
     * a space and the level name when isShowLevelName is set, with a centered image span over the
     * "#". For example, with the name shown and level name "Lv3", the text is "# Lv3" and the icon
     * replaces the first character. Repeated calls for one icon, height and padding reuse the
     * cached drawable instead of loading again.
     */
    public CharSequence getGroupLevel(Context context, GroupLevelInfo groupLevelInfo,
                                      int drawableHeight, int drawableLeftPadding, boolean isShowLevelName) {
        CharSequence linkifyStr = "";
        if (groupLevelInfo == null) {
            return linkifyStr;
        }
        try {
            BitmapDrawable drawable;
            String url = groupLevelInfo.getIconUrl();
            String key = url + "_" + drawableHeight + "_" + drawableLeftPadding;
            // The get and the later put are not one atomic step: two threads missing the same key
            // may both load the bitmap, and the later put replaces the earlier drawable.
            drawable = mDrawableCache.get(key);

            if (drawable == null) {
                Bitmap bitmap = Monet.with(context).load(url).get(Integer.MIN_VALUE, Integer.MIN_VALUE);
                // A null first result triggers exactly one more load attempt before scaling.
                if (bitmap == null) {
                    bitmap = Monet.with(context).load(url).get(Integer.MIN_VALUE, Integer.MIN_VALUE);
                }
                // Scales the bitmap to drawableHeight, the height the icon takes in the text.
                bitmap = BitmapUtils.zoomByHeight(bitmap, drawableHeight);
                drawable = new BitmapDrawable(context.getResources(), bitmap);
                // The left padding shifts the whole bounds right rather than shrinking the image.
                // With padding 8 and a 60-wide bitmap, the bounds run from 8 to 68, leaving 8
                // blank units before the icon.
                drawable.setBounds(drawableLeftPadding,
                        0,
                        drawable.getIntrinsicWidth() + drawableLeftPadding,
                        drawable.getIntrinsicHeight());
                // The cached drawable, with these bounds, is the same instance placed in every
                // span built for this key, so its bounds must not be changed elsewhere.
                mDrawableCache.put(key, drawable);
            }

            // The "#" is only a placeholder that the image span draws over.
            SpannableStringBuilder ssb = new SpannableStringBuilder("#");
            if (isShowLevelName) {
                ssb.append(" ").append(groupLevelInfo.getLevelName());
            }

            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            // The span covers index 0 alone, so any level name after it stays plain text.
            ssb.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            linkifyStr = ssb;
        } catch (Exception e) {
            // Any failure, including a failed load or scale, yields "", so callers get an empty
            // text instead of an exception.
            linkifyStr = "";
        }
        return linkifyStr;
    }


}
