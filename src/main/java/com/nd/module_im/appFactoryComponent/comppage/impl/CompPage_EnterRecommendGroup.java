/*
 * Handles the "join_group_chat" page: it reads a group id, an rid and an optional URL-encoded
 * group name from the page parameters, then opens the chat directly if the group is stored
 * locally, or else joins it through GroupJoinPresenter and opens the chat on success. The local
 * lookup runs on the IO scheduler and its result is handled on the main thread. Join failures are
 * sorted: a duplicate-member error opens the chat, a DAO status 409 shows a dialog offering a
 * group search, and any other error shows a toast. mGroupName stays in a field so that dialog can
 * name the group.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SearchGroupsActivity;
import com.nd.module_im.group.join.GroupJoinContract;
import com.nd.module_im.group.join.GroupJoinPresenter;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 进入推荐 IM群
 */
public class CompPage_EnterRecommendGroup extends CompPage_Base{

    private static final String PAGE_ENTER_RECOMMEND_GROUP = "join_group_chat";
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_GROUP_NAME = "gname";
    private static final String KEY_RID = "rid";
    /**
     * Set only when a non-empty name decodes without error; otherwise it keeps the value from an
     * earlier call, or null.
     */
    private String mGroupName;
    /**
     * Overwritten by every goPage call, so the asynchronous code works from the local copy taken
     * just after it.
     */
    private long mGroupId;

    @Override
    public String getPageName() {
        return PAGE_ENTER_RECOMMEND_GROUP;
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        final Map<String, String> param = pageUri.getParam();
        mGroupId = getGid(param);
        final long groupId = mGroupId;
        // Both ids must be positive; getGid and getRid return 0 when a value is missing or
        // unparsable, so for example groupId=abc makes goPage do nothing.
        if (mGroupId > 0) {
            final long rid = getRid(param);
            if (rid > 0) {
                String groupName = getGroupName(param);
                if (groupName != null && !groupName.isEmpty()) {
                    try {
                        // For example "Study%20Group" or "Study+Group" decodes to "Study Group"; a
                        // malformed escape such as "%G1" throws IllegalArgumentException, which is
                        // printed, leaving mGroupName unchanged.
                        mGroupName = URLDecoder.decode(groupName, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                rx.Observable.create(new rx.Observable.OnSubscribe<Group>() {
                    @Override
                    public void call(final Subscriber<? super Group> subscriber) {
                        // A null result means the group is not known locally, which leads onNext
                        // to the join path.
                        Group group = MyGroups.getInstance().getLocalGroupByGid(groupId);
                        subscriber.onNext(group);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Group>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Lookup errors are only printed; the user sees nothing.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Group group) {
                                if (group != null) {
                                    // Uses the id captured for this call, so a later goPage
                                    // call made before this runs does not change the target group.
                                    gotoChat(context, groupId + "");
                                } else {
                                    joinAndEnterRecommendGroup(context, groupId, rid);
                                }
                            }
                        });
            }
        }
    }

    /**
     * The anonymous view keeps its own progress dialog, separate from any other dialog state in
     * this class; joinGroup2 receives both the group id and the rid.
     */
    private void joinAndEnterRecommendGroup(final Context pContext, final long pGid, final long rid) {
        new GroupJoinPresenter(new GroupJoinContract.JoinView() {
            private ProgressDialog mProgressDialog;

            @Override
            public void onJoinSuccess() {
                ToastUtils.display(pContext, getString(R.string.im_chat_join_recommend_group_success));
                gotoChat(pContext, String.valueOf(pGid));
            }

            @Override
            public void onJoinFaild(Throwable e) {
                // A GroupException is unwrapped to its cause so the checks below see the
                // underlying REST or DAO error.
                Throwable throwable;
                if (e instanceof GroupException) {
                    throwable = e.getCause();
                } else {
                    throwable = e;
                }
                if (throwable instanceof ResourceException) {
                    ResourceException resourceException = (ResourceException) throwable;
                    // A duplicate-member error means the user is already in the group. It opens
                    // the chat directly.
                    if (resourceException.getExtraErrorInfo() != null
                            && "IMG/MEMBER_DUPLICATE".equals(resourceException.getExtraErrorInfo().getCode())) {
                        // 已经在群里
                        gotoChat(pContext, String.valueOf(pGid));
                        return;
                    }
                } else if (throwable instanceof DaoException) {
                    DaoException exception = (DaoException) throwable;
                    // Status 409 (conflict) opens the dialog built in showFullDialog instead of a
                    // toast.
                    if (exception.getStatus().getCode() == 409) {
                        showFullDialog(pContext);
                        return;
                    }
                }
                // An empty display message falls back to the generic "join recommended group
                // failed" string.
                String error = ExceptionUtils.getDisplayMessage(pContext, throwable);
                if (TextUtils.isEmpty(error)) {
                    ToastUtils.display(pContext, getString(R.string.im_chat_join_recommend_group_failed));
                } else {
                    ToastUtils.display(pContext, error);
                }
            }

            @Override
            public void showPending() {
                // The helper receives the current dialog and its return value replaces it; the
                // dialog is then shown.
                mProgressDialog = ActivityUtil.showProgressDialog(StyleUtils.contextThemeWrapperToActivity(pContext),mProgressDialog,
                        "",
                        getString(R.string.im_chat_requesting_now));
                mProgressDialog.show();
            }

            @Override
            public void dismissPending() {
                ImMaterialDialogUtil.dismissDialog(mProgressDialog);
                mProgressDialog = null;
            }
        }).joinGroup2(pGid, rid);
    }

    /**
     * The positive button only closes the dialog; the negative one closes it and opens
     * SearchGroupsActivity. The text uses mGroupName, which may be null or from an earlier call.
     */
    private void showFullDialog(final Context context) {
        new MaterialDialog.Builder(context)
                .content(context.getString(R.string.im_chat_interest_member_full_text, mGroupName))
                .positiveText(R.string.im_chat_interest_dialog_pos)
                .negativeText(R.string.im_chat_interest_dialog_neg)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // 查找群组
                        Intent intent = new Intent(context, SearchGroupsActivity.class);
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK; an activity context does not.
                        if (context == context.getApplicationContext()) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.putExtra("page", "interest");
                        context.startActivity(intent);
                    }
                }).build().show();
    }

    /**
     * After starting the chat, the activity the context wraps, if there is one, is finished.
     */
    private void gotoChat(Context context, String pGid) {
        ChatActivityJumpUtils.getInstance().goChatActivity(context, pGid, "", "", true);
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Returns null for a null map or a missing "gname"; the raw value is still URL-encoded.
     */
    private String getGroupName(Map<String, String> param) {
        return param != null ? param.get(KEY_GROUP_NAME) : null;
    }

    /**
     * Returns 0 for a null map, a missing or empty value, or non-numeric text such as "12x"; "-5"
     * parses to -5 and is then rejected by the positive check in goPage.
     */
    private long getGid(Map<String, String> param) {
        if (param != null) {
            String gidString = param.get(KEY_GROUP_ID);
            if (!TextUtils.isEmpty(gidString)) {
                try {
                    return Long.parseLong(gidString);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Same rules as getGid, applied to the "rid" parameter.
     */
    private long getRid(Map<String, String> param) {
        if (param != null) {
            String ridString = param.get(KEY_RID);
            if (!TextUtils.isEmpty(ridString)) {
                try {
                    return Long.parseLong(ridString);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        }
        return 0;
    }
}
