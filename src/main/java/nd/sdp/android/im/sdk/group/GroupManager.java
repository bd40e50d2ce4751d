/*
 * Singleton entry point for group features outside the cache. It lazily creates the
 * recommend-group function, which init configures with the recommend base URL and logout releases
 * together with GroupConfig. Group-share navigation builds component URIs that EventProxy opens
 * with the core context. getGroupsByTag wraps a database query by tag in an Observable.
 */
package nd.sdp.android.im.sdk.group;

import android.content.Context;

import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;

import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.recommend.IRecommendGroupFunction;
import nd.sdp.android.im.sdk.group.recommend.RecommendGroupFunctionImpl;

import rx.Observable;
import rx.Subscriber;

/**
 * @brief 群组公共接口类
 * @description 提供推荐群组、群共享跳转等子功能
 */

public class GroupManager {

    private static GroupManager ourInstance = new GroupManager();
    /**
     * Created on first use by getRecommendFunction, not when the singleton is constructed.
     */
    private IRecommendGroupFunction mRecommendFunc = null;
    private GroupManager() {
    }

    public static GroupManager getInstance(){
        return ourInstance;
    }

    /**
     * 推荐群组初始化接口调用
     */
    public void init(Context pContext){
        // Goes through the getter, so the function is created here if it does not exist yet.
        this.getRecommendFunction().init(GroupFactory.getRecommendBaseUrl(), pContext);

    }

    /**
     * 获取IRecommendGroupFunction接口
     */
    public IRecommendGroupFunction getRecommendFunction(){
        if(mRecommendFunc == null){
            mRecommendFunc = new RecommendGroupFunctionImpl();
        }
        return mRecommendFunc;
    }

    /**
     * 退出,释放资源
     */
    public void logout(){
        GroupConfig.getInstance().logout();
        // GroupConfig is logged out first. The getter creates a recommend function if none was
        // made before, so logout also works when init never ran.
        this.getRecommendFunction().logout();
    }

    /**
     * 跳转到群共享首页
     * @param pGid 群ID
     */
    public void goToGroupShare(long pGid){
        String cmp = "cmp://com.nd.sdp.component.groupshareplug-in/groupshare?gid=" + pGid;
        EventProxy.goPage(GroupCore.getContext(), cmp);
    }

    /**
     * 跳转到群共享,并进入指定的目录
     * @param pGid 群ID
     * @param pDirEntityID 目录DirEntityID
     */
    public void goToGroupShareSpecificDir(long pGid, long pDirEntityID){
        // The group id is passed as bizId. For pGid 7 and pDirEntityID 15 the query is
        // "?bizId=7&entityId=15".
        String cmp = "cmp://com.nd.sdp.component.groupshareplug-in/jump_to_specific_dir?bizId=" + pGid + "&entityId=" + pDirEntityID;
        EventProxy.goPage(GroupCore.getContext(),cmp);
    }

    /**
     * 查询本地缓存群
     */
    public Observable<List<Group>> getGroupsByTag(final GroupTag pTag) {
        // Nothing is read until a subscriber attaches, and no scheduler is applied, so the
        // database query runs on the subscribing thread. The query reads the database, not
        // GroupCacheManager's list. Exceptions are printed and then passed to onError.
        return Observable.create(new Observable.OnSubscribe<List<Group>>() {
            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                try {
                    subscriber.onNext(MyGroupsProxy.getInstance().getGroupByTagDb(pTag));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });

    }

}
