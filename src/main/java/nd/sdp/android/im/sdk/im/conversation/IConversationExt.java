package nd.sdp.android.im.sdk.im.conversation;

/**
 * 扩展信息接口
 */
public interface IConversationExt {
    /**
     * 获取对象的唯一标识，相同标识的对象会互相替换，不同标识的对象不会影响
     * @return
     */
    String getKey();

    /**
     * 从数据库中恢复;
     * 该对象中除key之外，不再有其他成员变量。直接通过json进行恢复
     * @param json
     */
    void fromJson(String json);



    /**
     * 当前对象中的数据是否符合规定
     *
     *@return 是否符合规定
     */
    boolean isValid();


}
