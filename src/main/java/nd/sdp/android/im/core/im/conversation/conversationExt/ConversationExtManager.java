/*
 * Manages the extension objects of one conversation by keeping them in an observable in-memory map
 * keyed by extension key and mirroring them to the database through ConversationExtDBOperator.
 * saveOrUpdate, delete and deleteOnConversationRemoved update the cache and the stored rows
 * together. Each cache change makes the map observer publish a snapshot of the whole map on
 * changeSubject, off the main thread. getExtObsavble turns those snapshots into a stream of one
 * extension type. addExt fills the cache from stored rows when loading. Every extension passed in
 * must extend AbstractConversationExt, because the manager casts to it.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.rx.ObservableHashMap;
import com.nd.android.coresdk.common.tools.SystemAndAppInfoUtil;
import com.nd.android.coresdk.common.tools.cloneUtils.ObjectCloner;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.conversation.ConversationExtDBOperator;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 会话扩展信息管理器
 * 负责创建会话扩展对象、管理缓存、查找会话扩展信息等工作
 *
 */
public class ConversationExtManager {

    /**
     * Key is the extension key; its observer starts a snapshot emission after each change.
     */
    private final ObservableHashMap<String, IConversationExt> extCache;
    private final ConversationExtDBOperator dbOperator;
    private String conversationId;
    /**
     * Carries full-map snapshots; getExtObsavble subscribers derive their values from it.
     */
    private PublishSubject<Map<String, ? extends IConversationExt>> changeSubject = PublishSubject.create();

