/*
 * Defines the common base for conversation extension objects: each one has a string key chosen by
 * the concrete subclass and the id of the conversation it belongs to. fromJson restores both base
 * fields and then hands the same JSON object to the subclass's detailFromJson. The manager calls
 * doAfterUpdate after each save or delete, so subclasses override it to refresh dependent state.
 * hashCode combines the conversation id and key, so instances of one type in one conversation hash
 * alike.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.support.annotation.Keep;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话扩展信息基类
 */
@Keep
public abstract class AbstractConversationExt implements IConversationExt {
	/**
	 * Set by each subclass constructor and overwritten by fromJson; the factory and the manager
	 * both use it as the lookup key.
	 */
	protected String mKey;
	protected String mConversationId;

	/**
	 * 从Json中还原会话信息
	 * @param pJsonData 要还原的Json数据
	 */
	abstract void detailFromJson(JSONObject pJsonData) throws JSONException;

	/**
	 * 设置会话ID
	 * @param pConversationId 要还原的会话ID
	 */
	public void setConversationId(String pConversationId) {
		mConversationId = pConversationId;
	}

	/**
	 * 数据变更处理
	 * 在SDK实例中实现，用来触发会话列表刷新
	 */
	protected void doAfterUpdate() {

	}

	@Override
	public String getKey() {
		return mKey;
	}

	/**
	 * 是否保存了会话ID
	 * @param pData 对象的实例
	 * @return 是否保存了会话ID
	 */
	protected boolean isSaveConversationIdTo(Object pData) {
		// True only when both ids are non-null and equal. The argument is cast without a type
		// check, so callers must confirm the class first, as the subclass equals methods do.
		return mConversationId != null && ((AbstractConversationExt)pData).mConversationId != null
				&& mConversationId.equals(((AbstractConversationExt)pData).mConversationId);
	}

	@Override
	public int hashCode() {
		// For example, id "c1" with key "AT" hashes to "c1".hashCode() + "AT".hashCode(); with no
		// id only the key's hash is used.
		return mConversationId == null ? getKey().hashCode() : mConversationId.hashCode() + getKey().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		// Stays identity-based here; subclasses replace it with value comparison.
		return super.equals(o);
	}

	@Override
	public void fromJson(String pJsonData) {
		try {
			JSONObject jsonObject = new JSONObject(pJsonData);
			// Base fields come first so that detailFromJson can rely on them.
			mConversationId = jsonObject.optString("mConversationId");
			mKey = jsonObject.optString("mKey");

			detailFromJson(jsonObject);
		} catch (JSONException e) {
			// A parse failure is only printed, leaving whatever fields were already assigned.
			e.printStackTrace();
		}
	}
	
	/**
	 * 是否需要在会话删除时一同删除
	 * @return 是否需要在会话删除时一同删除
	 */
	public abstract boolean isNeedDeleteOnConversationRemoved();
}
