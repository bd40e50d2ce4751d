/*
 * Loads data for privacy and visibility choices on the io scheduler and hands it to the attached
 * PrivacyView on the main thread. loadUsersAndRefresh resolves user ids from PrivacyManager into
 * UserInfo. loadPublicTags reads the stored permission and forbid id lists and resolves each
 * list's users, and savePublicTags writes lists back. Results travel as untyped Object arrays
 * whose slot order the view callbacks depend on. Each callback checks getView() first, so a
 * detached view receives nothing.
 */
package com.nd.android.weiboui;

import android.support.annotation.NonNull;

import com.nd.android.weiboui.business.PrivacyManager;
import com.nd.android.weiboui.business.serviceExt.UserExt;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PrivacyTagPresenter extends BasePresenter2<PrivacyView> {
    /**
     * Only stored and returned; none of the loading code here reads it.
     */
    private boolean needCircle = false;

    public PrivacyTagPresenter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean getNeedCircle() {
        return this.needCircle;
    }

    public void setNeedCircle(boolean mneedCircle) {
        this.needCircle = mneedCircle;
    }

    /**
     * Each id list emitted by PrivacyManager becomes a pair [ids, users], with users resolved for
     * at most the first 10 ids. Any failure in producing the ids or looking up users reaches
     * onError, which calls onLoadError(null).
     */
    public void loadUsersAndRefresh(ArrayList<Long> uids, ArrayList<String> gids) {
        Observable.create(PrivacyManager.generateUserListObservable(uids, gids)).flatMap(new Func1<List<Long>, Observable<Object[]>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            public Observable<Object[]> call(List<Long> values) {
                return this.buildUserInfos(values);
            }

            public Observable<Object[]> buildUserInfos(List<Long> values) {
                // Runs on the io scheduler chosen by subscribeOn, so the per-user lookups stay off
                // the main thread.
                List<UserInfo> listuserinfo = PrivacyTagPresenter.getUserInfoList(values, 10);
                Object[] list = new Object[]{values, listuserinfo};
                return Observable.just(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object[]>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            public void onCompleted() {
            }

            // Also reached when getUserInfoList rethrows a lookup failure as a RuntimeException.
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onLoadError(null);
                }

            }

            public void onNext(Object[] result) {
                this.refreshUsers(result);
            }

            public void refreshUsers(Object[] result) {
                if (getView() != null) {
                    getView().onUsersLoaded((List) result[0], (List) result[1]);
                }

            }
        });
    }

    /**
     * Looks up at most maxUserInfo users in order, dropping ones not found. It returns null for
     * null input and rethrows any lookup exception unchecked, so callers must handle null.
     */
    private static List<UserInfo> getUserInfoList(List<Long> uidList, int maxUserInfo) {
        if (uidList != null) {
            try {
                List<UserInfo> list = new ArrayList(uidList.size());
                int len = uidList.size();

                // Example: 25 ids with maxUserInfo 10 make 10 lookups, and if 2 of them return
                // null, the list holds 8.
                for (int i = 0; i < len && i < maxUserInfo; ++i) {
                    UserInfo user = UserExt.getUserFromUc(uidList.get(i), false);
                    if (user != null) {
                        list.add(user);
                    }
                }

                return list;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return null;
    }

    /**
     * The result slots are: [0] the permission id lists, [1] their users, [2] the forbid id lists,
     * [3] their users. Slot 1 or 3 stays null when its id cache is null or empty, and the view
     * receives them in that order.
     */
    public void loadPublicTags() {
        Single.create(new Single.OnSubscribe<Object[]>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            public void call(SingleSubscriber<? super Object[]> singleSubscriber) {
                this.queryPublicTags(singleSubscriber);
            }

            public void queryPublicTags(SingleSubscriber<? super Object[]> singleSubscriber) {
                VisibilityPermissionStore mPublichTagDao = new VisibilityPermissionStore();
                List<List<Long>> permissionCache = mPublichTagDao.loadVisibilityList(true);
                List<List<Long>> forbidCache = mPublichTagDao.loadVisibilityList(false);
                Object[] oa = new Object[]{null, null, null, null};
                oa[0] = permissionCache;
                if (permissionCache != null && !permissionCache.isEmpty()) {
                    oa[1] = PrivacyTagPresenter.toUserInfoLists(permissionCache);
                }

                oa[2] = forbidCache;
                if (forbidCache != null && !forbidCache.isEmpty()) {
                    oa[3] = PrivacyTagPresenter.toUserInfoLists(forbidCache);
                }

                singleSubscriber.onSuccess(oa);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<Object[]>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            public void onSuccess(Object[] result) {
                this.refreshTags(result);
            }

            public void refreshTags(Object[] result) {
                if (getView() != null) {
                    getView().onPublicTagsLoaded((List) result[0], (List) result[1], (List) result[2], (List) result[3]);
                }

            }

            public void onError(Throwable error) {
                if (getView() != null) {
                    getView().onLoadError(null);
                }

            }
        });
    }

    /**
     * Builds one user list per id list, each capped at 10 users. Null inner lists are skipped, so
     * the result can be shorter than listIds.
     */
    @NonNull
    private static List<List<UserInfo>> toUserInfoLists(List<List<Long>> listIds) {
        List<List<UserInfo>> listUserInfo = new ArrayList(listIds.size());
        Iterator iterator = listIds.iterator();

        while (iterator.hasNext()) {
            List<Long> list = (List) iterator.next();
            List<UserInfo> listU = getUserInfoList(list, 10);
            if (listU != null) {
                listUserInfo.add(listU);
            }
        }

        return listUserInfo;
    }

    /**
     * Writes synchronously on the calling thread, unlike the two loads. visibleGroup is passed to
     * saveVisibilityList as the same kind of flag that loadVisibilityList takes.
     */
    public void savePublicTags(List<List<Long>> tags, boolean visibleGroup) {
        VisibilityPermissionStore mPublichTagDao = new VisibilityPermissionStore();
        mPublichTagDao.saveVisibilityList(tags, visibleGroup);
    }
}