    /**
     * 构造函数
     *
     * @param conversationId 会话id
     */
    public ConversationExtManager(@NonNull String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            throw new IllegalArgumentException("conversationId can't be empty");
        }
        extCache = new ObservableHashMap<>(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // On the main thread the emission moves to a background scheduler; on any other
                // thread it runs right away on that thread.
                if (SystemAndAppInfoUtil.isMainThread()) {
                    notifyChangesAsync();
                } else {
                    emitChanges();
                }
            }
        });
        this.conversationId = conversationId;
        dbOperator = Instance.get(ConversationExtDBOperator.class);
    }

    /**
     * 发送缓存快照，发送过程串行化
     */
    private void emitChanges() {
        // Copies the map first, so subscribers never see later edits or iterate a map that is
        // still changing.
        Map<String, IConversationExt> snapshot = new HashMap<>(extCache);
        // Serialises onNext calls, since the emissions can come from several threads at once.
        synchronized (changeSubject) {
            changeSubject.onNext(snapshot);
        }
    }

    /**
     * 异步通知变更列表
     */
    private void notifyChangesAsync() {
        // The emission runs on the network scheduler; any error is only printed.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> pSubscriber) {
                // Emits a copy of the cache map taken at the time of emission.
                emitChanges();
                pSubscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable pThrowable) {
                pThrowable.printStackTrace();
            }

            @Override
            public void onNext(Void pVoid) {

            }
        });
    }

    /**
     * 更新扩展缓存
     *
     * @param pConversationExt 需要更新的会话扩展
     */
    public void addToCache(IConversationExt pConversationExt) {
        if (pConversationExt != null && pConversationExt.getKey() != null) {
            // Keys come from getKey, so a new object of the same type replaces the cached one; a
            // null object or key is ignored.
            extCache.remove(pConversationExt.getKey());
            extCache.put(pConversationExt.getKey(), pConversationExt);
        }
    }

    /**
     * 保存或更新一条扩展信息
     * 检查对象是否为null->更新本地缓存->更新数据库->通知列表变更
     *
     * @param pConversationExt 需要保存的IConversationExt对象
     * @return 是否保存成功
     */
    public boolean saveOrUpdate(IConversationExt pConversationExt) {
        if (pConversationExt == null) {
            return false;
        }
        // The row id becomes conversationId_key, matching the row that delete and
        // deleteOnConversationRemoved address.
        ConversationExt ext = new ConversationExt();
        ext.setConversationIdAndKey(conversationId, pConversationExt.getKey());
        // An invalid extension, such as an empty draft, is treated as a removal rather than
        // stored.
        if (pConversationExt.isValid()) {
            // 更新本地数据后，统一在此进行缓存的增加
            addToCache(pConversationExt);
            Gson gson = new Gson();
            // Cloneable extensions are serialised from a copy; if copying fails, the original
            // object is serialised instead.
            if (pConversationExt instanceof Cloneable) {
                try {
                    ext.setValue(gson.toJson(ObjectCloner.cloneObject(pConversationExt)));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    ext.setValue(gson.toJson(pConversationExt));
                }
            } else {
                ext.setValue(gson.toJson(pConversationExt));
            }
            // 更新数据库
            dbOperator.saveOrUpdate(ext);
            ((AbstractConversationExt) pConversationExt).doAfterUpdate();

        } else {
            // 无效信息不保存，删除数据库
            delete(pConversationExt);
        }
        // Any non-null input returns true, whether it was saved or deleted.
        return true;
    }

    /**
     * 删除一条扩展信息
     * 按照扩展信息的key、conversationId删除扩展信息
     *
     * @param pConversationExt 需要删除的扩展信息
     * @return 是否成功删除
     */
    public boolean delete(IConversationExt pConversationExt) {
        if (pConversationExt == null || pConversationExt.getKey() == null) {
            return false;
        }
        // Removes by key only, so any cached object of the same type goes, not just this instance.
        if (extCache.get(pConversationExt.getKey()) != null) {
            extCache.remove(pConversationExt.getKey());
        }

        ConversationExt ext = new ConversationExt();
        ext.setConversationIdAndKey(conversationId, pConversationExt.getKey());
        ((AbstractConversationExt) pConversationExt).doAfterUpdate();
        // doAfterUpdate has already run when the row is deleted, so its side effects see the
        // database before this removal.
        dbOperator.delete(ext);
        return true;
    }

    /**
     * 删除会话时删除信息扩展信息的回调
     *
     * @return 是否成功处理
     */
    public boolean deleteOnConversationRemoved() {
        // An empty cache means nothing is loaded, so the database is not touched.
        if (extCache.isEmpty()) {
            return true;
        }
        ArrayList<ConversationExt> conversationArrayList = new ArrayList<>();
        ArrayList<String> deleteKeyList = new ArrayList<>();
        ConcurrentHashMap<String, IConversationExt>
                map = new ConcurrentHashMap<>(extCache);
        for (Map.Entry<String, IConversationExt> entry : map.entrySet()) {
            AbstractConversationExt conversationExt = (AbstractConversationExt) entry.getValue();
            if (conversationExt.isNeedDeleteOnConversationRemoved()) {
                ConversationExt ext = new ConversationExt();
                ext.setConversationIdAndKey(conversationId, conversationExt.getKey());
                conversationArrayList.add(ext);
                deleteKeyList.add(entry.getKey());
            }
        }

        // All matching rows are deleted in one batch before their cache entries are removed.
        dbOperator.deleteList(conversationArrayList);
        for (String key : deleteKeyList) {
            extCache.remove(key);
        }
        return true;
    }

    /**
     * 从缓存中获取扩展信息，缓存中没有时创建新的实例
     *
     * @param pIConversationExtClass 扩展信息类型
     * @return 扩展信息实体
     */
    @Nullable
    public IConversationExt getExtraInfo(Class<? extends IConversationExt> pIConversationExtClass) {
        if (pIConversationExtClass == null) {
            return null;
        }
        // A fresh instance is created just to learn the key; it is returned only when nothing is
        // cached.
        IConversationExt conversationExt = ConversationExtFactory.INSTANCE
                .createConversationExt(pIConversationExtClass);
        if (conversationExt == null) {
            return null;
        }
        // An uncached instance gets this conversation's id but is not added to the cache until
        // saveOrUpdate is called.
        IConversationExt temp = extCache.get(conversationExt.getKey());
        if (temp == null) {
            ((AbstractConversationExt) conversationExt).setConversationId(conversationId);
        } else {
            conversationExt = temp;
        }
        return conversationExt;
    }

    /**
     * 根据标签获取扩展信息
     *
     * @param pKey 标签
     * @return 对应的扩展信息
     */
    @Nullable
    public IConversationExt getExtraInfoByKey(@NonNull String pKey) {
        // Reads the cache only and creates nothing when the key is absent.
        return extCache.get(pKey);
    }

    /**
     * 获取指定类型的扩展信息的Observable
     *
     * @param pIConversationExtClass 需要检索的扩展信息类型
     * @param <T> 需要检索的扩展信息类型
     * @return 包含目标扩展信息的Observable
     */
    public <T extends IConversationExt> Observable<Pair<T, Boolean>> getExtObsavble(final Class<T> pIConversationExtClass) {

        // 映射函数，将ObservableHashMap转换为ConversationExt，不确保一定存在目标扩展信息
        Func1<Map<String, ? extends IConversationExt>, Pair<T, Boolean>> transformFunc =
                new Func1<Map<String, ? extends IConversationExt>, Pair<T, Boolean>>() {
                    @Override
                    public Pair<T, Boolean> call(Map<String, ? extends IConversationExt> pStringIConversationExtMap) {
                        // Returns the first snapshot value of the requested type, with false
                        // meaning it already existed.
                        for (IConversationExt conversationExt : pStringIConversationExtMap.values()) {
                            if (pIConversationExtClass.isInstance(conversationExt)) {
                                return Pair.create((T) conversationExt, false);
                            }
                        }
                        try {
                            // With no match, a fresh factory instance is returned with true,
                            // marking a placeholder; an unregistered type gives a null first
                            // element.
                            return Pair.create(
                                    (T) ConversationExtFactory.INSTANCE.createConversationExt(pIConversationExtClass), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException();
                        }
                    }

                };
        // Emits only after the next cache change. Consecutive equal pairs are suppressed, and
        // bursts are buffered for slow subscribers.
        return changeSubject.asObservable().map(transformFunc).distinctUntilChanged().onBackpressureBuffer();
    }

    /**
     * 添加指定的扩展实体
     *
     * @param pConversationExt 保存了扩展信息的ConversationExt
     */
    public void addExt(ConversationExt pConversationExt) {
        if (pConversationExt != null) {
            // The stored key selects the class, which is then built with its no-argument
            // constructor.
            Class<? extends IConversationExt> extClass = ConversationExtFactory.INSTANCE.createConversationExtByKey(pConversationExt.getKey());
            if (extClass != null) {
                try {
                    IConversationExt ext = extClass.newInstance();
                    // The JSON parsed here is the Gson output written by saveOrUpdate.
                    ext.fromJson(pConversationExt.getValue());
                    // Invalid restored data is dropped, matching saveOrUpdate, which never stores
                    // invalid data.
                    if (ext.isValid()) {
                        ((AbstractConversationExt) ext).setConversationId(pConversationExt.getConversationId());
                        addToCache(ext);
                    }
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
