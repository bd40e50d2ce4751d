/*
 * Base Activity that fixes the order of the creation steps and ties the page's PageDelegate to the
 * activity lifecycle. onCreate is final: it runs the framework onCreate, starts the delegate, then
 * calls onBaseCreate and afterCreate in that order, so subclasses hook in only through those two
 * methods. The delegate is started again in onRestart and stopped in onStop, so each stop is
 * followed by a start if the activity comes back. Command posting is forwarded to the delegate.
 */
package com.nd.smartcan.frame.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RetrieveDataCommand;

import java.util.Map;

/**
 * SmartCanActivity.
 * <p>
 * 继承此类,需具备以下特点:<br>
 * 1.使用MVP方式进行Android组件开发.<br>
 * 2.使用SmartCan框架简化开发流程,提升开发效率.SmartCan组件最终应实现MVC方式,<br>
 * 而组件那MVP方式开发时, Presenter中的方法应实现MVC方式中Controller中的对应方法<br>
 * 的命令接口类.
 */
public abstract class SmartCanActivity extends FragmentActivity {

    /**
     * Built during field initialisation, before onCreate runs, so the PageDelegate factory must
     * already be set when the activity is created.
     */
    private PageDelegate mPageDelegate = new PageDelegate(this);

    public SmartCanActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With PageDelegateImp, this registers the activity's EventBus receivers before the
        // subclass hooks run.
        mPageDelegate.onStart();
        onBaseCreate(savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {

        super.onRestart();

        // The first start is done in onCreate, so the delegate is restarted here rather than in
        // onStart; this covers each return after onStop.
        mPageDelegate.onStart();
    }

    /**
     * 替代Activity findViewById方法
     *
     * @param id id
     * @param <T> 控件类型
     * @return 根据控件类型关联返回对应的控件对象
     */
    @SuppressWarnings("unchecked")
    protected <T> T findView(int id) {
        // The cast is unchecked: a wrong type argument fails with a ClassCastException at the
        // caller's assignment, not inside this method.
        return (T) findViewById(id);
    }

    /**
     * 在Activity的onCreate方法被调用时,不能对布局中的控件进行任何操作.
     * 对Activity中的控件进行初始化时,需重写该方法完成.
     */
    protected abstract void onBaseCreate(Bundle savedInstanceState);

    /**
     * 对Activity中的控件对象进行findViewById操作和赋值操作,
     * 以及注入事件管理类等.
     */
    protected abstract void afterCreate(Bundle savedInstanceState);


    /**
     * 使用该方法发送命令
     *
     * @param <T>      代表 callback 返回值, 并作为 postCommand 接收参数
     */
    public <T> void postCommand(final Command<T> command, final CommandCallback<T> callback) {
        mPageDelegate.postCommand(command, callback);
    }

    /**
     * @param <T>        T 为 命令 IRetrieveData 数据类型，同时为监听对象
     */
    public <T> void postCommand(final RetrieveDataCommand<T> command, T listener, Map<String, Object> params, boolean isForceNet) {
        mPageDelegate.postCommand(command, listener, params, isForceNet);
    }

    @Override
    protected void onStop() {
        super.onStop();

        mPageDelegate.onStop();
    }
}
