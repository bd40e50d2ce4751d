/*
 * Classifies a message participant URI into an entity kind. Both lookups follow the same order: an
 * empty URI gives null, a URI starting with "A" or longer than 30 characters is ANONYMOUS, and a
 * positive number up to MAX_USER_ID is PERSON. After that comes a static cache seeded with four
 * fixed agent URIs. Last, numbers in the agent range go to an IMessageEntityCallback found through
 * the service loader, and any non-null answer is cached. getType asks through getEntity at once,
 * while getMessageEntityOb defers to getEntityForce inside an Observable.
 */
package nd.sdp.android.im.sdk.im.enumConst;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.imsdk_api.IMessageEntityCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 *  Description : 消息实体类型
 *
 */
public enum MessageEntity {

    /** 个人 */
    PERSON(1),

    /** 群成员 */
    GROUP_MEMBER(2),

    /** 公共账号 */
    PUBLIC_NUMBER(3),

    /** 应用代理账号 */
    APP_AGENT(4),

    /** 好友代理账号 */
    FRIEND_AGENT(5),

    /** 群代理账号 */
    GROUP_AGENT(6),

    /** PSP代理账号 */
    PSP_AGENT(7),

    /** 文件助手 */
    FILE_ASSISTANT(8),

    ANONYMOUS(9);

    private int mValue;

    MessageEntity(int value){
        mValue = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 返回消息实体类型的value
     * @return
     */
    public int getValue() {
        return mValue;
    }
    /** 个人账号最大ID */
    public static final long  MAX_USER_ID = 481036337151L;
    /** 系统账号最小ID */
    public static final long  MIN_AGENT_ID =   281474976710656L;
    /** 系统账号最大ID */
    public static final long  MAX_AGENT_ID =  4222124650659840L;

    /** 好友代理账号URI */
    public static final String FRIEND_AGENT_URI = "281474976720002";

    /** 群助手URI */
    public static final String GROUP_AGENT_URI = "281474976720001";

    /** 平台账号URI */
    public static final String PSP_AGENT_URI = "281474976720009";

    /** 文件助手URI */
    public static final String FILE_ASSISTANT_URI = "281474976720003";

    /**
     * Maps URI to kind and is shared by both lookup paths across threads. Entries are only added,
     * never removed, so a cached kind is reused by every later lookup.
     */
    private static ConcurrentHashMap<String,MessageEntity> mEntityMap = new ConcurrentHashMap<>();
    /**
     * Holds the first service-loaded callback, or stays null when none is registered.
     */
    private static IMessageEntityCallback mCallback;

    static {
        mEntityMap.put(FRIEND_AGENT_URI, FRIEND_AGENT);
        mEntityMap.put(GROUP_AGENT_URI, GROUP_AGENT);
        mEntityMap.put(PSP_AGENT_URI, PSP_AGENT);
        mEntityMap.put(FILE_ASSISTANT_URI, FILE_ASSISTANT);
        // Only the first provider returned is used; any others are ignored.
        List<IMessageEntityCallback> callbacks = ServiceLoaderUtils.getFromServiceLoader(IMessageEntityCallback.class);
        if(callbacks.isEmpty() == false){
            mCallback = callbacks.get(0);
        }
    }
    /**
     * 根据URI得到消息实体类型
     * @param uri               实体 URI
     * @return                  实体类型
     */
    @Deprecated
    public static MessageEntity getType(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        else if (uri.startsWith("A") || uri.length() > 30) {
            return ANONYMOUS;
        } else if (isPersonalUser(uri)) {
            return PERSON;
        } else {
            MessageEntity entity = mEntityMap.get(uri);
            if (entity != null) {
                return entity;
            }
            // A non-numeric URI parses to 0 here, which is below MIN_AGENT_ID, so it falls through
            // to null.
            long lUri = getLong(uri);
            //在系统账号id范围内的去校验账号类型
            if(lUri >= MIN_AGENT_ID && lUri <= MAX_AGENT_ID){
                // A null answer is returned but not cached, so the next call for the same URI asks
                // the callback again.
                entity = mCallback.getEntity(uri);
                if(entity != null){
                    mEntityMap.put(uri, entity);
                }
                return entity;
            }
        }

        return null;
    }

    /**
     * Returns 0 for any string that is not a valid long, including null and numbers beyond the
     * long range. The exception is printed, not thrown.
     */
    private static long getLong(String pUri) {
        long lUri = 0;
        try {
            lUri = Long.parseLong(pUri);
        } catch (NumberFormatException pE) {
            pE.printStackTrace();
        }

        return lUri;
    }

    /**
     * 根据URI得到消息实体类型
     * @param uri               实体 URI
     * @param defaultSubObsOn   是否在IO线程订阅并在主线程观察
     * @return                  实体类型
     */
    public static Observable<MessageEntity> getMessageEntityOb(final String uri, boolean defaultSubObsOn){
        if(TextUtils.isEmpty(uri)){
            // Observable.just(null) emits a single null item, so subscribers must treat a null
            // entity as the result for an empty or unresolved URI.
            return Observable.just(null);
        }else if(uri.startsWith("A") || uri.length() > 30){
            return Observable.just(ANONYMOUS);
        }
        else if (isPersonalUser(uri)) {
            return Observable.just(PERSON);
        }else{
            MessageEntity entity = mEntityMap.get(uri);
            if(entity != null){
                return Observable.just(entity);
            }else{
                long lUri = getLong(uri);
                //在系统账号id范围内的去校验账号类型
                if(lUri >= MIN_AGENT_ID && lUri <= MAX_AGENT_ID){
                    // The callback runs on each subscription, not when this method returns. Its
                    // result, null included, is emitted as one item followed by completion.
                    Observable<MessageEntity> observable = Observable.create(new Observable.OnSubscribe<MessageEntity>() {
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						@Override
						public void call(Subscriber<? super MessageEntity> subscriber) {
							MessageEntity messageEntity = mCallback.getEntityForce(uri);
							if (messageEntity != null) {
								mEntityMap.put(uri, messageEntity);
							}
							subscriber.onNext(messageEntity);
							subscriber.onCompleted();

						}
					});
                    // When the flag is false, the caller picks the threads, and the callback runs
                    // on whichever thread subscribes.
                    if (defaultSubObsOn) {
                        observable = observable.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                    return observable;
                }
            }
        }
        return Observable.just(null);
    }

    /**
     * 根据URI得到消息实体类型(已废弃)
     * @param uri               实体 URI
     * @param isGroup           未使用
     * @return                  实体类型
     */
    @Deprecated
    public static MessageEntity getType(String uri, boolean isGroup) {
        return getType(uri);
    }


    /**
     * Mehod : isPersonalUser
     * Function : [判断是否为私人账号]
     * @param uri : rid 或者 uid
     * @return
     */
    public static boolean isPersonalUser(String uri){
        long lUri = getLong(uri);
        // Zero, negative numbers and unparsable strings all count as non-personal: "0" and "abc"
        // return false, while "10001" returns true.
        return lUri <= MAX_USER_ID && lUri > 0;
    }

    /**
     * 根据int 获取消息实体类型
     * @param value Int 值
     * @return
     */
    public static MessageEntity getTypeByInt(int value){
        for(MessageEntity entity:MessageEntity.values()){
            if(entity.getValue() == value){
                return entity;
            }
        }
        // Unknown codes map to APP_AGENT, not null; for example, 0 or 10 gives APP_AGENT.
        return APP_AGENT;
    }
}
