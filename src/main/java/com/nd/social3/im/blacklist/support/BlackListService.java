/*
 * Gathers blacklist state for one user or a list of users by asking BlackListUtil about both
 * directions and packing the answers into BlackListInfo objects. The single-user and list variants
 * are wrapped in Observable.create, so no lookup runs until subscribe, and it then runs on
 * whatever scheduler the caller chooses. The plain list method runs directly on the caller's
 * thread.
 */
package com.nd.social3.im.blacklist.support;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListService {

    private static final String TAG = "BlackListService";

    public BlackListService(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取用户的黑名单详情
     */
    public Observable<BlackListInfo> queryBlackInfo(Context context, long uid){
        // Both checks run synchronously inside the emitter, so an exception from either reaches
        // the subscriber as onError rather than onNext.
        return Observable.create(e -> {
            boolean blackHer = BlackListUtil.isBlackHer(context, uid);
            boolean blackMe = BlackListUtil.isBlackMe(context, uid);
            BlackListInfo info = new BlackListInfo(uid + "", blackMe, blackHer);
            e.onNext(info);
            e.onComplete();
        });
    }

    public Observable<Map<String, BlackListInfo>> queryBlackObservable(Context context, List<String> uidList) {
        return Observable.create(e->{
            // Delegates to the list overload below, so a DaoException it declares ends up as
            // onError.
            Map<String, BlackListInfo> rx = queryBlackInfo(context, uidList);
            e.onNext(rx);
            e.onComplete();
        });
    }

    /**
     * 批量获取用户的黑名单详情
     */
    public Map<String, BlackListInfo> queryBlackInfo(Context context, List<String> uidList) throws DaoException {
        Map<String, BlackListInfo> resultMap = new HashMap<>();
        if(uidList == null || uidList.isEmpty()){
            return resultMap;
        }
        Map<String, Boolean> blackHerMap = BlackListUtil.isBlackHerBatch(context, uidList);
        Map<String, Boolean> blackMeMap = BlackListUtil.isBlackMeBatch(context, uidList);

        for(String uid : uidList){
            Boolean blackHer = blackHerMap.get(uid);
            // A uid missing from either batch map counts as not blacklisted, so every uid in the
            // list gets an entry. Duplicate uids collapse into one map key.
            blackHer = blackHer == null ? false : blackHer;
            Boolean blackMe = blackMeMap.get(uid);
            blackMe = blackMe == null ? false : blackMe;
            BlackListInfo blackListInfo = new BlackListInfo(uid, blackMe, blackHer);
            resultMap.put(uid, blackListInfo);
        }
        return resultMap;
    }

}
