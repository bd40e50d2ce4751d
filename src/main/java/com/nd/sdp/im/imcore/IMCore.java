/*
 * Holds the process-wide IM core as a single enum constant that builds and owns four services:
 * message, query, callback and connect. The first access to IMCore.instance runs the constructor
 * once. That run sets up logging, creates the services and starts the IM connection, so even the
 * first getter call has these side effects. After that, the getters return the same stored objects
 * on every call, typed as their interfaces. registerProcessor only forwards to the notification
 * processor factory and stores nothing here.
 */
package com.nd.sdp.im.imcore;

import android.content.Context;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.imcore.processor.INotificationProcessor;
import com.nd.sdp.im.imcore.processor.NotifyProcessorFactory;
import com.nd.sdp.im.imcore.services.CoreCallbackService;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.imcore.services.CoreConnectService;
import com.nd.sdp.im.imcore.services.CoreConnectServiceImpl;
import com.nd.sdp.im.imcore.services.CoreMessageService;
import com.nd.sdp.im.imcore.services.CoreMessageServiceImpl;
import com.nd.sdp.im.imcore.services.CoreQueryService;
import com.nd.sdp.im.imcore.services.CoreQueryServiceImpl;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.IMLoggerStrategyImp;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <p>
 * 对im的基础功能抽象 包括
 * <p/>
 * 链接服务 {@link CoreConnectService}
 * 消息服务 {@link CoreMessageService}
 * 回调服务 {@link CoreCallbackService}
 * 查询服务 {@link CoreQueryService}
 * <p/>
 * 每个服务提供针对IM的基础功能的抽象和操作
 */
public enum IMCore {

    /**
     * The JVM initialises enum constants once under class-init locking, so concurrent first
     * callers all see one instance. If the constructor throws, the enum fails to initialise and
     * every later use of IMCore fails too.
     */
    instance;

    /**
     * Assigned only in the constructor; no setter exists, so each getter always returns the object
     * created at startup.
     */
    private CoreMessageServiceImpl messageService;
    private CoreQueryServiceImpl queryService;
    private CoreCallbackServiceImpl callbackService;
    private CoreConnectServiceImpl connectService;

    IMCore() {
        Context context = EnvironmentProxy.getContext();
        // Installs the new strategy only while the logger still has its default one, so a strategy
        // set before first access is not replaced.
        if (IMLogger.isDefaultLogger()) {
            IMLogger.setStrategy(new IMLoggerStrategyImp(context));
        }
        TransportLogUtils.UploadLogI("TPL-IMCore", "IMCore NEW INSTANCE");
        messageService = new CoreMessageServiceImpl(context);
        queryService = new CoreQueryServiceImpl(context);
        // Callback and connect come from their own getInstance singletons, while message and query
        // are created here with the context.
        callbackService = CoreCallbackServiceImpl.getInstance();
        connectService = CoreConnectServiceImpl.getInstance();
        // Called inside the constructor after all four fields are set, so it runs exactly once per
        // enum initialisation.
        connectService.startIM(); // 初始化IM
        if (ImAppFix.class == null) {
            // never true; only keeps a reference to ImAppFix
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取核心层的消息接口
     */
    public CoreMessageService getMessageService() {
        return  messageService;
    }

    /**
     * 获取核心层的连接接口
     */
    public CoreConnectService getConnectService() {
        return connectService;
    }

    /**
     * 获取核心层的查询接口
     */
    public CoreQueryService getQueryService() {
        return queryService;
    }

    /**
     * 获取核心层回调接口
     */
    public CoreCallbackService getCallbackService() {
        return callbackService;
    }

    /**
     * Deprecated, and it delegates straight to the factory singleton. A processor registered here
     * is not tied to this enum's state.
     */
    @Deprecated
    public void registerProcessor(INotificationProcessor processor) {
        NotifyProcessorFactory.getInstance().registerProcessor(processor);
    }
}
