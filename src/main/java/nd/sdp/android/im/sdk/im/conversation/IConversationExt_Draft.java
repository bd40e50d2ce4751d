package nd.sdp.android.im.sdk.im.conversation;

public interface IConversationExt_Draft extends IConversationExt {

    /**
     * Saving another draft object replaces the current one because they share this key.
     */
    String KEY = "DRAFT";

    /**
     * 添加草稿
     *
     * @param draft 草稿内容
     * @return 是否添加成功
     */
    boolean addDraft(CharSequence draft);
    /**
     * 获取草稿
     *
     * @return 草稿内容
     */
    CharSequence getDraft();

    /**
     * 获取时间
     *
     * @return
     */
    long getDraftTime();
}
