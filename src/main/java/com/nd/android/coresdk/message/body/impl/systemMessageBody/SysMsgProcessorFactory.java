/*
 * Maps a system message's "cmd" string to the processor that handles it. The single instance is
 * built eagerly and, during construction, gathers ISysMsgProcessorCreator implementations via
 * ServiceLoaderUtils. Processor classes can be added later through injectContainer.
 * generateProcessor tries three sources in a fixed order: a proxy from SysMsgProcessorProxy, then
 * a registered class, then a loaded creator. Both maps are ConcurrentHashMaps, so registration and
 * lookup may happen on different threads.
 */
package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.proxylayer.msgProxy.SysMsgProcessorProxy;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 新平台系统消息等消息处理工厂类
 */

public class SysMsgProcessorFactory {

    /**
     * Created when the class loads, so creators are discovered once. Implementations that become
     * available later are not picked up.
     */
    private static SysMsgProcessorFactory sharedInstance = new SysMsgProcessorFactory();
    private Map<String, Class<? extends BaseSysMsgProcessor>> processorClasses;
    private Map<String, ISysMsgProcessorCreator> creators;

    private SysMsgProcessorFactory() {
        processorClasses = new ConcurrentHashMap<>();
        creators = new ConcurrentHashMap<>();
        initRegistry();
        loadCreators();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static SysMsgProcessorFactory getInstance() {
        return sharedInstance;
    }

    private void loadCreators() {
        Iterator iterator = ServiceLoaderUtils.getFromServiceLoader(ISysMsgProcessorCreator.class).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                ISysMsgProcessorCreator creator = (ISysMsgProcessorCreator) iterator.next();
                // Creators with a null cmd are skipped. If two creators report the same cmd, the
                // later one in iteration order replaces the earlier.
                if (creator != null && creator.getCmd() != null) {
                    creators.put(creator.getCmd(), creator);
                }
            }
        }
    }

    /**
     * 存储注册类的容器，统一在此处维护
     */
    private void initRegistry() {

    }

    /**
     * 注册新的处理对象
     */
    public void injectContainer(Map<String, Class> processors) {
        if (processors != null) {
            for (Map.Entry<String, Class> entry : processors.entrySet()) {
                // Keys that are already registered are never overwritten. A duplicate is skipped,
                // and entries after it in iteration order are still added.
                if (!processorClasses.containsKey(entry.getKey())) {
                    processorClasses.put(entry.getKey(), entry.getValue());
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * 生成系统消息等处理器
     */
    public ISysMsgProcessor generateProcessor(IMMessage message, SystemMessageBody messageBody) {
        // A null body or an empty cmd yields null, which SystemMessageBody treats as FINISH
        // without processing.
        if (messageBody == null) {
            return null;
        }
        BaseSysMsgProcessor processor;
        ISysMsgProcessor processorWrapper;
        String cmd = messageBody.getCommand();
        if (TextUtils.isEmpty(cmd)) {
            return null;
        }
        //如果有兼容新业务cmd，直接使用兼容的处理器
        ISysMsgProcessProxy proxy = SysMsgProcessorProxy.getProxy(cmd);
        // A proxy for the cmd takes precedence over everything else. For example, a cmd that has a
        // proxy, a registered class and a creator is handled by the proxy.
        if (proxy != null) {
            processorWrapper = new SysMsgProcessorWrapper(proxy, message, messageBody.getContent());
            return processorWrapper;
        }
        // A registered class beats a creator for the same cmd, and a cmd found in none of the
        // three sources returns null.
        Class<? extends BaseSysMsgProcessor> cls = processorClasses.get(cmd);
        if (cls == null) {
            ISysMsgProcessorCreator creator = creators.get(cmd);
            if (creator != null) {
                processorWrapper = creator.createProcessor(message, messageBody);
                return processorWrapper;
            } else {
                return null;
            }
        }

        // A class without a usable no-argument constructor can give null here. That null is
        // returned as is, without initParam.
        processor = (BaseSysMsgProcessor) ReflectUtils.createNoArgumentInstanceFromClass(cls);
        if (processor != null) {
            processor.initParam(message, messageBody);
        }
        return processor;
    }
}
