/*
 * Maps core IIMConversation objects to cached ConversationImpl wrappers, one per local
 * conversation id. The wrapper class is chosen by entity group type from a registry seeded with
 * P2P and extended by service-loaded IConversationMapper entries. The first list translation after
 * startup or clear loads every stored ext row, deletes expired end-time rows, attaches rows to the
 * listed conversations, and appends pinned conversations missing from the list. Wrappers created
 * after that load their ext through initExt. remove evicts one wrapper; clear evicts all of them
 * and makes the ext load run again.
 */
package nd.sdp.android.im.core.im.conversation;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_EndTime;
import nd.sdp.android.im.reconstruct.IConversationMapper;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONObject;

/**
 * Function:会话转换工具类
 */

public class ConversationTransfer {

    /**
     * The cache is keyed by local conversation id, not server id.
     */
    private static final ConcurrentHashMap<String, ConversationImpl> conversations = new ConcurrentHashMap<>();

    // 是否已初始化ext信息
    private static boolean extInfoLoaded = false;

    /**
     * Maps an entity group type value to the wrapper class; registerConversation and mappers may
     * overwrite entries.
     */
    private static Map<Integer, Class<? extends ConversationImpl> > entityClassMap = new ConcurrentHashMap<>();

    static {
        entityClassMap.put(EntityGroupType.P2P.getValue(), ConversationImpl_P2P.class);

        // Mappers run after the P2P entry is put in, so a mapper can replace it.
        Iterator<IConversationMapper> conversationMappers = ServiceLoaderUtils.getFromServiceLoader(IConversationMapper.class).iterator();
        while (conversationMappers.hasNext()){
            IConversationMapper mapper = conversationMappers.next();
            mapper.putMap(entityClassMap);
        }
    }

