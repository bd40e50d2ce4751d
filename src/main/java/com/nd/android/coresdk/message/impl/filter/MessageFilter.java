/*
 * Runs each incoming message through an ordered chain of validity filters and stops at the first
 * one that rejects it. The constructor installs three built-in filters, then any found by the
 * service loader, and addFilter appends more later. The copy-on-write list lets filter iterate
 * while filters are being added. A rejected message is acknowledged and added to the inbox before
 * FINISH is returned.
 */
package com.nd.android.coresdk.message.impl.filter;

import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageFilter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageFilter implements SingleInstantiatable {

    /**
     * Order matters: the built-in filters run first, so a built-in rejection stops the message
     * before any loaded or added filter sees it.
     */
    private List<IMessageFilter> filters = new CopyOnWriteArrayList<>();

    private MessageFilter() {
        filters.add(new ModuleEventMessageFilter());
        filters.add(new RecallMessageFilter());
        filters.add(new SelfOnlineMessageFilter());
        filters.addAll(ServiceLoaderUtils.getFromServiceLoader(IMessageFilter.class));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 过滤消息,不通过,则返回FINISH
     *
     * @param message 消息体
     * @return {@link ProcessorResult}
     *
     */
    public ProcessorResult filter(IMMessage message) {
        if (message == null) {
            return ProcessorResult.FINISH;
        }
        for (IMessageFilter filter : this.filters) {
            if (!filter.isValid(message)) {
                // 过滤掉的消息需要进行确认,否则这部分消息将收到多次
                IMSDKMessageUtils.ackAndAddToInbox(message, "filter by :" + filter.getClass().getSimpleName());
                return ProcessorResult.FINISH;
            }
        }
        return ProcessorResult.CONTINUE;

    }

    /**
     * 添加Filter
     *
     * @param filter add
     */
    public void addFilter(IMessageFilter filter) {
        // contains uses the filter's equals, so an equal filter is not added twice, and null is
        // ignored.
        if (filter != null && !filters.contains(filter)) {
            filters.add(filter);
        }
    }
}
