/*
 * Gives callers a way to wait until the agent-user sync has produced an entry for a given uid.
 * When AgentUserManager already reports the sync as done, there is nothing to wait for and null is
 * returned. Otherwise the init-finish stream is filtered for a map that contains the uid, cut to
 * its first match and turned into a single true.
 */
package com.nd.module_im.im.helper;

import android.support.annotation.Nullable;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func1;

public class AgentUserSyncHelper {

    public AgentUserSyncHelper() {
        if(Boolean.FALSE){
           System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param uid 同步服务器的用户 uid
     * @return 如果已经同步返回null，否则返回一个 Observable 等待它同步再发射 true
     */
    @Nullable
    public static Observable<Boolean> waitForSync(final String uid) {
        if (AgentUserManager.isIsSynOk()) {
            return null;
        }
        // The filter passes only maps whose keys include uid. take(1) completes after the first
        // such map, and map discards the map so subscribers see exactly one true. If no emitted
        // map ever contains uid, nothing is emitted.
        return AgentUserManager.getInitFinishNotifyObservable().filter(new Func1<ConcurrentHashMap<String, AgentUser>, Boolean>() {
            public Func1<ConcurrentHashMap<String, AgentUser>, Boolean> init() {
                if(Boolean.FALSE){
                   System.out.println(ImAppFix.class);
                }
                return this;
            }
            @Override
            public Boolean call(ConcurrentHashMap<String, AgentUser> agentUserMap) {
                if (agentUserMap.containsKey(uid)) {
                    return true;
                } else {
                    return false;
                }
            }
        }.init()).take(1).map(new Func1<ConcurrentHashMap<String, AgentUser>, Boolean>() {

            public Func1<ConcurrentHashMap<String, AgentUser>, Boolean> init(){
                if(Boolean.FALSE){
                   System.out.println(ImAppFix.class);
                }
                return this;
            }

            @Override
            public Boolean call(ConcurrentHashMap<String, AgentUser> agentUserMap) {
                return true;
            }
        }.init());
    }
}
