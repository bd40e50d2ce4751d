/*
 * Base class for rows in the group chat settings screen. The constructor inflates the subclass
 * layout with the module theme. initItem then reads the group id, name and member role from the
 * detail map, wires a throttled click pipeline, and calls initView and then initData. Each row
 * click goes first to the interceptor registry under getAction, and it reaches the subclass
 * onClick only if no interceptor claims it. A lazily built progress dialog and toast helpers serve
 * subclasses, and destroy closes the dialog.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.im.extend_group.GroupSettingItemClickInterceptor;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.functions.Action1;

/**
 * 聊天设置界面中item组件的父类
 */
@Keep
public abstract class GroupSettingBaseItem implements View.OnClickListener,
        com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem, IGroupSettingItem {

    /**
     * Detail map from the latest initItem call; each click hands interceptors a shallow copy, so
     * entries they add or remove do not reach this map.
     */
    protected Map<String, Object> mDetail;
    protected long mGroupId;
    protected String mGroupName;
    protected RoleInfo mRoleInfo;
    protected Activity mActivity;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected View mItemView;
    /**
     * Built on the first showPending and reused after that, so its text stays the one from the
     * first messageId passed.
     */
    private MaterialDialog mProgressDialog;

    public GroupSettingBaseItem(Activity activity) {
        mActivity = activity;
        mContext = mActivity;
        mInflater = StyleUtils.getThemeInflater(mActivity, R.style.im_chat_IMModuleTheme);
        // This runs in the base constructor before subclass constructors, so getLayoutId overrides
        // must return a constant and must not read subclass fields.
        mItemView = mInflater.inflate(getLayoutId(), null, false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public View getView() {
        return mItemView;
    }

    @Override
    public void initItem(@NonNull Map<String, Object> detail) {
        mDetail = detail;
        // The cast unboxes a Long: a missing "gid" throws NullPointerException, and a value stored
        // as Integer throws ClassCastException.
        mGroupId = (long) mDetail.get("gid");
        mGroupName = (String) mDetail.get("gname");
        mRoleInfo = (RoleInfo) mDetail.get("group_member_role_info");

        // This runs after the fields are set because the click handler copies mDetail and uses
        // mGroupId. It takes over the item view's OnClickListener, so a listener that initView
        // sets on mItemView itself would replace this pipeline.
        this.setupPreventDoubleOnClickEvent();

        // initView runs before initData so that data binding can use the views initView looked up.
        initView();
        initData();
    }

    /**
     * 设置item的可操作性
     *
     * @param operable true可操作，false不可操作
     */
    @Override
    public void setOperable(boolean operable) {
        // Only the root view's enabled flag changes; child views keep their own state.
        mItemView.setEnabled(operable);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Empty by default; subclasses return a GroupSettingItemConst value so that interceptors
     * registered for that action see their clicks.
     */
    protected String getAction() {
        return "";
    }

    private void setupPreventDoubleOnClickEvent() {
        // throttleFirst passes the first click and drops others within the next 500 ms; taps at 0,
        // 200 and 600 ms give two handled clicks, at 0 and 600.
        RxView.clicks(this.mItemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Void aVoid) {
                        // Exceptions are caught here so they never reach the error callback, which
                        // would end the subscription and stop every later click.
                        try {
                            Map<String, Object> detail = new HashMap<>(mDetail);
                            // mContext is the Activity given to the constructor, so the cast
                            // holds. A true result means an interceptor took the click, and
                            // onClick is skipped.
                            if (!GroupSettingItemClickInterceptor.intercept(getAction(), (Activity) mContext, mGroupId, detail)) {
                                onClick(mItemView);
                            }
                        } catch (Exception exception) {
                            Logger.e("GroupSettingBaseItem", "click handling fail error=" + exception.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // Reached only for errors from the click stream itself, after which no
                        // more clicks are delivered.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 显示等待提示框
     *
     * @param messageId
     */
    protected void showPending(int messageId) {

        // Failures, such as showing a dialog for an activity that is finishing, are logged instead
        // of thrown.
        try {
            if (mProgressDialog == null) {
                // Indeterminate and not cancelable, so the user cannot close it; only
                // dismissPending does.
                mProgressDialog = new MaterialDialog.Builder(mContext)
                        .progress(true, 0)
                        .cancelable(false)
                        .progressIndeterminateStyle(false)
                        .content(messageId)
                        .build();
            }

            mProgressDialog.show();
        } catch (Exception exception) {
            String error = exception.getMessage();
            Logger.e("GroupSettingBaseItem", "showPending fail error=" + error);
        }
    }

    /**
     * 隐藏等待框
     */
    protected void dismissPending() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception exception) {
            String error = exception.getMessage();
            Logger.e("GroupSettingBaseItem", "dismissPending fail error=" + error);
        }
    }

    /**
     * 显示提示
     *
     * @param resId
     */
    protected void toast(int resId) {
        if (mContext != null) {
            ToastUtils.display(mContext, resId);
        }
    }

    /**
     * 显示提示
     *
     * @param text
     */
    protected void toast(String text) {
        if (mContext != null) {
            ToastUtils.display(mContext, text);
        }
    }

    @Override
    public void destroy() {
        // Closes the pending dialog if one was ever built.
        dismissPending();
    }
}
