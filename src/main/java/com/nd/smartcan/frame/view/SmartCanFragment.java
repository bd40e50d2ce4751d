/*
 * Base Fragment that inflates the layout given by getViewLayout, keeps the root view and the
 * inflater, and passes the root to afterCreate once the host activity is created. Its PageDelegate
 * is started in onStart and stopped in onStop, following the fragment's visible lifecycle.
 * findById searches only inside the stored root and returns null before onCreateView has run.
 * Command posting is forwarded to the delegate.
 */
package com.nd.smartcan.frame.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RetrieveDataCommand;

import java.util.Map;

/**
 * SmartCanFragment.
 * <p>
 * 继承此类,需具备以下特点:<br>
 * 1.使用MVP方式进行Android组件开发.<br>
 * 2.使用SmartCan框架简化开发流程,提升开发效率.SmartCan组件最终应实现MVC方式,<br>
 * 而组件那MVP方式开发时, Presenter中的方法应实现MVC方式中Controller中的对应方法<br>
 * 的命令接口类.
 */
public abstract class SmartCanFragment extends Fragment {

    /**
     * 获取Fragment布局.
     *
     * @return Layout的ResourceId
     */
    protected abstract int getViewLayout();

    /**
     * Set in onCreateView and null until then; findById and afterCreate both rely on it.
     */
    protected View mRoot;

    protected LayoutInflater mInflater;

    /**
     * Created together with the fragment instance, so the PageDelegate factory must be set before
     * any fragment subclass is constructed.
     */
    private PageDelegate mPageDelegate = new PageDelegate(this);

    public SmartCanFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflater = inflater;
        View root = inflater.inflate(getViewLayout(), null);
        mRoot = root;
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // afterCreate receives the root stored in onCreateView, so the views it looks up already
        // exist at this point.
        afterCreate(mRoot, savedInstanceState);
    }

    /**
     * 通过id获取Fragment布局中的控件.
     *
     * @return 对应控件的实例
     */
    protected <T> T findById(int id) {
        // The null check lets calls made before onCreateView return null instead of throwing; as
        // in SmartCanActivity.findView, the cast is unchecked.
        return (null == mRoot ? null : ((T) mRoot.findViewById(id)));
    }

    /**
     * 对Fragment中的控件对象进行findViewById操作和赋值操作,
     * 以及注入事件管理类等.
     */
    protected abstract void afterCreate(View view, Bundle savedInstanceState);


    /**
     * 使用该方法发送命令
     *
     * @param <T>      代表 callback 返回值, 并作为 postCommand 接收参数
     */
    public <T> void postCommand(final Command<T> command, final CommandCallback<T> callback) {
        mPageDelegate.postCommand(command, callback);
    }

    /**
     * @param listener   用于显示网络数据的监听对象
     * @param isForceNet 新协议数据不需要
     * @param <T>        T 为 命令 IRetrieveData 数据类型，同时为监听对象
     */
    public <T> void postCommand(final RetrieveDataCommand<T> command, T listener, Map<String, Object> params, boolean isForceNet) {
        mPageDelegate.postCommand(command, listener, params, isForceNet);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with onStop below, so each visible period of the fragment starts the delegate
        // once and stops it once.
        mPageDelegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        mPageDelegate.onStop();
    }

}
