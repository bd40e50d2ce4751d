/*
 * Adds a group-notice reminder panel to the group notice edit screen and turns the submitted
 * notice text into an action that creates the reminder. The host calls onCreate first to supply
 * the group context, then onGetRole to record edit permission. onStartEdit depends on that flag:
 * it adds the GroupSettingView_NoticeNotify panel once, then loads the group members on an IO
 * scheduler and hands them to the panel on the main thread as the default targets.
 * checkBeforeSubmit captures the panel's RemindSettingBean, and onSubmit fills that bean and wraps
 * it in CreateGroupNoticeRemindAction, so checkBeforeSubmit must run first. Member-picker results
 * come back through onActivityResult, and onDestroy releases the context, the subscription and the
 * listener.
 */
package com.nd.android.im.tmalarm.ui.business.groupNotice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.util.Log;
import android.view.View;

import com.nd.android.im.extend.interfaces.IExtendAction;
import com.nd.android.im.extend.interfaces.IGroupShowNoticeLifeCycle;
import com.nd.android.im.extend.interfaces.context.IGroupContext;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.utils.ExceptionUtils;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.android.im.remindview.utils.VipComponentUtils;
import com.nd.android.im.tmalarm.ui.business.NotifyFilter;
import com.nd.android.im.tmalarm.ui.business.groupNotice.view.CreateGroupNoticeRemindAction;
import com.nd.android.im.tmalarm.ui.business.groupNotice.view.GroupSettingView_NoticeNotify;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 有关@全员的通知信息实现
 */
@Keep
@Service(IGroupShowNoticeLifeCycle.class)
public class GroupNoticeEditLifeCycleImpl implements IGroupShowNoticeLifeCycle<IGroupContext> {
    private static final String TAG = "REMIND_BUSINESS_Notice";
    private IGroupContext mContext;

