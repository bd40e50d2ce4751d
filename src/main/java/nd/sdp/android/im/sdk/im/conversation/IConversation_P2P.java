/*
 * One-to-one conversation contract exposing the server conversation id, a burn-after-reading
 * controller, and observables for online status and receipt extension updates.
 */
package nd.sdp.android.im.sdk.im.conversation;

import java.util.Map;

import rx.Observable;

/**
 * 对端会话接口
 */
public interface IConversation_P2P extends IBusinessConversation{
    /**
     * 对聊框需要获取服务端的会话id，一次有效
     * 此数据是通过属性监听获取的，获取数据之前必须先addIMObserver
     * @return 服务端会话id
     */
    Observable<Map<String,String>> getConvIdObs();

    /**
     * 获取服务端会话ID
     * @return
     */
    String getServerConversationId();


    /**
     * 获取阅后即焚消息控制器
     * @return 阅后即焚消息控制器
     */
    IMessageBurner getMessageBurner();

    /**
     * The raw Observable type leaves the emitted items untyped, so subscribers must cast them.
     */
    Observable getQueryOnlineStatusObservable();

    Observable<IConversationExt_Receipt> getReceiptObservable();
}
