/*
 * Looks up an organization node name for each uid in a list on FlowerDataManager's executor and
 * hands the results to the attached OrgNameCallback on the Android main thread, in batches of up
 * to nine uids. A volatile operation id is shared between the calling thread and the workers: a
 * pull call starts a new id, a non-pull call continues under the current one, and a worker stops
 * once the current id no longer matches the id captured when its call began. detach clears the
 * view, cancels the subscriptions and blanks the id, so workers started under an earlier id also
 * stop.
 */
package com.nd.android.flower.activity.rebate;

import android.text.TextUtils;

import com.nd.android.flower.activity.base.BasePresenter2;
import com.nd.android.flower.activity.callback.OrgNameCallback;
import com.nd.android.flower.data.FlowerDataManager;
import com.nd.sdp.cq.commonres.dept.DeptHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.NodeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgNamePresenter extends BasePresenter2<OrgNameCallback> {
    /**
     * Current load generation; worker threads read it while the caller may rewrite it, which is
     * why it is volatile. It stays null until the first pull call.
     */
    private volatile String operationId;

    public OrgNamePresenter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null or empty input does nothing and leaves the operation id unchanged. With isPull true any
     * earlier load still running is invalidated; with false the id is kept, so this load runs
     * alongside the earlier one.
     */
    public void loadOrgNames(final List<Long> uids, boolean isPull) {
        if (uids == null || uids.isEmpty()) {
            return;
        }

        operationId = isPull ? UUID.randomUUID().toString() : operationId;
        final String callOperationId = operationId;

        Subscription s = Observable
                .create(new Observable.OnSubscribe<Map<Long, String>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Map<Long, String>> subscriber) {
                        // The id is the one captured when loadOrgNames was called, not when the
                        // work starts on the executor thread.
                        final String thisCallOperationID = callOperationId;
                        int size = uids.size();
                        final int maxSize = 9;
                        // Batch count rounds up: 20 uids give 20 / 9 = 2 plus 1 for the remainder
                        // of 2, so 3 batches covering indices 0-8, 9-17 and 18-19.
                        int idx, group = size / maxSize + (size % maxSize != 0 ? 1 : 0);
                        for (int i = 0; i < group; i++) {
                            idx = i * maxSize;
                            List<Long> groupIds = null;
                            final Map<Long, String> orgNames = new HashMap<>();

                            try {
                                // The end index is clamped to size, so the last batch may hold
                                // fewer than nine uids.
                                groupIds = uids.subList(idx, idx + maxSize > size ? size : idx + maxSize);
                                for (long uid : groupIds) {
                                    //发生刷新操作，终止处于节点处的查询，且其无需向下继续查询。
                                    if (!TextUtils.equals(operationId, thisCallOperationID)) {
                                        subscriber.onCompleted();
                                        return;
                                    }

                                    try {
                                        // A failed lookup for one uid is logged and skipped. Only
                                        // the first node's name is kept, and uids with no nodes
                                        // are left out of the map.
                                        List<NodeInfo> nodeInfoList = DeptHelper.getOrgNodeItemInfo(uid);
                                        if (nodeInfoList != null && !nodeInfoList.isEmpty()) {
                                            orgNames.put(uid, nodeInfoList.get(0).getNodeName());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                //如果中间有被中断操作，依然可以进行数据集的合并；细节可忽略
                                subscriber.onNext(orgNames);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Reached after all batches, including when some batches threw; nothing in
                        // this method signals onError.
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.from(FlowerDataManager.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<Long, String>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<Long, String> orgNames) {
                        deliverOrgNames(orgNames);
                    }

                    private void deliverOrgNames(Map<Long, String> orgNames) {
                        // A result that arrives after detach finds no view and is dropped.
                        if (getView() != null) {
                            getView().onOrgNamesLoaded(orgNames);
                        }
                    }
                });
        // Registered so that detach can cancel it.
        this.subscriptions.add(s);
    }

    @Override
    public void detach() {
        super.detach();
        // Blanking the id makes workers started under an earlier id see a mismatch at their next
        // uid and complete early.
        this.operationId = "";
    }

}