    /**
     * Set only by onGetRole and false by default, so onStartEdit does nothing until a role that
     * allows editing has arrived.
     */
    private boolean mIsAuthorised;//是否有编辑公告权限
    /**
     * Member-loading subscription; it is cancelled before each new load and in onDestroy, so a
     * late result cannot reach a released context.
     */
    private Subscription mGetMemberSubscription;
    /**
     * Created lazily in onStartEdit; while it is null, checkBeforeSubmit lets the submit proceed
     * and onSubmit creates no reminder.
     */
    private GroupSettingView_NoticeNotify mNoticeNotify;
    /**
     * Captured by checkBeforeSubmit and completed with title, creator, content and extension in
     * onSubmit.
     */
    private RemindSettingBean mSettingBean;
    /**
     * Copy of the last non-empty member list, kept so that a "select all" result from the picker
     * can be answered without reloading.
     */
    private final List<String> mMembers = new ArrayList<>();//群组中的成员


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 2001 are handled; any other request code is ignored.
        if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                // A missing bundle or missing key leaves the panel's selection unchanged.
                if (bundle != null && bundle.containsKey(RESULT_PARAM_SELECT_GROUP_MEMBERS)) {
                    ArrayList<String> uris = bundle.getStringArrayList(RESULT_PARAM_SELECT_GROUP_MEMBERS);
                    // The key is present but its list is null: this is reported as an error and
                    // the panel is left as it was.
                    if (uris == null) {
                        String message = "select member return null";
                        ExceptionUtils.uploadError("IM_AT_REMIND", 3, message, new Throwable(message));
                        return;
                    }
                    if (mNoticeNotify != null) {
                        mNoticeNotify.onSelectReminderResult(uris);
                    }
                }
            } else if (resultCode == 1) {//全选后返回的 resultCode
                // The picker's "select all" result carries no list, so the cached members are
                // passed instead; the list is empty if the member load has not finished yet.
                if (mNoticeNotify != null) {
                    mNoticeNotify.onSelectReminderResult(mMembers);
                }
            }
        }
    }

    /**
     * 解析是否有编辑权限
     *
     * @param pRoleInfo 权限信息
     */
    @Override
    public void onGetRole(RoleInfo pRoleInfo) {
        // A null role counts as no permission.
        mIsAuthorised = pRoleInfo != null && pRoleInfo.isAllowEditInfo();
        if (!mIsAuthorised) {
            Log.d(TAG, "onGetRole: you are not authorised to edit");
        }
    }

    /**
     * 提交前校验提醒配置
     *
     * @return 是否可以提交
     */
    @Override
    public boolean checkBeforeSubmit() {
        // With no panel, or a panel that is not valid, no reminder is wanted, so true lets the
        // notice submit proceed.
        if (mNoticeNotify == null || !mNoticeNotify.isValid()) {
            return true;
        }
        mSettingBean = mNoticeNotify.getRemindSettingBean();
        // A valid panel that yields no setting bean blocks the submit.
        return mSettingBean != null;
    }

    @Override
    public IExtendAction onSubmit(String pEditStr) {
        // Uses the same test as checkBeforeSubmit; returning null means no reminder action runs
        // alongside the notice.
        if (mNoticeNotify == null || !mNoticeNotify.isValid()) {
            return null;
        }
        Log.w(TAG, "onSubmit: " + pEditStr);
        // The cast holds because NoticeRemindBusiness.getViewProvider returns a
        // GroupNoticeRemindViewProvider, which implements ITitledViewProvider.
        ITitledViewProvider viewProvider = (ITitledViewProvider) NoticeRemindBusiness.getInstance().getViewProvider();
        Context context = mContext.getContext();
        mSettingBean.setTitle(viewProvider.getRemindTitle(context));
        // Concatenating with an empty string turns the numeric user id into the creator string.
        mSettingBean.setCreator("" + UCManager.getInstance().getCurrentUserId());
        mSettingBean.setContent(pEditStr);
        // The group id is stored in the extension so that
        // GroupNoticeRemindViewProvider.isNeedShowSync can find the group when the alarm arrives,
        // e.g. gid 123 gives {"gid":123}.
        JSONObject extension = new JSONObject();
        try {
            extension.put("gid", mContext.getGid());
            mSettingBean.setExtension(extension.toString());
        } catch (JSONException pE) {
            pE.printStackTrace();
        }
        return new CreateGroupNoticeRemindAction(mSettingBean, mListener, mContext.getGid());
    }


    /**
     * @see GroupNoticeEditLifeCycleImpl#onGetRole(RoleInfo) 返回权限结果后.
     */
    @Override
    public void onStartEdit() {
        // Relies on onGetRole having already run for this screen.
        if (!mIsAuthorised) {//不支持编辑, 无需设置提醒
            return;
        }
        if (!NotifyFilter.isSupportGroupNotify(mContext.getGid())) {//群类型不支持，无需设置提醒
            return;
        }

        // The panel is built and added only once; later calls reuse it and only make it visible
        // again, for example after a successful submit has hidden it.
        if (mNoticeNotify == null) {
            mNoticeNotify = new GroupSettingView_NoticeNotify(mContext.getContext());
            mNoticeNotify.setData(mContext.getGid());
            mContext.addView(mNoticeNotify);
        }
        mNoticeNotify.setVisibility(View.VISIBLE);

        // Cancels any earlier load, so only the latest member list updates the panel.
        RxJavaUtils.doUnsubscribe(mGetMemberSubscription);
        Log.w(TAG, "onGetRole: start get member");
        mGetMemberSubscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> pSubscriber) {
                // Runs on the IO scheduler, which keeps the member query off the main thread.
                List<String> members = mContext.getMembers();
                pSubscriber.onNext(members);
                pSubscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ExceptionUtils.uploadError(NoticeRemindBusiness.BIZ_CODE, 2, e.getMessage(), e);
                    }

                    @Override
                    public void onNext(List<String> pStrings) {
                        // A null or empty list is routed to onError and reported, and mMembers
                        // keeps its previous contents.
                        if (pStrings == null || pStrings.isEmpty()) {
                            onError(new IllegalArgumentException("get member return null"));
                            return;
                        }
                        mMembers.clear();
                        mMembers.addAll(pStrings);
                        // By default every group member is selected as a reminder target.
                        mNoticeNotify.onSelectReminderResult(pStrings);
                    }
                });
    }

    @Override
    public void onCreate(IGroupContext pContext) {
        this.mContext = pContext;
    }

    @Override
    public void onStart(IGroupContext pContext) {

    }

    @Override
    public void onResume(IGroupContext pContext) {
        // Called on every resume of the host screen.
        VipComponentUtils.onResumeFromVipComponent();
    }

    @Override
    public void onPause(IGroupContext pContext) {

    }

    @Override
    public void onStop(IGroupContext pContext) {

    }

    @Override
    public void onFinish(IGroupContext pContext) {

    }

    @Override
    public void onDestroy(IGroupContext pContext) {
        // After this point the other callbacks must not run, since several of them read mContext.
        mContext = null;
        RxJavaUtils.doUnsubscribe(mGetMemberSubscription);
        mListener = null;
    }

    /**
     * Bundle key under which the member picker returns the selected member list.
     */
    private static final String RESULT_PARAM_SELECT_GROUP_MEMBERS = "select_group_members";

    /**
     * Handed to each CreateGroupNoticeRemindAction; its callback posts to the panel, so the toast
     * and the view changes run on the UI thread.
     */
    private OnGroupNoticeRemindListener mListener = new OnGroupNoticeRemindListener() {
        @Override
        public void onSuccess() {
            mNoticeNotify.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.toast(BusinessConfig.getInstance().getContext(), R.string.alarm_toast_create_success);
                    if (mNoticeNotify != null) {
                        mNoticeNotify.setVisibility(View.GONE);
                        // On success the panel is hidden and marked invalid, so it no longer
                        // counts as a pending reminder setting.
                        mNoticeNotify.setInvalid();
                    }
                }
            });
        }
    };

    public interface OnGroupNoticeRemindListener {
        void onSuccess();
    }


}
