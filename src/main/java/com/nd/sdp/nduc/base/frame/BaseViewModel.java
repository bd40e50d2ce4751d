package com.nd.sdp.nduc.base.frame;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.nd.sdp.nduc.base.ld.ILdEventSender;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventSenderImp;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * ViewModel 基类：通过 {@link #getLdEventSender()} 发出界面事件，由页面执行；页面把生命周期
 * 与菜单转给它。
 */
public abstract class BaseViewModel extends ViewModel {

    private final ILdEventSender mLdEventSender = new LdEventSenderImp();

    private Bundle mBundle;

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public ILdEventSender getLdEventSender() {
        return mLdEventSender;
    }

    /**
     * 页面观察本 ViewModel 的事件。
     */
    public void observe(LifecycleOwner owner, Observer<LdEvent> observer) {
        mLdEventSender.observe(owner, observer);
    }

    /** 页面创建后调用一次，此时 bundle 已设置 */
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * 页面标题；null 时页面保留自己的标题。
     */
    public String getTitleStr() {
        return null;
    }

    protected Context getContext() {
        return AppContextUtils.getContext();
    }
}
