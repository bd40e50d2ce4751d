/*
 * Keeps one process-wide registry that sends each listener object to the listener set for its
 * type. The constructor builds a map from each listener interface to a fixed set instance.
 * addCallback and removeCallback find the set by walking the listener's class, its declared
 * interfaces and its superclasses. The typed getters hand out those same set instances to the code
 * that fires events, so a listener added through addCallback is the one found through, say,
 * getReadListenerSet. The host-info callback is resolved once at construction and is kept outside
 * the map.
 */
package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.imcore.callback.ICommonCallback;
import com.nd.sdp.im.imcore.callback.IGetHostInfoCallback;
import com.nd.sdp.im.imcore.callback.OnConnectStatusChangedListener;
import com.nd.sdp.im.imcore.callback.OnCoreErrorListener;
import com.nd.sdp.im.imcore.callback.OnDetectBeKilledListener;
import com.nd.sdp.im.imcore.callback.OnLoginStatusChangedListener;
import com.nd.sdp.im.imcore.callback.OnMessageFlagUpdatedListener;
import com.nd.sdp.im.imcore.callback.OnMessageReadListener;
import com.nd.sdp.im.imcore.callback.OnMessageRecallListener;
import com.nd.sdp.im.imcore.callback.OnMessageReceivedListener;
import com.nd.sdp.im.imcore.callback.OnMessageSendListener;
import com.nd.sdp.im.imcore.callback.OnQuerySelfLoginDetailListener;
import com.nd.sdp.im.imcore.callback.OnQueryUserOnlineInfoListener;
import com.nd.sdp.im.imcore.callback.callBackManager.BaseCallBackSet;
import com.nd.sdp.im.imcore.callback.callBackManager.GetHostInfoSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnConnectStatusChangedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnCoreErrorListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnDetectBeKilledListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnLoginStatusChangedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageFlagUpdatedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReadListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageRecalledListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageSendListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnQuerySelfLoginDetailListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnQueryUserOnlineInfoListenerSet;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class CoreCallbackServiceImpl implements CoreCallbackService {
    /**
     * Created eagerly when the class initialises, so the constructor runs once and every caller
     * shares the same map and sets.
     */
    private static CoreCallbackServiceImpl instance = new CoreCallbackServiceImpl();

    /**
     * Each key is an exact listener interface. A listener is matched only through interfaces that
     * its class or a superclass declares directly; interfaces that extend these keys are not
     * searched.
     */
    private Map<Class<? extends ICommonCallback>, BaseCallBackSet> callbackSets = new HashMap<>();

    private OnMessageRecalledListenerSet recalledListenerSet = new OnMessageRecalledListenerSet();
    private OnMessageReadListenerSet readListenerSet = new OnMessageReadListenerSet();
    private OnMessageSendListenerSet sendListenerSet = new OnMessageSendListenerSet();

    private OnConnectStatusChangedListenerSet statusChangedListenerSet = new OnConnectStatusChangedListenerSet();
    private OnLoginStatusChangedListenerSet loginStatusChangedListenerSet = new OnLoginStatusChangedListenerSet();
    private OnQueryUserOnlineInfoListenerSet onlineInfoListenerSet = new OnQueryUserOnlineInfoListenerSet();
    private OnQuerySelfLoginDetailListenerSet loginDetailListenerSet = new OnQuerySelfLoginDetailListenerSet();

    private OnCoreErrorListenerSet errorListenerSet = new OnCoreErrorListenerSet();
    private OnMessageReceivedListenerSet receivedListenerSet = new OnMessageReceivedListenerSet();

    private OnMessageFlagUpdatedListenerSet flagUpdatedListenerSet = new OnMessageFlagUpdatedListenerSet();

    private OnDetectBeKilledListenerSet detectBeKilledListenerSet = new OnDetectBeKilledListenerSet();

    /**
     * This callback is not in callbackSets, so addCallback and removeCallback never change it;
     * only the constructor assigns it.
     */
    private IGetHostInfoCallback hostInfoCallback;


    private CoreCallbackServiceImpl(){

        // Each key maps to the field instance itself, so the getters below return the very sets
        // that addCallback fills.
        callbackSets.put(OnMessageReadListener.class, readListenerSet);
        callbackSets.put(OnMessageRecallListener.class, recalledListenerSet);
        callbackSets.put(OnMessageReceivedListener.class, receivedListenerSet);
        callbackSets.put(OnMessageSendListener.class, sendListenerSet);

        callbackSets.put(OnConnectStatusChangedListener.class, statusChangedListenerSet);
        callbackSets.put(OnLoginStatusChangedListener.class, loginStatusChangedListenerSet);
        callbackSets.put(OnQueryUserOnlineInfoListener.class, onlineInfoListenerSet);
        callbackSets.put(OnQuerySelfLoginDetailListener.class, loginDetailListenerSet);

        callbackSets.put(OnDetectBeKilledListener.class, detectBeKilledListenerSet);

        callbackSets.put(OnCoreErrorListener.class, errorListenerSet);

        // Resolved once here; if GetHostInfoSet yields null, every later getHostInfoCallback call
        // throws.
        hostInfoCallback = new GetHostInfoSet().get();

        callbackSets.put(OnMessageFlagUpdatedListener.class, flagUpdatedListenerSet);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static CoreCallbackServiceImpl getInstance(){
        return instance;
    }

    /**
     * Checks the interfaces that clazz declares directly, in order, and returns the first one that
     * has a set. Failing that, it recurses into the superclass. The superclass of Object is null,
     * which ends the search with null. For example, a class implementing both
     * OnMessageReadListener and OnMessageSendListener lands only in the set of whichever interface
     * it lists first.
     */
    private BaseCallBackSet findCallbackSet(Class<?> clazz){

        if(clazz!=null){
            Class<?>[] ifaces = clazz.getInterfaces();
            for(Class<?> clz : ifaces){
                BaseCallBackSet callbackSet = callbackSets.get(clz);
                if(callbackSet!=null){
                    return callbackSet;
                }
            }

            return findCallbackSet(clazz.getSuperclass());
        }


        return null;
    }

    public OnMessageReceivedListenerSet getReceivedListenerSet() {
        return receivedListenerSet;
    }

    public OnMessageRecalledListenerSet getRecallResultListenerSet() {
        return recalledListenerSet;
    }


    public OnMessageReadListenerSet getReadListenerSet() {
        return readListenerSet;
    }


    public OnMessageSendListenerSet getSendResultListenerSet() {
        return sendListenerSet;
    }

    public OnConnectStatusChangedListenerSet getStatusChangedListenerSet() {
        return statusChangedListenerSet;
    }

    public OnLoginStatusChangedListenerSet getLoginStatusChangedListenerSet() {
        return loginStatusChangedListenerSet;
    }

    public OnQueryUserOnlineInfoListenerSet getOnlineInfoListenerSet() {
        return onlineInfoListenerSet;
    }

    public OnQuerySelfLoginDetailListenerSet getLoginDetailListenerSet() {
        return loginDetailListenerSet;
    }

    public OnDetectBeKilledListenerSet getOnDetectBeKilledListenerSet(){
        return detectBeKilledListenerSet;
    }

    public OnMessageFlagUpdatedListenerSet getFlagUpdatedListenerSet() {
        return flagUpdatedListenerSet;
    }

    public IGetHostInfoCallback getHostInfoCallback() {
        // Fails loudly instead of returning null, so callers can use the result without a null
        // check.
        if(hostInfoCallback==null){
            throw new RuntimeException("please declare a IGetHostInfoCallback implement by provider");
        }
        return hostInfoCallback;
    }

    public OnCoreErrorListenerSet getErrorListenerSet() {
        return errorListenerSet;
    }

    /**
     * A null listener, or one that implements none of the mapped interfaces, is ignored without
     * error. A matching listener goes into exactly one set.
     */
    @Override
    public <T extends ICommonCallback> void addCallback(T callback) {
        if(callback!=null){
            BaseCallBackSet callbackSet = findCallbackSet(callback.getClass());
            if(callbackSet!=null){
                callbackSet.add(callback);
            }
        }
    }

    /**
     * Uses the same lookup as addCallback, so removal reaches the same set that the listener was
     * added to.
     */
    @Override
    public <T extends ICommonCallback> void removeCallback(T callback) {
        if(callback!=null){
            BaseCallBackSet callbackSet = findCallbackSet(callback.getClass());
            if(callbackSet!=null){
                callbackSet.remove(callback);
            }
        }
    }
}
