package com.nd.android.im.chatroom_sdk.sdk.interfaces.api;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomInfo;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomSubject;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;

import java.util.List;

import rx.Observable;

/**
 * 聊天室操作接口
 */
public interface IChatRoomOperator {
    /* ============ 聊天室 ============= */

    /**
     * 获取聊天室列表
     *
     * @param curPage  当前页面
     * @param pageSize 每页的大小
     * @return 指定页面的聊天室列表
     */
    Observable<List<IChatRoom>> getChatRoomList(int curPage, int pageSize, ChatRoomCategory category);

    /**
     * 获取聊天室的具体信息
     *
     * @param cid 聊天室id
     * @return 聊天室详情
     */
    Observable<IChatRoom> getChatRoomDetail(String cid);

    /**
     * 创建聊天室
     *
     * @param roomInfo 聊天室信息
     * @return 创建的聊天室
     */
    Observable<IChatRoom> createChatRoom(ChatRoomInfo roomInfo);

    /**
     * 修改聊天室信息
     *
     * @param roomInfo 要修改的聊天室信息
     * @return 修改后的聊天室
     */
    Observable<IChatRoom> modifyChatRoom(IChatRoom roomInfo);

    /**
     * 解散（删除）聊天室
     *
     * @param cid 聊天室id
     * @return 解散结果
     */
    Observable<Boolean> deleteChatRoom(String cid);

    /**
     * 获取公告列表
     * @param cid 聊天室id
     * @param type 公告类型(type)
     * @param expire 公告是否是过期
     * @return 公告列表
     */
    Observable<List<ChatRoomNotice>> getNoticeList(String cid, int type, int expire);

    /**
     * 创建公告
     * @param cid 聊天室id
     * @param notice 公告内容
     * @return 创建的公告
     */
    Observable<ChatRoomNotice> createNotice(String cid, String notice);

    /**
     * 修改公告
     * @param noticeId 公告id
     * @param cid 聊天室id
     * @param noticeContent 公告内容
     * @return 新的公告
     */
    Observable<ChatRoomNotice> modifyNotice(String noticeId, String cid, String noticeContent);

    /**
     * 删除公告
     * @param noticeId 公告id
     * @param cid 聊天室id
     * @return 删除的结果
     */
    Observable<Boolean> deleteNotice(String noticeId, String cid);


    /**
     * 修改聊天室封面
     * @param cid 聊天室id
     * @param coverFileKey 封面文件key
     * @return 是否修改成功
     */
    Observable<Boolean> modifyCover(String cid, String coverFileKey);


    /**
     * 获取聊天大厅通知
     */
    Observable<ChatHallNotice> getHallNotice();

    /**
     * 获取聊天室用户数
     */
    Observable<Integer> getChatRoomUserCount(String cid);

    /**
     * 获取聊天室热词列表
     */
    Observable<List<ChatRoomSubject>> getSubjectList(int numType, int curPage, String filterWord);

    /**
     * 得到聊天室成员操作通知
     * @param roomId 聊天室id
     * @return 更改通知
     */
    Observable<IMConversationImpl_ChatRoom.IMemberNotify> getChatRoomMemberNotify(String roomId);

}
