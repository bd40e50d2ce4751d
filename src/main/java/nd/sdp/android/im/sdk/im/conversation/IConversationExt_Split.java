package nd.sdp.android.im.sdk.im.conversation;

/**
 * 拆分消息数、聊天会话窗
 */
public interface IConversationExt_Split extends IConversationExt {
    /**
     * The key is "SPLIT_SHOWING", not "SPLIT"; the stored data depends on this exact string.
     */
    String KEY = "SPLIT_SHOWING";

    /**
     * 消息是否拆分显示
     *
     * @return true = 拆分显示，false = 合并显示
     */
    boolean isSplitShowing();

    /**
     * 设置拆分显示状态
     *
     * @param splitShowing true = 拆分显示，false = 合并显示
     * @return
     */
    IConversationExt_Split setSplitShowing(boolean splitShowing);
}
