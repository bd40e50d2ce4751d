/*
 * Shows and hides a loading dialog held as a tagged fragment in a FragmentActivity, so callers
 * pair showLoadingDialog and dismissLoadingDialog with the same tag. The tag keeps a second dialog
 * from being added under that tag and lets the dismiss call find the first. Both commit with
 * commitAllowingStateLoss, so they can run after the activity state is saved, though the change
 * may be lost if the activity is restored. release dismisses a plain Dialog when it is not null.
 */
package com.nd.sdp.android.ndvote.util;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.ent.dialog.LoadingDialogFragment;
import com.nd.ent.dialog.LoadingDialogParam;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 对话框工具类
 *
 */
public class DialogUtil {

    public DialogUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public static void release(Dialog dialog){
        if(dialog != null){
            dialog.dismiss();
        }
    }
    /**
     * 显示loading 对话框
     * @param activity FragmentActivity
     * @param tag 设置fragment 的tag ，这种形式会使loading dailog只有一个
     * @param message 提示信息
     * @param isCancelable 设置dialog是否可以背景点击取消
     */
    public static void showLoadingDialog(FragmentActivity activity,String tag,String message,boolean isCancelable) {
        // A null activity makes the call a no-op.
        if(null == activity){
            return ;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        // Any fragment already under this tag, loading dialog or not, stops a new one from being
        // added.
        if(fragment instanceof LoadingDialogFragment || fragment != null){//如果存在这个fragment就不需要再显示
            return ;
        }
        LoadingDialogParam param = LoadingDialogParam.builder()
                .setMessage(message)
                .setCancelable(isCancelable)
                .build();


        LoadingDialogFragment mDialogFrgment = LoadingDialogFragment.newInstance(param);

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(mDialogFrgment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 关闭loading 对话框，使用commitAllowingStateLoss提交
     * @param activity FragmentActivity
     * @param tag 设置fragment 的tag ，这种形式会使loading dailog只有一个
     */
    public static void dismissLoadingDialog(FragmentActivity activity,String tag) {
        if(null == activity){
            return ;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        // Only a LoadingDialogFragment is removed; with no fragment, or a different kind under
        // this tag, nothing happens.
        if(fragment instanceof LoadingDialogFragment){
            LoadingDialogFragment newFragment = (LoadingDialogFragment)fragment;
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(newFragment);
            transaction.commitAllowingStateLoss();
        }
    }


}
