/*
 * Stores the unsent draft of one conversation under the key "DRAFT", keeping styled text as HTML
 * along with a timestamp. addDraft records a new draft only when it really changes, and getDraft
 * converts the HTML back to styled text. After each save or delete, doAfterUpdate refreshes the
 * conversation list and adjusts the conversation's last-message time, so a conversation holding
 * only a draft can sort by the draft time. An empty draft is invalid, which makes the manager
 * delete the stored row.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 草稿管理
 *
 */
public class ConversationExt_Draft extends AbstractConversationExt implements IConversationExt_Draft {

    /**
     * 草稿内容
     */
    @Transient
    @SerializedName("draft")
    private String draft;

    /**
     * 草稿时间
     */
    @Transient
    @SerializedName("time")
    private long draftTime;

    /**
     * 初始化
     */
    public ConversationExt_Draft() {
        // The key used by the factory, cache and database for drafts.
        mKey = "DRAFT";
    }

    @Override
    public boolean isValid() {
        // An empty or null draft makes saveOrUpdate delete the stored row.
        return !TextUtils.isEmpty(draft);
    }

    @Override
    public CharSequence getDraft() {
        // Stored HTML is turned back into styled text with trailing whitespace removed; null or
        // empty is returned unchanged.
        return !TextUtils.isEmpty(draft) ? StringUtils.trimTrailingWhitespace(Html.fromHtml(draft)) : draft;
    }

    @Override
    public long getDraftTime() {
        return draftTime;
    }

    @Override
    public boolean addDraft(CharSequence pDraft) {
        // Changes nothing when the text is unchanged or when both the old and new text are empty;
        // the boolean tells the caller whether anything changed.
        if ((draft == null || !draft.equals(pDraft)) && (!TextUtils.isEmpty(draft) || !TextUtils.isEmpty(pDraft))) {
            if (pDraft == null) {
                // A null draft clears the stored text, which also makes the extension invalid.
                draft = null;
            } else if (pDraft instanceof Spanned) {
                // Styled text is stored as HTML so that spans survive the trip through JSON.
                draft = StringUtils.trimTrailingWhitespace(Html.toHtml((Spanned) pDraft)).toString();
            } else {
                draft = pDraft.toString();
            }
            // The server time is moved into the upper 32 bits; for example, 5 becomes 5 << 32 =
            // 21474836480.
            draftTime = IMServerTimeUtil.getInstance().computeServerTime() << 32;
            return true;
        }

        return false;
    }

    /**
     * 初始化数据
     * @param pDraft 草稿内容
     * @param pDraftTime 草稿时间
     */
    public void initData(String pDraft, long pDraftTime) {
        draft = pDraft;
        draftTime = pDraftTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ConversationExt_Draft) || !isSaveConversationIdTo(o)) {
            return false;
        } else if (draft == null) {
            return false;
        }
        return draft.equals(((ConversationExt_Draft) o).draft);
    }

    @Override
    void detailFromJson(JSONObject pJsonData) throws JSONException {
        draftTime = pJsonData.optLong("time");
        // With no "draft" field, optString yields an empty string, which isValid treats as no
        // draft.
        draft = pJsonData.optString("draft");

    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return true;
    }

    @Override
    protected void doAfterUpdate() {
        // Does nothing when the conversation is not found.
        IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(mConversationId);
        if (conversation != null) {
            Instance.get(ConversationManager.class).triggerChangeList();
            // With no last-message time, the draft time becomes the conversation's time. If there
            // is no last message id and the draft is now empty, the time is reset to 0. Both
            // branches save the conversation.
            if (conversation.getLastMsgTime() == 0) {
                ((IMConversationImpl) conversation).getBean().setLastMsgTime(draftTime);
                ConversationDbOperator.saveOrUpdateConversation((IMConversationImpl) conversation);
            } else if (TextUtils.isEmpty(((IMConversationImpl) conversation).getBean().getLastMsgId())
                    && TextUtils.isEmpty(draft)) {
                ((IMConversationImpl) conversation).getBean().setLastMsgTime(0);
                ConversationDbOperator.saveOrUpdateConversation((IMConversationImpl) conversation);
            }
        }
    }

    @Override
    public String toString() {
        // Used for logging; it shows the raw stored HTML rather than the converted text.
        return "ConversationExt_Draft:id=" + mConversationId + ",time=" + draftTime + ",draft=" + draft;
    }
}
