/*
 * Lists net-disk folders to browse into and forwards an entry into a chosen folder through
 * quickUpload. Each load goes through loadDir. resolveParentDentry picks the folder to list, then
 * fetchChildren fetches its children on an IO thread and keeps only directories that are not
 * excluded; the result reaches the host view on the main thread. Navigation state is dirStack plus
 * dirListCache, both filled by DirCacheAction after a successful load, and isSelectMode pops them
 * to step back. createDentry runs the forward on its own subscription, and destroy cancels both
 * pending subscriptions.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.util.Pair;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.android.sdp.netdisk.ui.sort.SortOperator;
import com.nd.android.sdp.netdisk.ui.dagger.NetDiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.SortType2;
import com.nd.android.sdp.netdisk.ui.presenter.FolderView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DirectoryListPresenter implements FolderView {

    /**
     * Host that receives loading states, folder lists, errors, toasts and dialog calls.
     */
    private final FolderHost view;
    @Inject
    NetDiskSdk netDiskSdk;

    /**
     * Sort code handed to getListNet; it is set to 1 in the constructor and not reassigned in this
     * class.
     */
    private int sortType;

    /**
     * Folders opened so far, with the current folder on top. setDentryStack can swap in the
     * caller's own stack object.
     */
    private Stack<NetDiskDentry> dirStack;
    /**
     * Child lists of folders on the stack, keyed by the dentry itself, so lookups rely on
     * NetDiskDentry's equals and hashCode.
     */
    private HashMap<NetDiskDentry, List<NetDiskDentry>> dirListCache = new HashMap<>();

    /**
     * Holds only the latest load, because each loadDir cancels the previous one.
     */
    private Subscription loadSubscription;
    private Subscription forwardSubscription;

    /**
     * When set, it is the only id hidden and excludeDentries is ignored.
     */
    private NetDiskDentry excludeDentry;
    private ArrayList<NetDiskDentry> excludeDentries;

    public DirectoryListPresenter(FolderHost view) {
        this.view = view;
        sortType = 1;
        // netDiskSdk is filled here, so it is set before any load can run.
        NetDiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
        dirStack = new Stack<>();
        // Never runs; only keeps a reference to the hotfix class
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Same as the four-argument loadDir with resolveParent false, so the given folder itself is
     * listed.
     */
    private void loadDir(final int targetState, final NetDiskDentry parent, final Action1<Pair<NetDiskDentry, List<NetDiskDentry>>> cacheAction) {
        loadDir(targetState, parent, false, cacheAction);
    }

    /**
     * targetState goes straight to view.loading; the other states used here are 2 on error, 3 for
     * an empty list and 4 for a non-empty list.
     */
    private void loadDir(final int targetState, final NetDiskDentry parent, final boolean resolveParent, final Action1<Pair<NetDiskDentry, List<NetDiskDentry>>> cacheAction) {
        view.loading(targetState);
        // Cancelling the earlier load keeps a slower, stale result from overwriting the list or
        // being pushed onto dirStack.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        // cacheAction runs after observeOn and before the subscriber's onNext. Stack and cache are
        // therefore touched only on the main thread, only for successful loads, and before the
        // list is shown.
        loadSubscription = resolveParentDentry(parent, resolveParent)
                .concatMap(new Func1<NetDiskDentry, Observable<Pair<NetDiskDentry, List<NetDiskDentry>>>>() {
                    @Override
                    public Observable<Pair<NetDiskDentry, List<NetDiskDentry>>> call(NetDiskDentry parent) {
                        return fetchChildren(parent);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(cacheAction)
                .subscribe(new Subscriber<Pair<NetDiskDentry, List<NetDiskDentry>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load leaves dirStack and dirListCache as they were.
                        view.error(e);
                        view.loading(2);
                    }

                    @Override
                    public void onNext(Pair<NetDiskDentry, List<NetDiskDentry>> netDiskDentries) {
                        view.setDirList(netDiskDentries.second);
                        // For example, a folder with two subfolders gives state 4, and one holding
                        // only files gives 3 once files are filtered out.
                        if (!netDiskDentries.second.isEmpty()) {
                            view.loading(4);
                        } else {
                            view.loading(3);
                        }
                    }
                });
    }

    private void openDir(NetDiskDentry dentry, boolean resolveSelfAsParent, final Action1<Pair<NetDiskDentry, List<NetDiskDentry>>> cacheAction) {
        loadDir(1, dentry, resolveSelfAsParent, cacheAction);
    }

    private void openDir(NetDiskDentry dentry, final Action1<Pair<NetDiskDentry, List<NetDiskDentry>>> cacheAction) {
        loadDir(1, dentry, cacheAction);
    }

    /**
     * Emits exactly one dentry to list. A null parent gives the root. With resolveSelfAsParent, it
     * gives a stub holding only the parent id of the given folder and isDir 1. Otherwise it gives
     * the given folder unchanged.
     */
    private Observable<NetDiskDentry> resolveParentDentry(final NetDiskDentry parent, final boolean resolveSelfAsParent) {
        return Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                NetDiskDentry targetDentry;
                if (parent == null) {
                    targetDentry = netDiskSdk.getNetDiskList().getRootDentry();
                } else if (resolveSelfAsParent) {
                    try {
                        NetDiskDentry selfDentry = netDiskSdk.getNetDiskList().getDir(parent.getId(), 1);
                        targetDentry = new NetDiskDentry();
                        targetDentry.setId(selfDentry.getParentId());
                        targetDentry.setIsDir(1);
                    } catch (ResourceException e) {
                        e.printStackTrace();
                        targetDentry = parent;
                    }
                } else {
                    targetDentry = parent;
                }

                subscriber.onNext(targetDentry);
                subscriber.onCompleted();
            }
        });
    }

    private Observable<Pair<NetDiskDentry, List<NetDiskDentry>>> fetchChildren(final NetDiskDentry parent) {
        return Observable.create(new Observable.OnSubscribe<List<NetDiskDentry>>() {
            @Override
            public void call(Subscriber<? super List<NetDiskDentry>> subscriber) {
                try {
                    // The root is fetched only for logging, yet a ResourceException from it still
                    // fails the whole listing.
                    NetDiskRoot root = netDiskSdk.getNetDiskList().getRoot(1);
                    if (root != null) {
                        Log.i("DirectoryListPresenter", root.toString());
                    }
                    List<NetDiskDentry> children = netDiskSdk.getNetDiskList().getListNet(parent.getId(), sortType);
                    subscriber.onNext(children);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        })
                .lift(new SortOperator(SortType2.ByNameOrder))
                .map(new Func1<List<NetDiskDentry>, Pair<NetDiskDentry, List<NetDiskDentry>>>() {
                    @Override
                    public Pair<NetDiskDentry, List<NetDiskDentry>> call(List<NetDiskDentry> children) {
                        return new Pair<>(parent, children);
                    }
                })
                .map(new Func1<Pair<NetDiskDentry, List<NetDiskDentry>>, Pair<NetDiskDentry, List<NetDiskDentry>>>() {
                    @Override
                    public Pair<NetDiskDentry, List<NetDiskDentry>> call(Pair<NetDiskDentry, List<NetDiskDentry>> pair) {
                        // Builds the set of ids to hide. A null map means nothing is hidden, and
                        // from excludeDentries only entries with isDir 1 are added.
                        ArrayMap<String, Boolean> excludes = null;
                        if (excludeDentry != null) {
                            excludes = new ArrayMap<>(1);
                            excludes.put(excludeDentry.getId(), true);
                        } else if (excludeDentries != null) {
                            excludes = new ArrayMap<>();
                            for (NetDiskDentry excludeDentry : excludeDentries) {
                                if (excludeDentry.getIsDir() == 1) {
                                    excludes.put(excludeDentry.getId(), true);
                                }
                            }
                        }
                        // Keeps only directories not in excludes, so files never appear. Example:
                        // children [dir A, file f, dir B] with excludeDentry B gives [A].
                        List<NetDiskDentry> filteredChildren = new ArrayList<>();
                        for (NetDiskDentry child : pair.second) {
                            if (child.getIsDir() == 1) {
                                if (excludes != null) {
                                    if (excludes.get(child.getId()) == null) {
                                        filteredChildren.add(child);
                                    }
                                } else {
                                    filteredChildren.add(child);
                                }
                            }
                        }
                        return new Pair<>(pair.first, filteredChildren);
                    }
                });
    }

    @Override
    public String getTitle(Context context) {
        // A single root entry on the stack is shown with the fixed root name; an empty stack gives
        // an empty title.
        return dirStack.size() == 1 && NetDiskDaoManager.isRoot(dirStack.peek()) ? context.getString(R.string.netdisk_root_dir) : !dirStack.isEmpty() ? dirStack.peek().getName() : "";
    }

    @Override
    public void goBack() {
        // Lists the root and pushes it onto the stack without clearing what is already there.
        openDir(null, new DirCacheAction());
    }

    @Override
    public void openPosition(int position) {
        // Reloads the current top, or the root when the stack is empty, passing position as the
        // loading state. The no-op action leaves stack and cache unchanged.
        loadDir(position, dirStack.isEmpty() ? null : dirStack.peek(), new Action1<Pair<NetDiskDentry, List<NetDiskDentry>>>() {
            @Override
            public void call(Pair<NetDiskDentry, List<NetDiskDentry>> pair) {
            }
        });
    }

    @Override
    public void openDentry(NetDiskDentry dentry) {
        if (dentry != null) {
            // Only records the entry to hide from later listings; a null argument keeps the
            // previous one, and nothing is loaded here.
            excludeDentry = dentry;
        }
    }

    /**
     * On success, the listed folder is pushed and its children cached.
     */
    public void openDir(NetDiskDentry dentry, boolean resolveSelfAsParent) {
        openDir(dentry, resolveSelfAsParent, new DirCacheAction());
    }

    @Override
    public void createDentry(final String name, final String targetPid, final NetDiskDentry parent) {
        view.loadingDlg();
        // Runs quickUpload on an IO thread and reports back on the main thread. Completion
        // dismisses the dialog and closes the host.
        forwardSubscription = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    String currentUserUid = ImUtil.getCurrentUserUid();
                    NetDiskDentry netDiskDentry = netDiskSdk.getNetDiskList().quickUpload(name, targetPid, parent, currentUserUid);
                    subscriber.onNext(netDiskDentry);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<NetDiskDentry>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDlg();
                        view.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(e);
                        view.dismissDlg();
                    }

                    @Override
                    public void onNext(NetDiskDentry dentry) {
                        // A null result from quickUpload is reported as a failed forward rather
                        // than an error.
                        if (dentry != null) {
                            view.toast(R.string.netdisk_forward_success);
                        } else {
                            view.toast(R.string.netdisk_forward_failure);
                        }
                    }
                });
    }

    @Override
    public void setSelectedDentries(ArrayList<NetDiskDentry> dentries) {
        // A null or empty list keeps the previous selection; it only takes effect when
        // excludeDentry is null.
        if (dentries != null && dentries.size() > 0) {
            excludeDentries = dentries;
        }
    }

    @Override
    public void setDentryStack(Stack<NetDiskDentry> dentryStack) {
        if (dentryStack != null) {
            // The caller's stack object is kept by reference, so later pushes and pops here are
            // visible to the caller.
            dirStack = dentryStack;
        }
    }

    @Override
    public void selectDentry(NetDiskDentry dentry) {
        // Opens the folder and, on success, pushes it with its children.
        openDir(dentry, new DirCacheAction());
    }

    @Override
    public boolean isSelectMode() {
        // Acts as a back step: returns false when the stack is empty or holds only the root,
        // otherwise it navigates up and returns true. With one non-root folder, it reopens that
        // folder with resolveSelfAsParent, so its parent is listed and pushed. With deeper stacks,
        // it pops the current folder and shows the new top's cached children without a network
        // call.
        if (!dirStack.isEmpty() && (dirStack.size() != 1 || !NetDiskDaoManager.isRoot(dirStack.peek()))) {
            if (dirStack.size() == 1) {
                NetDiskDentry dentry = dirStack.pop();
                if (dirListCache.containsKey(dentry)) {
                    dirListCache.remove(dentry);
                }
                openDir(dentry, true);
            } else {
                NetDiskDentry dentry = dirStack.pop();
                dirListCache.remove(dentry);
                dentry = dirStack.peek();
                List<NetDiskDentry> children = dirListCache.get(dentry);
                if (children != null) {
                    view.setDirList(children);
                    if (!children.isEmpty()) {
                        view.loading(4);
                    } else {
                        view.loading(3);
                    }
                } else {
                    // The uncached top is popped because selectDentry pushes it again once its
                    // reload succeeds; without this it would sit on the stack twice.
                    dirStack.pop();
                    selectDentry(dentry);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Stack<NetDiskDentry> getDentryStack() {
        return dirStack;
    }

    @Override
    public void destroy() {
        // Cancels both a running listing and a running forward, so neither reports to a host that
        // has gone.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        if (forwardSubscription != null && !forwardSubscription.isUnsubscribed()) {
            forwardSubscription.unsubscribe();
        }
    }

    /**
     * Cache action for real navigation: each successful load pushes the listed folder and stores
     * its children under it.
     */
    private class DirCacheAction implements Action1<Pair<NetDiskDentry, List<NetDiskDentry>>> {

        private DirCacheAction() {
            // Never runs; only keeps a reference to the hotfix class
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void call(Pair<NetDiskDentry, List<NetDiskDentry>> pair) {
            dirStack.push(pair.first);
            dirListCache.put(pair.first, pair.second);
        }
    }

}
