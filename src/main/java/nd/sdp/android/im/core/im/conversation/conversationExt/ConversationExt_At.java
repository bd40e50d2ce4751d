/*
 * Records which messages in a conversation mentioned the current user, as message id and sender
 * pairs under the key "AT". Messages are added one by one or restored from JSON, and removed
 * singly or as everything up to a given message id. The extension counts as valid only while the
 * list is non-empty, so the manager deletes it once the last mention is cleared. After each update
 * it asks the conversation manager to refresh the conversation list.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 被@的扩展实体信息
 *
 */
public class ConversationExt_At extends AbstractConversationExt implements IConversationExt_At, Cloneable {
    private static final String KEY_DATA = "data";
    /**
     * Gson writes the list under "data", and detailFromJson reads it back from that name. The
     * copy-on-write list lets the remove loops delete while iterating, since each loop walks a
     * snapshot.
     */
    @SerializedName(KEY_DATA)
    private final List<AtMeInfo> mAtMsgList = new CopyOnWriteArrayList<>();

    /**
     * 构造函数
     */
    public ConversationExt_At() {
        // The key under which the factory, cache and database locate this extension.
        mKey = "AT";
    }

    /**
     * 添加被@消息
     *
     * @param pMessage 被@的指定消息
     */
    public void addAtMessage(SDPMessageImpl pMessage) {
        // Messages without a sender are ignored.
        if (pMessage == null || pMessage.getSender() == null) {
            return;
        }
        AtMeInfo info = new AtMeInfo();
        info.setMessageId(pMessage.getMsgId());
        info.setSenderUid(pMessage.getSender());
        // Duplicates are detected with AtMeInfo equality, so adding the same message again has no
        // effect.
        if (!mAtMsgList.contains(info)) {
            mAtMsgList.add(info);
        }
    }

    /**
     * 移除@消息
     *
     * @param pMessage 需要移除的@消息
     * @return true if this collection changed as a result of the call
     */
    public boolean removeAtMsg(SDPMessageImpl pMessage) {
        if (pMessage != null) {
            // Removes at most one entry, the first whose message id matches.
            for (AtMeInfo item : mAtMsgList) {
                if (item.getMessageId() == pMessage.getMsgId()) {
                    mAtMsgList.remove(item);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据消息id删除@消息
     * @param pMsgId 需要移除的@消息id
     * @return true if this collection changed as a result of the call
     */
    public boolean removeByMsgId(long pMsgId) {
        boolean isChanged = false;
        // Removes every entry with an id at or below the given one; for example, ids 5, 8 and 12
        // with 8 leave only 12.
        for (AtMeInfo item : mAtMsgList) {
            if (item.getMessageId() <= pMsgId) {
                mAtMsgList.remove(item);
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     * 获取@消息列表
     * @return 包含已@消息的列表
     */
    @Override
    @NonNull
    public List<AtMeInfo> getAtMsgList() {
        // Returns a copy, so callers cannot change the stored list.
        ArrayList<AtMeInfo> newList = new ArrayList<>(mAtMsgList);
        return newList;
    }

    @Override
    public boolean isValid() {
        // An empty list makes saveOrUpdate delete the stored row.
        return !mAtMsgList.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        // Requires the same class and the same non-null conversation id before the lists are
        // compared.
        if (o == null || !(o instanceof ConversationExt_At) || !isSaveConversationIdTo(o)) {
            return false;
        } else if (mAtMsgList == null && ((ConversationExt_At) o).mAtMsgList == null) {
            return true;
        } else if (mAtMsgList == null || ((ConversationExt_At) o).mAtMsgList == null) {
            return false;
        }
        int size = mAtMsgList.size();
        if (size != ((ConversationExt_At) o).mAtMsgList.size()) {
            return false;
        } else if (size == 0) {
            return true;
        }
        // Equal sizes plus no loss under retainAll means every element here is also in the other
        // list; order is ignored.
        ArrayList<AtMeInfo> temp = new ArrayList<>(mAtMsgList);
        temp.retainAll(((ConversationExt_At) o).mAtMsgList);
        return temp.size() == size;
    }

    @Override
    void detailFromJson(JSONObject pJsonData) throws JSONException {
        // Accepts the array under "data" or, failing that, under "mAtMsgList".
        JSONArray array = pJsonData.optJSONArray(KEY_DATA);
        if (array == null) {
            array = pJsonData.optJSONArray("mAtMsgList");
        }
        if (array != null) {
            JSONObject object;
            String uid;
            long msgId;
            for (int i = 0; i < array.length(); i++) {
                object = new JSONObject(array.get(i).toString());
                msgId = object.optLong("msg_id");
                uid = object.optString("sender_uid");
                // Entries with an empty sender or a non-positive message id are skipped; entries
                // are appended to any existing list.
                if (!TextUtils.isEmpty(uid) && msgId > 0) {
                    AtMeInfo atMeInfo = new AtMeInfo();
                    atMeInfo.setMessageId(msgId);
                    atMeInfo.setSenderUid(uid);
                    mAtMsgList.add(atMeInfo);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Base hashing uses conversation id and key, which equal objects share, keeping it
        // consistent with equals.
        return super.hashCode();
    }

    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (AtMeInfo information : mAtMsgList) {
            builder.append(information.toString());
        }
        return "ConversationExt_At:id=" + mConversationId + ",data=" + builder.toString();
    }

    @Override
    protected void doAfterUpdate() {
        // Each save or delete refreshes the conversation list so that mention markers update.
        Instance.get(ConversationManager.class).triggerChangeList();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // The copy gets its own list holding the same AtMeInfo objects, so later list edits do not
        // reach the object being serialised.
        ConversationExt_At cloneObj = new ConversationExt_At();
        cloneObj.mConversationId = mConversationId;
        cloneObj.mKey = mKey;
        cloneObj.mAtMsgList.addAll(mAtMsgList);
        return cloneObj;
    }
}
