/*
 * Singleton registry that builds an ordered chain of recent-conversation list processors and
 * exposes it as an Rx Func1 that runs them over a pair of raw conversations and view-model rows.
 * The enum constructor first registers built-in processors, some gated by config flags. It then
 * adds those declared under the metadata key im_conversation_list_service, then those found by the
 * annotation service loader, and finally an optional welcome processor; registration order is
 * execution order. It also holds one top-plugin service and a list of friend-detail extra-setting
 * services.
 */
package com.nd.module_im.plugin;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.util.Log;

import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.im.processor.BaseBottomFunction;
import com.nd.module_im.im.processor.ChatOperationView;
import com.nd.module_im.im.processor.ConversationType;
import com.nd.module_im.im.processor.DefaultConversationListProcessorService;
import com.nd.module_im.im.processor.HandwritingBottomFunction;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.plugin.service.IChatFragmentTopPluginService;
import com.nd.module_im.plugin.service.IFriendDetailExtraSettingService;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Func1;

@Keep
public enum  IMPluginManager {
    /**
     * The single instance; its constructor runs once, when the enum class is first initialized.
     */
    INSTANCE;
    /**
     * Only one top plugin is kept: a later registration replaces the earlier one, and it stays
     * null until something registers.
     */
    private IChatFragmentTopPluginService mTopPluginService;
    /**
     * Processors in registration order; every Func1 from processRecentConversationList walks this
     * list each time it is called.
     */
    private ArrayList<IRecentConversationListProcessorService> mRecentConversationListProcessorServices = new ArrayList<>();
    private ArrayList<IFriendDetailExtraSettingService> mFriendDetailExtraSettingServices = new ArrayList<>();

    /**
     * Instance field initializers run before this body, so the lists already exist when the
     * register calls below use them.
     */
    IMPluginManager (){
        if (CompPage_ChatList.isCommunityEnabled()){
            registerRecentConversationListProcessorService(new HandwritingBottomFunction());
        }
        registerRecentConversationListProcessorService(new ChatOperationView());
        registerRecentConversationListProcessorService(new DefaultConversationListProcessorService());
        if (!IMComConfig.isSupportAgentGrouping()){
            registerRecentConversationListProcessorService(new ConversationType());
        }

        registerRecentConversationListProcessorService(new BaseBottomFunction());
        registerRecentConversationListProcessorService(new RecentConversationListProcessorService_Ext());

        // Discovery runs after the built-in processors, so discovered ones see the lists as the
        // built-ins left them.
        registerRecentConversationFromOtherComponent();

        registerRecentConversationFromServiceLoader();

        // Registered last, but this processor inserts at index 0, so the welcome row still ends up
        // at the top of the view-model list.
        if (CompPage_ChatList.isSupportStudyAssistant()){
            registerRecentConversationListProcessorService(new WelcomeConversionListProcessorService_Ext());
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 注册其他组件提供的消息列表处理服务。
     */
    private void registerRecentConversationFromOtherComponent() {
        // Each element goes through the same null check as any registration; a null element would
        // make that call throw and abort the enum's initialization.
        Set<IRecentConversationListProcessorService> processorServiceList =
                MetaDataUtils.initFromMetaData("im_conversation_list_service",
                        IRecentConversationListProcessorService.class);
        for (IRecentConversationListProcessorService processorService:processorServiceList
                ) {
            registerRecentConversationListProcessorService(processorService);
        }
    }


    /**
     * 通过ServiceLoader注册消息列表处理服务
     */
    private void registerRecentConversationFromServiceLoader() {
        // The iterator is raw, so each element is cast; an object of another type would fail with
        // ClassCastException.
        for (Iterator iterator = AnnotationServiceLoader.load(IRecentConversationListProcessorService.class).iterator(); iterator.hasNext();) {
            IRecentConversationListProcessorService processorService = (IRecentConversationListProcessorService) iterator.next();
            registerRecentConversationListProcessorService(processorService);
        }
    }

    /**
     * Appends without deduplication and rejects null, so the processing loop never meets a null
     * entry.
     */
    public void registerRecentConversationListProcessorService(IRecentConversationListProcessorService mRecentConversationListProcessorService){
        if(null == mRecentConversationListProcessorService){
            throw new IllegalArgumentException();
        }
        mRecentConversationListProcessorServices.add(mRecentConversationListProcessorService);
    }

    @NonNull
    public Func1<Pair<List<IConversation>, List<IRecentConversation>>, Pair<List<IConversation>, List<IRecentConversation>>> processRecentConversationList() {
        // Each call creates a new Func1, but all of them read this enum's shared processor list at
        // call time, so processors registered later are included.
        return new Func1<Pair<List<IConversation>, List<IRecentConversation>>, Pair<List<IConversation>, List<IRecentConversation>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Pair<List<IConversation>, List<IRecentConversation>> call(Pair<List<IConversation>, List<IRecentConversation>> pair) {
                long startProcessTS = System.currentTimeMillis();
                // Processors mutate the pair's lists in place and return nothing; the same pair
                // object is handed to each one in turn and then returned.
                for (IRecentConversationListProcessorService processorService : mRecentConversationListProcessorServices) {
                    long startServiceProcessTS = System.currentTimeMillis();
                    // An exception thrown by a processor propagates out of call, and the remaining
                    // processors do not run.
                    processorService.process(pair);
                    // Logs each processor's elapsed milliseconds; for example, a start of 1000 and
                    // an end of 1012 logs the class name followed by 12.
                    Log.i("im-component", processorService.getClass().getName() + " " + (System.currentTimeMillis() - startServiceProcessTS));
                }
                Log.i("im-component", "process all time " + (System.currentTimeMillis() - startProcessTS));
                return pair;
            }

        };
    }

    public void registerChatFragmentTopPlugin(IChatFragmentTopPluginService pluginService) {
        this.mTopPluginService = pluginService;
    }

    public IChatFragmentTopPluginService getTopPluginService() {
        return this.mTopPluginService;
    }

    /**
     * Unlike processor registration, null is not rejected here and is stored as is.
     */
    public void registerFriendDetailExtraSettingService(IFriendDetailExtraSettingService mService){
        this.mFriendDetailExtraSettingServices.add(mService);
    }

    @NonNull
    public ArrayList<IFriendDetailExtraSettingService> getFriendDetailExtraSettingServices() {
        return mFriendDetailExtraSettingServices;
    }
}
