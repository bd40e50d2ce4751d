/*
 * Validates a live-broadcast application taken from the view, then uploads its local images,
 * submits it, and reports the outcome back through the view callback. submitApply runs
 * checkApplySubmitRequest first, then chains an upload-token request, getUploadObservable and the
 * submit call into one subscription. When an event name is given, a second subscription loads the
 * saved form and triggers that app event with its ids. The two subscriptions are held in fields so
 * that destroy can cancel whatever is still running, and a non-null uploadSubscription marks a
 * submit already in progress.
 */
package com.nd.sdp.live.core.mapply.presenter.imp;

import com.torsavio.smartbaseutils.net.Retry;
import com.torsavio.smartbaseutils.utils.StringUtils;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.cs.CSHelper;
import com.nd.sdp.live.core.cs.GetAuthUploadDao;
import com.nd.sdp.live.core.cs.request.AuthUploadToken;
import com.nd.sdp.live.core.cs.request.GetAuthUploadRequest;
import com.nd.sdp.live.core.cs.response.GetAuthUploadResp;
import com.nd.sdp.live.core.mapply.dao.ApplySubmitDao;
import com.nd.sdp.live.core.mapply.dao.GetApplyFormDetailDao;
import com.nd.sdp.live.core.mapply.dao.req.ApplySubmitRequest;
import com.nd.sdp.live.core.mapply.dao.resp.ApplySubmitResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.ISubmitApplyFormContract;
import com.nd.sdp.live.core.play.entity.SlotTimes;
import com.nd.sdp.live.impl.base.uploadbar.ImageEntity;
import com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SubmitApplyPresenter implements  ISubmitApplyFormContract.Presenter{
    /**
     * View that supplies the form data and org config and receives every success, failure and
     * validation error.
     */
    private ISubmitApplyFormContract.View callback;
    /**
     * Non-null from the moment a submit chain starts until one of its outcome handlers clears it,
     * so it doubles as the guard against a second concurrent submit.
     */
    private Subscription uploadSubscription;
    /**
     * Holds the follow-up detail request started after a successful submit when an event name was
     * given.
     */
    private Subscription detailSubscription;
    public SubmitApplyPresenter(ISubmitApplyFormContract.View callback) {
        this.callback = callback;
    }


    @Override
    public void destroy() {
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
    }

    @Override
    public void submitApply(final String eventName) {
        // A submit already in flight, or a missing view, makes this call a no-op.
        if (callback == null || uploadSubscription != null) {
            return;
        }

        final OrgConfigResp orgConfigResp = callback.getOrgConfig();

        final ApplySubmitRequest applySubmitRequest = callback.getApplySubmitRequest();

        // Validation reports its own error to the view, so a failed check just stops here.
        if (!checkApplySubmitRequest(applySubmitRequest, orgConfigResp)){
            return ;
        }

        GetAuthUploadDao dao = new GetAuthUploadDao();
        GetAuthUploadRequest request = new GetAuthUploadRequest(IGetToken.TokenType.UPLOAD_NORMAL.name());
        // Steps run in order: get an upload token, upload local images with it, then submit the
        // updated request; an error in any step skips the rest and reaches the final error
        // handler.
        uploadSubscription = dao.getObservable(request).flatMap(new Func1<GetAuthUploadResp, Observable<ApplySubmitRequest>>() {
            @Override
            public Observable<ApplySubmitRequest> call(GetAuthUploadResp getAuthUploadResp) {
                return getUploadObservable(getAuthUploadResp, applySubmitRequest);
            }
        }).flatMap(new Func1<ApplySubmitRequest, Observable<ApplySubmitResp>>() {
            @Override
            public Observable<ApplySubmitResp> call(ApplySubmitRequest request) {
                ApplySubmitDao applySubmitDao = new ApplySubmitDao();
                // setImage is called only after the upload step has filled in dentry ids for local
                // images.
                request.setImage();
                return applySubmitDao.getObservable(request);
            }
        }).subscribe(new Action1<ApplySubmitResp>() {
            @Override
            public void call(ApplySubmitResp applySubmitResp) {
                // With an event name, success is reported by finishing the view after the event
                // fires; without one, commitSuccess is called directly.
                if (!StringUtils.isEmpty(eventName)) {
                    // The submit response's aid identifies the form whose detail is fetched for
                    // the event parameters.
                    GetApplyFormDetailDao dao = new GetApplyFormDetailDao(applySubmitResp.getAid());
                    detailSubscription = dao.getObservable(null).subscribe(new Action1<ApplyForm>() {
                        @Override
                        public void call(ApplyForm applyForm) {
                            MapScriptable params = new MapScriptable();
                            params.put("aid", applyForm.getAid());
                            params.put("bid", applyForm.getBid());
                            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), eventName, params);
                            callback.tofinish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The form is already submitted; only the event is lost, so the view
                            // is told the commit succeeded rather than inviting a second submit.
                            callback.commitSuccess();
                            uploadSubscription = null;
                        }
                    });
                } else {
                    callback.commitSuccess();
                    uploadSubscription = null;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.commitFail(throwable);
                // Clearing the guard lets the user retry the submit after a failure.
                uploadSubscription = null;
            }
        });
    }

    /**
     * Checks the request field by field and stops at the first failure, calling the matching view
     * error method and returning false; on success it may also rewrite watch limit and slot time.
     */
    private boolean checkApplySubmitRequest(ApplySubmitRequest applySubmitRequest , OrgConfigResp orgConfigResp){
        if (callback == null) {
            return false;
        }
        if (applySubmitRequest == null){
            callback.commitErrorData();
            return false;
        }
        if (applySubmitRequest.getName().length() == 0){
            callback.commitNameError();
            return false;
        }

        // Slot and watch-limit checks apply only when an org config exists and its live_limit is
        // not -1.
        if (orgConfigResp != null && orgConfigResp.getLive_limit() != -1){
            //判断午时段
            long am_start = 0;
            // Default hour windows used when the config has no matching slot entry: morning 0–14,
            // afternoon 10–24, whole day 0–24.
            long am_end = 14;
            long pm_start = 10;
            long pm_end = 24;

            long all_start = 0;
            long all_end = 24;

            List<SlotTimes> slotTimeses =  orgConfigResp.getLive_slot_times();
            if (slotTimeses != null){
                // Slot order 1 sets the morning window, 2 the afternoon and 0 the whole day; a
                // later entry with the same order overwrites an earlier one.
                for (int i = 0;i < slotTimeses.size(); i++){
                    SlotTimes times = slotTimeses.get(i);
                    if (times.getOrder() == 1){
                        am_start = times.getStart();
                        am_end = times.getEnd();
                    }
                    if (times.getOrder() == 2){
                        pm_start = times.getStart();
                        pm_end = times.getEnd();
                    }
                    if (times.getOrder() == 0){
                        all_start = times.getStart();
                        all_end = times.getEnd();
                    }
                }

            }
            // A slot_time of -1 means no slot was chosen.
            if (applySubmitRequest.getSlot_time() == -1){
                callback.commitSlotTimeError();
                return false;
            } else if (applySubmitRequest.getSlot_time() == 1 && applySubmitRequest.getBeginCalendar() != null){
                // The start hour must lie in the half-open window [start, end) of the chosen slot.
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() >= am_end){
                    //大于上午结束时间
                    callback.commitBeginCalendarError();
                    return false;
                }
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() < am_start){
                    //小于上午开始时间
                    callback.commitBeginCalendarError();
                    return false;
                }
                //判断时长 小于零点＋直播时长
                long date = am_end * 60;
                // Minutes left before the slot ends: for a morning end of 14 and a start at 13:30,
                // 840 − 810 = 30, so a duration of 45 fails and the view gets "30".
                long date1 = applySubmitRequest.getBeginCalendar().getTime().getHours() * 60 + applySubmitRequest.getBeginCalendar().getTime().getMinutes();
                long  t = date - date1;
                if (applySubmitRequest.getDuration() > t){
                    callback.commitDurationError(String.valueOf(t));
                    return false;
                }
            } else if (applySubmitRequest.getSlot_time() == 2 && applySubmitRequest.getBeginCalendar() != null){
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() >= pm_end){
                    //大于下午结束时间
                    callback.commitBeginCalendarError();
                    return false;
                }
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() < pm_start){
                    //小于下午开始时间
                    callback.commitBeginCalendarError();
                    return false;
                }
                //判断时长 小于零点＋直播时长
                long date = pm_end * 60;
                long date1 = applySubmitRequest.getBeginCalendar().getTime().getHours() * 60 + applySubmitRequest.getBeginCalendar().getTime().getMinutes();
                long t = date - date1;
                if (applySubmitRequest.getDuration() > t){
                    callback.commitDurationError(String.valueOf(t));
                    return false;
                }
            } else if (applySubmitRequest.getSlot_time() == 0 && applySubmitRequest.getBeginCalendar() != null){
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() >= all_end){
                    //大于全天结束时间
                    callback.commitBeginCalendarError();
                    return false;
                }
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() < all_start){
                    //小于全天开始时间
                    callback.commitBeginCalendarError();
                    return false;
                }
                //判断时长 小于零点＋直播时长
                long date = all_end * 60;
                long date1 = applySubmitRequest.getBeginCalendar().getTime().getHours() * 60 + applySubmitRequest.getBeginCalendar().getTime().getMinutes();
                long t = date - date1;
                if (applySubmitRequest.getDuration() > t){
                    callback.commitDurationError(String.valueOf(t));
                    return false;
                }
            }

            //判断观看人数
            if (applySubmitRequest.getWatch_limit() <= 0){
                callback.commitWatchLimitError(String.valueOf(0));
                return false;
            }
            if (applySubmitRequest.getWatch_limit() > orgConfigResp.getLive_watch_limit()){
                callback.commitWatchLimitError(String.valueOf(orgConfigResp.getLive_watch_limit()));
                return false;
            }
        }

        // The start time must be strictly later than the current time; a missing start fails the
        // same way.
        if (applySubmitRequest.getBeginCalendar() == null || (applySubmitRequest.getBeginCalendar().compareTo(Calendar.getInstance()) <= 0)){
            callback.commitErrorStartTime();
            return false;
        }
        if (applySubmitRequest.getDuration() == 0){
            callback.commitErrorDuring();
            return false;
        }
        if (applySubmitRequest.getSummary().length() == 0){
            callback.commitSummaryError();
            return false;
        }

        // A reminder type other than NONE needs at least one reminder user.
        if (!ApplyRemindTimeData.RemindTimeType.NONE.getValue().equals(applySubmitRequest.getRemind_type()) && (applySubmitRequest.getRemind_users() == null || applySubmitRequest.getRemind_users().size() == 0)){
            callback.commitRemindUserError();
            return false;
        }

        // The reverse case: reminder users chosen while the type is NONE is also rejected.
        if (applySubmitRequest.getRemind_users() != null &&
                applySubmitRequest.getRemind_users().size() > 0 &&
                ApplyRemindTimeData.RemindTimeType.NONE.getValue().equals(applySubmitRequest.getRemind_type())){
            callback.commitRemindTimeError();
            return false;
        }

        // With live_limit -1 there is no watch cap or slot rule, so the request is rewritten to
        // watch_limit -1 and the whole-day slot 0.
        if (orgConfigResp != null && orgConfigResp.getLive_limit() == -1){
            applySubmitRequest.setWatch_limit(-1);
            applySubmitRequest.setSlot_time(0);
        }

        return true;
    }

    /**
     * @param getAuthUploadResp
     * @param request           图片上传
     * @return Observable<ApplySubmitRequest> 返回图片经过上传后的ApplySubmitRequest
     */
    private Observable<ApplySubmitRequest> getUploadObservable(final GetAuthUploadResp getAuthUploadResp, final ApplySubmitRequest request) {
        // Uploads run when the observable is subscribed, on the io scheduler, and emit the same
        // request object with dentry ids set on each local image.
        return Observable.create(new Observable.OnSubscribe<ApplySubmitRequest>() {
            @Override
            public void call(Subscriber<? super ApplySubmitRequest> subscriber) {
                List<ImageEntity> imageEntities = request.getImageArray();
                AuthUploadToken mToken = new AuthUploadToken(getAuthUploadResp);
                // Images that are not local are left as they are and not uploaded.
                for (ImageEntity imageEntity : imageEntities) {
                    if (imageEntity.isLocal()) {
                        try {
                            Dentry demo = CSHelper.upload(imageEntity.getFilePath(), mToken);
                            imageEntity.setDentryId(demo.getDentryId().toString());
                        } catch (Exception e) {
                            // Stops at the first failed upload; nothing is emitted after onError.
                            subscriber.onError(e);
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                // Reached only when every local image uploaded without an exception.
                subscriber.onNext(request);
                subscriber.onCompleted();
            }
        }).retry(new Retry(3)).subscribeOn(Schedulers.io());
    }
}
