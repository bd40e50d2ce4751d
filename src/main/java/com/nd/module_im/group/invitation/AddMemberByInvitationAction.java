/*
 * Sends a group invitation to the users picked in SelectMemberActivity. select shows a
 * non-cancelable progress dialog, then loads the group and sends the invitation on the network
 * scheduler. If the server reports that no invitation is set, it falls back to a default one.
 * Results come back on the main thread: success dismisses the dialog, shows a toast and finishes
 * the activity with RESULT_OK, while failure only dismisses the dialog and shows an error toast.
 * The stream is bound to the activity's DESTROY event when the activity is a BaseIMCompatActivity.
 */
package com.nd.module_im.group.invitation;

import android.app.Activity;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.invitation.Invitation;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 通过邀请函添加成员
 */
public class AddMemberByInvitationAction implements SelectMemberActivity.Action{

	/**
	 * Id of the target group, read on the network thread by select and by onInvitationNotCreated.
	 */
	public long groupId;

	public  AddMemberByInvitationAction(long pGitd) {
		groupId = pGitd;
	}
	
	@Override
	public void select(final Activity activity, final ArrayList<String> uris, int requestCode) {
       final MaterialDialog dialog = new MaterialDialog.Builder(activity).progress(true, 0)
                    .content(R.string.im_chat_invite_friend).cancelable(false).show();
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> pSubscriber) {
                try {
                    // The group is looked up before the uris check, so even an empty selection
                    // costs one lookup.
                    Group group = ContactSdkUtil.getGroupByGid(groupId);
                    if(uris == null || uris.isEmpty()) {
                        // With no uris nothing is emitted; only the finally block runs, so only the
                        // completion handler fires and dismisses the dialog.
                        return;
                    }
                    // A missing group is reported as an error, as AddMemberAction does.
                    if (group == null) {
                        throw new IllegalStateException();
                    }

                        // Only the error code IMG/INVITATION_NOT_SET triggers the
                        // default-invitation fallback. If the fallback itself throws, the outer
                        // catch reports it through onError.
                        try {
                            Invitation invitation = InvitationUtils.getInvitation(groupId);
                            GroupInvitationUtils.sendInvitationToUser(IMGlobalVariable.getContext(), group, invitation, uris);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(ExceptionUtils.getExtraErrorCode(e).equalsIgnoreCase("IMG/INVITATION_NOT_SET")) {
                                onInvitationNotCreated(group, uris);
                            } else {
                                pSubscriber.onError(e);
                            }
                        }

                    // The success path dismisses the dialog, shows the sent toast and finishes the
                    // activity.
                    pSubscriber.onNext(null);
                } catch (Exception e) {
                    pSubscriber.onError(e);
                } finally {
                    pSubscriber.onCompleted();
                }
            }
        }).compose(bindLifeCycleDestory(activity))
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                  ImMaterialDialogUtil.dismissDialog(dialog);
                  Toast.makeText(activity,
                          activity.getString(R.string.im_chat_created_group_invitation_send), Toast.LENGTH_SHORT).show();
                  activity.setResult(Activity.RESULT_OK);
                  activity.finish();
              }
          }, new Action1<Throwable>() {
                          @Override
                      public void call(Throwable throwable) {
                              // The message comes from GroupExceptionUtil, with add-member-failed
                              // as the fallback text. The activity is not finished, so the
                              // selection screen stays open.
                              ImMaterialDialogUtil.dismissDialog(dialog);
                              Toast.makeText(activity, GroupExceptionUtil.getExceptionMessage(throwable, R.string.im_chat_add_group_member_failed), Toast.LENGTH_SHORT).show();
                          }
        }, new Action0() {
              @Override
              public void call() {
                  ImMaterialDialogUtil.dismissDialog(dialog);
              }
        });
	}

	@Override
	public boolean isExcuteOnSubActivityResult() {
		return false;
	}

    /**
     * Builds a default invitation with an empty first argument for this group and sends it to the
     * same uris. Exceptions are left to the caller's catch.
     */
    private void onInvitationNotCreated(Group pGroup, List<String> pUris) throws Exception{
        // 没有创建邀请函使用的默认内容
        Invitation invitation = InvitationUtils.createDefaultInvitation("", groupId);
        GroupInvitationUtils.sendInvitationToUser(IMGlobalVariable.getContext(), pGroup, invitation, pUris);
    }

    /**
     * For a BaseIMCompatActivity this returns its provider's bindUntilEvent(DESTROY). Any other
     * Activity gets a pass-through transformer, so the stream runs until it terminates on its own.
     */
    private <T> Observable.Transformer<T, T> bindLifeCycleDestory(Activity context) {
        final Observable.Transformer<T, T> transformer;
        if(context instanceof BaseIMCompatActivity) {
            BaseIMCompatActivity activity = (BaseIMCompatActivity) context;
            transformer = activity.getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY);
        } else {
            transformer = new Observable.Transformer<T, T>() {
                @Override
                public Observable<T> call(Observable<T> tObservable) {
                    return tObservable;
                }
            };
        }

        return transformer;
    }

}
