/*
 * Wraps a per-page IPageDelegate built by a process-wide factory, forwards lifecycle calls to it,
 * and passes commands straight to CommandHandler. setPageDelegateFactory must run before any
 * PageDelegate is constructed, because the constructor reads the static factory only once; a
 * delegate built earlier has no inner delegate for its whole life. The command methods do not
 * touch the inner delegate, so they work in either case.
 */
package com.nd.smartcan.frame.view;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frameimp.view.IPageDelegate;
import com.nd.smartcan.frameimp.view.IPageDelegateFactory;

import java.util.Map;

public final class PageDelegate {
    private static String TAG = PageDelegate.class.getSimpleName();
    /**
     * Shared by every instance; it is read only in the constructor, so replacing it later affects
     * only delegates created after the change.
     */
    private static IPageDelegateFactory sPageDelegateFactory;

    /**
     * 设置PageDelegate 创建工厂方法.
     * 在调用此方法前,方法声明中定义的参数必须完成引用值的设置.
     */
    public static void setPageDelegateFactory(
            IPageDelegateFactory pageDelegateFactory) {
        sPageDelegateFactory = pageDelegateFactory;
    }

    /**
     * Kept so old callers still compile, but it does nothing except log: the inner delegate can
     * only come from the factory.
     */
    @Deprecated
    public static void setIPageDelegate(IPageDelegate pageDelegate) {
        Logger.w(TAG, "not support setIPageDelegate(IPageDelegate pageDelegate) method");
    }

    /**
     * Stays null when the factory is missing or returns null; onStart and onStop check for this
     * and then do nothing.
     */
    private IPageDelegate mPageDelegate;

    /**
     * constructor.
     */
    public PageDelegate(Object target) {
        if (sPageDelegateFactory == null) {
            Logger.e(TAG, "sPageDelegateFactory is null");
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
            return;
        }

        // Asks the factory for an inner delegate for each page; the factory shown in
        // PageDelegateImpFactory returns a new PageDelegateImp on every call.
        mPageDelegate = sPageDelegateFactory.newIPageDelegate();

        if (mPageDelegate == null) {
            Logger.e(TAG, "sPageDelegateFactory.newIPageDelegate() is null");
            return;
        }

        // Binds the page object, here an Activity or Fragment, so that the later onStart and
        // onStop calls act on it.
        mPageDelegate.setTarget(target);
    }

    /**
     * 开始时调用.
     */
    public void onStart() {
        if (mPageDelegate != null) {
            mPageDelegate.onStart();
        }
    }

    /**
     * 停止时调用.
     */
    public void onStop() {
        if (mPageDelegate != null) {
            mPageDelegate.onStop();
        }
    }

    /**
     * 使用该方法发送命令
     *
     * @param <T>      代表 callback 返回值, 并作为 postCommand 接收参数
     */
    public <T> void postCommand(final Command<T> command,
                                final CommandCallback<T> callback) {
        // Routed statically to CommandHandler, so this works even when mPageDelegate is null.
        CommandHandler.postCommand(command, callback);
    }

    /**
     * @param <T>        T 为 命令 IRetrieveData 数据类型，同时为监听对象
     */
    public <T> void postCommand(final RetrieveDataCommand<T> command, T listener,
                                Map<String, Object> params, boolean isForceNet) {
        CommandHandler.postCommand(command, listener, params, isForceNet);
    }
}
