/*
 * Shows the group's avatar in a settings row and lets the user replace it. A click opens a
 * pick-and-crop screen with request code 4098, and the host passes the result to onActivityResult.
 * A readable image file from that result goes to modifyAvatar, which loads the Group and uploads
 * the file through setGroupAvatar on the network scheduler. The chain then switches to the main
 * thread to hide the pending indicator, redraw the avatar and report the outcome. Each upload
 * subscription is held in one composite, which destroy clears so no callback reaches a finished
 * row.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Keep;
import android.view.View;

import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.singleton.ChangeNotifier;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.item.GroupSettingImageItem;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 设置群头像
 */
@Keep
public class GroupSettingGroupAvatarItem extends GroupSettingImageItem implements IOnActivityResultCallback {

    /**
     * Holds every upload chain started by modifyAvatar. clear() in destroy unsubscribes them all
     * and leaves the composite usable.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingGroupAvatarItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_avatar);
        // The avatar manager is keyed by the group id as a string, so group 1001 is looked up as
        // "1001".
        setAvatar(String.valueOf(mGroupId));
    }

    @Override
    protected String getAction() {
        return "AVATAR";
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_1", "群头像");
        // 4098 is the request code, and onActivityResult acts only on that same value, so the two
        // must change together.
        ChooseACropImageActivity.start(mActivity, 4098);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored.
        switch (requestCode) {
            case 4098:
                if (resultCode == Activity.RESULT_OK) {
                    // 获取选择到的图片路径
                    String croppedFilePath = data.getStringExtra("crop_image_path");
                    // A result that is not RESULT_OK skips all of this. A path that no longer
                    // points to an existing file is also dropped silently, with no message to the
                    // user.
                    File file = new File(croppedFilePath);
                    if (file.exists()) {
                        // 如果文件存在
                        // 取出Bitmap用于判断是否为图片
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Bounds-only decoding reads the image header into options without
                        // allocating pixels, so decodeFile returns null here. A file that cannot
                        // be decoded as an image leaves outWidth and outHeight at -1.
                        options.inJustDecodeBounds = true;
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        try {
                            // The upload starts only when both dimensions were read, so a
                            // non-image file sends no request and gives no feedback.
                            if (options.outWidth != -1 && options.outHeight != -1) {
                                // options.outHeigh不为-1, 则说明其为图片
                                modifyAvatar(file.getAbsolutePath());
                            }
                        } finally {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    }

                }
                break;
        }
    }


    /**
     * Used for the first display in initData and again after a successful upload, with the same
     * group-type key in both cases.
     */
    private void setAvatar(String groupIdStr) {
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, groupIdStr, mIvImage, true);
    }


    private void modifyAvatar(final String path) {
        // Every end of the chain, onError or onCompleted, dismisses this indicator.
        showPending(R.string.im_chat_group_modifying_group_avatar);
        // 转换创建子线程，后台线程
        mCompositeSubscription.add(MyGroups.getInstance()
                .getGroupObservable(mGroupId)
                .flatMap(new Func1<Group, Observable<Group>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Group> call(Group group) {
                        // Wraps the callback-based upload in an Observable so its result joins the
                        // Rx chain. Success emits the same Group and then completes, and failure
                        // passes the upload's Throwable to onError.
                        return Observable.create(new Observable.OnSubscribe<Group>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(final Subscriber<? super Group> subscriber) {
                                // 必须在子线程中去执行
                                try {
                                    IUploadCallback callback = new IUploadCallback() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void onStart(IUploadFile uploadFile) {

                                        }

                                        @Override
                                        public void onSuccess(IUploadFile uploadFile) {
                                            subscriber.onNext(group);
                                            subscriber.onCompleted();
                                        }

                                        @Override
                                        public void onFail(IUploadFile uploadFile, Throwable throwable) {
                                            subscriber.onError(throwable);
                                        }

                                        @Override
                                        public void onProgress(IUploadFile uploadFile, long current, long total) {

                                        }
                                    };
                                    // Runs on the network scheduler chosen by subscribeOn below.
                                    // An exception thrown here at once is routed to onError, like
                                    // an upload failure.
                                    group.setGroupAvatar(path, mContext, callback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    subscriber.onError(e);
                                }
                            }
                        });
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                // UI线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Group>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissPending();
                        // The message shown is built by the exception helper from the error and
                        // the avatar-error string resource.
                        String msg = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_modify_group_avatar_error);
                        toast(msg);
                        e.printStackTrace();
                    }

                    @Override
                    public void onCompleted() {
                        // 这里必须调用完成
                        dismissPending();
                        // After a successful upload onCompleted follows onNext, so the success
                        // toast appears only after the avatar has been redrawn.
                        toast(R.string.im_chat_modify_success);
                    }

                    @Override
                    public void onNext(Group group) {
                        // 需要删除本地化的头像
                        AvatarManger.instance.removeCache(EntityGroupType.GROUP, mGroupId + "");
                        // Reloading right after the cache entry is dropped makes the view load the
                        // new image instead of the old cached one.
                        setAvatar(String.valueOf(group.getGid()));
                        // Fires the shared change notifier once per successful upload, after the
                        // new avatar is set.
                        ChangeNotifier.getInstance().notifyChanged();
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing after super.destroy() unsubscribes any upload chain still pending, so its
        // main-thread callbacks no longer touch this row's views.
        mCompositeSubscription.clear();
    }
}
