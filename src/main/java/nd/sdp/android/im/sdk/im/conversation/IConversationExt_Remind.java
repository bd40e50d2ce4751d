package nd.sdp.android.im.sdk.im.conversation;

public interface IConversationExt_Remind extends IConversationExt{
    /**
     * All remind objects share this key, so saving one overwrites the earlier pin time.
     */
    String KEY = "REMIND";

    /**
     * 获取置顶时间
     * @return 置顶时间
     */
    long getUpTime();

    /**
     * 置顶
     * @param upTime 置顶时间
     */
    void setUpTime(long upTime);
}