    public ConversationTransfer(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void registerConversation(int entityGroupType, Class<? extends ConversationImpl> clazz) {
        entityClassMap.put(entityGroupType, clazz);
    }

    public static <T extends IIMConversation> ConversationImpl translate(T conversation) {
        ConversationImpl conv;
        if (conversation == null) {
            conv = null;
        }else{
            // The cast assumes every conversation passed in is an IMConversationImpl.
            String localId = ((IMConversationImpl)conversation).getBean().getLocalConversationId();
            conv = conversations.get(localId);
            if (conv != null) {
                // 若conv 还可取更新conversationImpl
                IIMConversation conv1 = Instance.get(ConversationManager.class).getConversation(conv.getConversationId());
                if (conv1 != conv.mConversation) {
                    conv.mConversation = (IMConversationImpl) conv1;
                }
            }else {
                // Locking on the conversation object and checking the cache again stops two
                // threads translating that object from building two wrappers.
                synchronized (conversation) {
                    conv = conversations.get(localId);
                    if (conv == null) {
                        Class<? extends ConversationImpl> implClass = entityClassMap.get(conversation.getEntityGroupTypeValue());
                        // An unregistered type yields null and nothing is cached, so the lookup is
                        // repeated on every call.
                        if (implClass == null) {
                            conv = null;
                        }else {
                            // The class is built through its constructor that takes the
                            // conversation; for P2P this runs the id-mapping setup.
                            conv = ReflectUtils.createByConstructor(implClass, new Object[]{conversation});
                            // Before the first list load, ext rows are attached by the list
                            // translation, so initExt is only called once that load is done.
                            if (extInfoLoaded) {
                                Logger.d("ConversationTransfer", "translate: init conversation ext by new");
                                conv.initExt();
                            }
                            conversations.put(localId, conv);
                        }
                    }
                }
            }
        }

        return conv;
    }

    public static <T extends IIMConversation> List<IConversation> translate(List<T> conversationList) {
        List<IConversation> result;
        // Empty input gives a new empty list without touching ext state.
        if (ArrayUtils.isEmpty(conversationList)) {
            result = new ArrayList<>();
        }else {
            long start = System.currentTimeMillis();
            result = new ArrayList<>();

            List<ConversationExt> extInfoList = null;
            List<ConversationExt> extInfoCopy = null;
            // Only the first run loads ext rows. The copy tracks rows that no listed conversation
            // has claimed.
            if (!extInfoLoaded) {
                Log.d("ConversationTransfer", "translate: init conversation ext first time");
                extInfoList = Instance.get(ConversationExtDBOperator.class).getAllConversationExtInfo();
                removeExpiredEndTimeExt(extInfoList);
                extInfoCopy = new ArrayList<>(extInfoList);
            }

            for (T s : conversationList) {
                // An unmapped type translates to null and is skipped.
                ConversationImpl conv = translate(s);
                if (conv == null) {
                    continue;
                }

                if (extInfoList != null) {
                    for (ConversationExt ext : extInfoList) {
                        // A row accepted by a conversation is removed from the copy; for example,
                        // an "UP" row for a listed conversation is claimed here and not added
                        // again as a pinned conversation.
                        if (conv.addToCache(ext)) {
                            extInfoCopy.remove(ext);
                        }
                    }
                }

                result.add(conv);
            }

            // After the first load extInfoCopy is null, so this adds nothing.
            addUpConversations(extInfoCopy, result);
            // The flag is set even when no entry could be translated, so the load runs only once
            // until clear.
            extInfoLoaded = true;
            Log.d("ConversationTransfer", "translate: " + conversationList.size() + ",time = " + (System.currentTimeMillis() - start) + ","
                    + "thread:"  + Thread.currentThread());
        }
        return result;
    }

    /**
     * 删除已存在于ext但已过期的EndTime
     * @param extInfoList ext
     */
    private static void removeExpiredEndTimeExt(List<ConversationExt> extInfoList) {
        // The loop walks a copy because the original list is modified inside it.
        List<ConversationExt> copy = new ArrayList<>(extInfoList);
        for (ConversationExt ext : copy) {
            if ("END_TIME".equalsIgnoreCase(ext.getKey())) {
                try {
                    // The value is read as JSON. A missing end_time gives 0 and the row is kept;
                    // malformed JSON is logged and the row is kept.
                    long endTime = new JSONObject(ext.getValue()).optLong("end_time");
                    if (endTime > 0 && !ConversationExt_EndTime.isValid(endTime)) {
                        extInfoList.remove(ext);
                        Instance.get(ConversationExtDBOperator.class).delete(ext);
                    }
                }catch (Exception x) {
                    x.printStackTrace();
                }
            }
        }
    }

    /**
     * 将置顶会话加入结果列表
     * @param extInfoList ext
     * @param result 会话列表
     */
    private static void addUpConversations(List<ConversationExt> extInfoList, @NonNull List<IConversation> result) {
        // 汇总统计置顶会话若未加到返回结果中,需主动初始化内存并加入结果
        if (extInfoList != null) {
            // Every unclaimed row is offered to each pinned conversation, and addToCache decides
            // which rows belong to it.
            List<ConversationExt> copy = new ArrayList<>(extInfoList);
            for (ConversationExt ext : extInfoList) {
                if ("UP".equalsIgnoreCase(ext.getKey())) {
                    String conversationId = ext.getConversationId();
                    // A pinned id unknown to the manager is skipped.
                    IIMConversation c = ConversationManager.getInstance().getConversation(conversationId);
                    if (c != null) {
                        // translate may return an already cached wrapper, which is then added to
                        // the result.
                        ConversationImpl conv = translate(c);
                        if (conv != null) {
                            result.add(conv);
                            conv.addToCache(ext);
                            for (ConversationExt e : copy) {
                                conv.addToCache(e);
                            }
                        }
                    }
                }
            }
        }
    }

    public static void remove(String conversationId) {
        if (conversationId != null) {
            // The id is first tried as a local key. Otherwise the first wrapper whose server id
            // matches is evicted, and the method returns early without the final log.
            if (conversations.containsKey(conversationId)) {
                conversations.remove(conversationId);
            }else {
                Log.d("ConversationTransfer", "remove by conversationId： " + conversationId);
                for (ConversationImpl conv : conversations.values()) {
                    if (conversationId.equals(conv.getConversationId())) {
                        conversations.remove(conv.getBean().getLocalConversationId());
                        return;
                    }
                }
            }
            Log.d("ConversationTransfer", "after remove: " + conversations.size());
        }

    }

    public static void clear() {
        // Resetting the flag makes the next list translation reload ext rows from the database.
        conversations.clear();
        extInfoLoaded = false;
    }
}
