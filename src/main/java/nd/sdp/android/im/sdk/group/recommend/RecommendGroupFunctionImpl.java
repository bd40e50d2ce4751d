/*
 * Exposes the group recommendation switch (read, turn on, turn off) and joining a recommended
 * group as cold RxJava Observables. Each Observable builds a fresh DAO on subscription, using the
 * base URL stored in the shared Configuration, so init must run before anything subscribes.
 * joinGroup also pulls the joined group from the network and stores it and its members locally
 * through the group operator. None of the Observables sets a scheduler, so the blocking HTTP and
 * database work runs on whatever thread subscribes unless the caller adds subscribeOn.
 */
package nd.sdp.android.im.sdk.group.recommend;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.recommend.dao.JoinRecommendGroupDao;
import nd.sdp.android.im.sdk.group.recommend.dao.RecommendGroupDao;

import rx.Observable;
import rx.Subscriber;

/**
 * 群推荐功能的具体实现
 */
public class RecommendGroupFunctionImpl implements IRecommendGroupFunction {

    /**
     * 构造方法
     */
    public RecommendGroupFunctionImpl(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Stores the values in the Configuration singleton, so every instance of this class and every
     * later subscription sees the most recent base URL.
     */
    @Override
    public void init(String pBaseUrl, Context pContext)
    {
        Configuration.getInstance().init(pBaseUrl, pContext);
    }

    /**
     * Leaves the Configuration values in place, so a later subscription still uses the last base
     * URL.
     */
    @Override
    public void logout()
    {

    }

    /**
     * Each subscription makes its own GET request, because the work sits inside OnSubscribe.call.
     * Nothing is cached between subscribers.
     */
    @Override
    public Observable<Boolean> isEnable()
    {
        return Observable.create(new Observable.OnSubscribe<Boolean>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {

                try
                {
                    // The base URL is read when someone subscribes, not when the Observable is
                    // built. A later init therefore affects Observables that were already created.
                    RecommendGroupDao dao = new RecommendGroupDao(Configuration.getInstance().getBaseUrl());

                    boolean isEnable = dao.isEnable();
                    pSubscriber.onNext(isEnable);
                    pSubscriber.onCompleted();
                }
                catch (Exception pE)
                {
                    // The exception is printed and then handed to the subscriber, so callers still
                    // receive the failure through onError.
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    /**
     * Emits true only after the POST returns without throwing. A failure surfaces through onError
     * and never as false.
     */
    @Override
    public Observable<Boolean> disable()
    {
        return Observable.create(new Observable.OnSubscribe<Boolean>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {

                try
                {
                    RecommendGroupDao dao = new RecommendGroupDao(Configuration.getInstance().getBaseUrl());
                    dao.disable();

                    pSubscriber.onNext(true);
                    pSubscriber.onCompleted();
                }
                catch (Exception pE)
                {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    /**
     * Mirrors disable but posts a status of 1. It emits true on success and reports errors through
     * onError.
     */
    @Override
    public Observable<Boolean> enable()
    {
        return Observable.create(new Observable.OnSubscribe<Boolean>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {

                try
                {
                    RecommendGroupDao dao = new RecommendGroupDao(Configuration.getInstance().getBaseUrl());
                    dao.enable();

                    pSubscriber.onNext(true);
                    pSubscriber.onCompleted();
                }
                catch (Exception pE)
                {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    /**
     * Emits true when the join succeeds and the group can be read back from the network and saved
     * locally. It emits false when the join succeeds but getGroupFromNet returns null. Any
     * exception, from the join or from the local save, goes to onError.
     */
    @Override
    public Observable<Boolean> joinGroup(final long pGid, final long pRid)
    {
        return Observable.create(new Observable.OnSubscribe<Boolean>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {

                try
                {
                    // The group id becomes part of the request path, while the recommendation id
                    // pRid travels in the request body.
                    JoinRecommendGroupDao dao = new JoinRecommendGroupDao(Configuration.getInstance().getBaseUrl(), pGid);
                    dao.join(pRid);

                    // The group is refetched after joining so the local database holds its current
                    // member list, not a version from before the user joined.
                    GroupOperator operator = GroupFactory.getGroupOperator(pGid);
                    Group group = operator.getGroupFromNet(pGid);

                    if(group != null)
                    {
                        // Members are written before the group record itself. Both writes happen
                        // before true is emitted.
                        operator.dbSaveGroupMemberList(pGid,group.getMembersAll());
                        operator.dbSaveGroup(group);

                        pSubscriber.onNext(true);
                        pSubscriber.onCompleted();
                    }
                    else
                    {

                        pSubscriber.onNext(false);
                        pSubscriber.onCompleted();
                    }

                }
                catch (Exception pE)
                {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }
}
