package com.nd.android.im.chatroom_sdk.impl.manager;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.bean.chatroom.AbstractChatRoom;
import com.nd.android.im.chatroom_sdk.bean.chatroom.AnonymousChatRoom;
import com.nd.android.im.chatroom_sdk.bean.chatroom.ChatRoomItem;
import com.nd.android.im.chatroom_sdk.bean.chatroom.RealNameChatRoom;
import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomDetail.GetChatRoomDetailDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomListDao.GetChatRoomListDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomUserCountDao.GetChatRoomUserCountDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.modifyDao.ModifyChatRoomInfoDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoomNotice.CreateChatRoomNoticeDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoomNotice.DeleteRoomNoticeDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoomNotice.GetChatRoomNoticeListDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoomNotice.ModifyChatRoomNoticeDao;
import com.nd.android.im.chatroom_sdk.dao.info.getHallNoticeDao.GetNoticeDao;
import com.nd.android.im.chatroom_sdk.dao.info.getSubjectList.GetSubjectListDao;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomInfo;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomSubject;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The chat-room server's operations for one kind of room, through the SDK's daos; the rooms it
 * loads go into the manager's cache.
 */
class ChatRoomOperator implements IChatRoomOperator {

    private final ChatRoomType mType;
    private final BaseCache mCache;

    ChatRoomOperator(ChatRoomType type, BaseCache cache) {
        mType = type;
        mCache = cache;
    }

    /** The list's room_type: 0 real-name rooms, 1 anonymous ones. */
    private int roomType() {
        return mType == ChatRoomType.ANONYMOUS ? 1 : 0;
    }

    private IChatRoom toRoom(ChatRoomItem item) {
        if (item == null || item.getDetail() == null) {
            return null;
        }
        AbstractChatRoom room = mType == ChatRoomType.ANONYMOUS ? new AnonymousChatRoom() : new RealNameChatRoom();
        room.fill(item);
        mCache.getRoomCache().addCache(room);
        return room;
    }

    @Override
    public Observable<List<IChatRoom>> getChatRoomList(final int curPage, final int pageSize, final ChatRoomCategory category) {
        return Observable.fromCallable(new Callable<List<IChatRoom>>() {
            @Override
            public List<IChatRoom> call() throws Exception {
                List<IChatRoom> rooms = new ArrayList<>();
                for (ChatRoomItem item : new GetChatRoomListDao(curPage * pageSize, pageSize,
                        category == null ? null : category.getValue(), roomType()).get().getRoomDetails()) {
                    IChatRoom room = toRoom(item);
                    if (room != null) {
                        rooms.add(room);
                    }
                }
                return rooms;
            }
        });
    }

    @Override
    public Observable<IChatRoom> getChatRoomDetail(final String cid) {
        return Observable.fromCallable(new Callable<IChatRoom>() {
            @Override
            public IChatRoom call() throws Exception {
                IChatRoom room = toRoom(new GetChatRoomDetailDao(cid).get());
                if (room == null) {
                    throw new IllegalStateException("no chat room " + cid);
                }
                return room;
            }
        });
    }

    @Override
    public Observable<IChatRoom> createChatRoom(final ChatRoomInfo roomInfo) {
        return Observable.fromCallable(new Callable<IChatRoom>() {
            @Override
            public IChatRoom call() throws Exception {
                ChatRoomItem item = new SimpleDao<ChatRoomItem>() {
                    @Override
                    protected String getResourceUri() {
                        return ServerUrl.getUrl() + "/api/chatrooms";
                    }
                }.post(roomInfo);
                return toRoom(item);
            }
        });
    }

    @Override
    public Observable<IChatRoom> modifyChatRoom(final IChatRoom roomInfo) {
        return Observable.fromCallable(new Callable<IChatRoom>() {
            @Override
            public IChatRoom call() throws Exception {
                String name = roomInfo instanceof AbstractChatRoom ? ((AbstractChatRoom) roomInfo).getName() : null;
                return toRoom(new ModifyChatRoomInfoDao(roomInfo.getRoomId())
                        .patch(Collections.singletonMap("name", name)));
            }
        });
    }

    @Override
    public Observable<Boolean> deleteChatRoom(final String cid) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                new ModifyChatRoomInfoDao(cid).delete();
                mCache.getRoomCache().remove(cid);
                return true;
            }
        });
    }

    /** The room's notices from {@code start}, at most {@code limit} of them. */
    @Override
    public Observable<List<ChatRoomNotice>> getNoticeList(final String cid, final int start, final int limit) {
        return Observable.fromCallable(new Callable<List<ChatRoomNotice>>() {
            @Override
            public List<ChatRoomNotice> call() throws Exception {
                return new GetChatRoomNoticeListDao(cid, start, limit).get().getNoticeList();
            }
        });
    }

    @Override
    public Observable<ChatRoomNotice> createNotice(final String cid, final String notice) {
        return Observable.fromCallable(new Callable<ChatRoomNotice>() {
            @Override
            public ChatRoomNotice call() throws Exception {
                return new CreateChatRoomNoticeDao(cid).post(Collections.singletonMap("content", notice));
            }
        });
    }

    @Override
    public Observable<ChatRoomNotice> modifyNotice(final String noticeId, final String cid, final String noticeContent) {
        return Observable.fromCallable(new Callable<ChatRoomNotice>() {
            @Override
            public ChatRoomNotice call() throws Exception {
                return new ModifyChatRoomNoticeDao(cid, noticeId).patch(Collections.singletonMap("content", noticeContent));
            }
        });
    }

    @Override
    public Observable<Boolean> deleteNotice(final String noticeId, final String cid) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                new DeleteRoomNoticeDao(cid, noticeId).delete();
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> modifyCover(final String cid, final String coverFileKey) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                toRoom(new ModifyChatRoomInfoDao(cid).patch(Collections.singletonMap("cover", coverFileKey)));
                return true;
            }
        });
    }

    @Override
    public Observable<ChatHallNotice> getHallNotice() {
        return Observable.fromCallable(new Callable<ChatHallNotice>() {
            @Override
            public ChatHallNotice call() throws Exception {
                return new GetNoticeDao().get();
            }
        });
    }

    @Override
    public Observable<Integer> getChatRoomUserCount(final String cid) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return new GetChatRoomUserCountDao(cid).get().getNum();
            }
        });
    }

    @Override
    public Observable<List<ChatRoomSubject>> getSubjectList(final int numType, final int curPage, final String filterWord) {
        return Observable.fromCallable(new Callable<List<ChatRoomSubject>>() {
            @Override
            public List<ChatRoomSubject> call() throws Exception {
                return new GetSubjectListDao(curPage * numType, numType, filterWord).get().getSubjectList();
            }
        });
    }

    /** The member changes of a room whose conversation is logged in (else an error). */
    @Override
    public Observable<IMConversationImpl_ChatRoom.IMemberNotify> getChatRoomMemberNotify(String roomId) {
        IIMConversation conversation = Instance.get(ConversationManager.class).getConversationFromCache(roomId);
        if (!(conversation instanceof IMConversationImpl_ChatRoom)) {
            return Observable.error(new IllegalStateException("no chat room conversation " + roomId));
        }
        try {
            return ((IMConversationImpl_ChatRoom) conversation).subscribeChatRoomMembers();
        } catch (IllegalStateException e) {
            return Observable.error(e);
        }
    }
}
