/*
 * Asks the user to confirm a paid group join, then loads the group's extended info and creates a
 * join order, merges both into a payment parameter map and fires a payment event with it. request
 * only shows the dialog, and its positive button is what calls doRequest. doRequest marks the view
 * pending, zips the two one-shot observables on the network scheduler and handles the outcome on
 * the main thread. mPaySub holds the running subscription and goes back to null once the stream
 * ends.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Map;

import nd.sdp.android.im.contact.group.model.JoinOrder;
import nd.sdp.android.im.group_joinpolicy.GroupJoinDaoManager;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinOrderInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.OrderDetail;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class PayJoinRequest extends BaseJoinRequest {

    /**
     * Set when doRequest subscribes and reset to null in both onCompleted and onError, so it is
     * non-null only while a payment request is in flight.
     */
    private Subscription mPaySub;

    /**
     * Emits exactly one item and completes. Any exception from getGroupExtInfo becomes onError,
     * which makes the zip fail as a whole.
     */
    private Observable<Map<String, Object>> getGroupDetailObservable(final long gid) {
        return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Map<String, Object> detail = null;

                    try {
                        detail = new Group(gid).getGroupExtInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Stops after onError so no further events are emitted.
                        subscriber.onError(e);
                        return;
                    }

                    // A null map can be emitted here, and the zip function then throws on
                    // stringObjectMap.get. That is caught there and turned into a null result,
                    // which onNext reports as a join failure.
                    subscriber.onNext(detail);
                    subscriber.onCompleted();
                }
            }
        });
    }

    private void doRequest(final Context context, final long gid, final JoinRequstManager.IView view) {
        // Pending is shown before any work starts and is cleared in both terminal callbacks,
        // whichever way the stream ends.
        view.pending();
        mPaySub = Observable.zip(getGroupDetailObservable(gid),
                Observable.create(new Observable.OnSubscribe<JoinOrderInfo>() {
                    @Override
                    public void call(Subscriber<? super JoinOrderInfo> subscriber) {
                        try {
                            // The order carries the device's local IP and a fixed payment channel.
                            // A failure creating it goes to onError, which fails the whole zip.
                            JoinOrder joinOrder = new JoinOrder("2", NetworkUtils.getLocalHostIp(), "CHANNEL_EMONEY");
                            JoinOrderInfo orderInfo = GroupJoinDaoManager.joinOrder(String.valueOf(gid), joinOrder);
                            subscriber.onNext(orderInfo);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }), new Func2<Map<String, Object>, JoinOrderInfo, MapScriptable>() {
            @Override
            public MapScriptable call(Map<String, Object> stringObjectMap, JoinOrderInfo joinOrderInfo) {
                MapScriptable scriptable = null;
                try {
                    OrderDetail detail = new OrderDetail();
                    detail.pic = AvatarManger.instance.getDisplayUri(EntityGroupType.GROUP, String.valueOf(gid));
                    // The amount is read from the first param of mPolicy, cast to
                    // ParamInputNumber. An empty list or a param of another type throws here and
                    // ends in the catch below.
                    detail.money = String.valueOf(((ParamInputNumber) mPolicy.getParam().get(0)).getAmount());
                    detail.name = (String)stringObjectMap.get("gname");
                    detail.desc = (String)stringObjectMap.get("introduction");
                    String componentId = "com.nd.social.im";

                    scriptable = new MapScriptable();
                    scriptable.put("source_component_id", componentId);
                    scriptable.put("pay_params", ClientResourceUtils.turnObjectToJsonParams(joinOrderInfo.orderInfo));
                    scriptable.put("order_detail", ClientResourceUtils.turnObjectToJsonParams(detail));

                } catch (Exception e) {
                    e.printStackTrace();
                    scriptable = null;
                }
                return scriptable;
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapScriptable>() {
                    @Override
                    public void onCompleted() {
                        mPaySub = null;
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPaySub = null;
                        view.clearPending();
                        view.onJoinFailed(e);
                        GroupLogUtils.e("PayJoinRequest", e);
                    }

                    @Override
                    public void onNext(MapScriptable param) {
                        // A null param means the zip function could not build the payment map.
                        if (param == null) {
                            view.onJoinFailed(new Exception("error in get groupinfo or orderinfo"));
                        } else {
                            // The payment parameters are handed to whatever handles this event. No
                            // payment result comes back to this class.
                            AppFactory.instance().triggerEvent(context, "payment_event_consume_pay_certificate", param);
                        }
                    }
                });

    }

    @Override
    public void request(final Context context, final long gid, final JoinRequstManager.IView view) {
        // Cancelling the dialog does nothing, so the view is never marked pending unless the user
        // confirms.
        new MaterialDialog.Builder(context).title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_pay)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        doRequest(context, gid, view);
                    }
                }).show();
    }

}
