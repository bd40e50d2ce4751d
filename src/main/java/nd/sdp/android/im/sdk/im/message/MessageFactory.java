package nd.sdp.android.im.sdk.im.message;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.forward.ForwardMessageBean;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.im.messageBuilder.AssociateMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.AudioMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.BoxMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.ControlMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.CustomMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.DispatchEventMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.FileMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.LinkMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.PictureMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.PspEventMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.RichMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.SmileyMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.SyncMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.SystemMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.TelMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.TextMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.VideoMessageCreator;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;

/**
 * 消息工厂类
 */
public class MessageFactory {

    public MessageFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 文本消息
     *
     * @param text
     * @return
     */
    public static IMessageCreator createTextMessage(String text) {
        // Every creator returned by this factory is new. Nothing is shared between calls.
        return new TextMessageCreator().text(text);
    }

    /***
     *语音消息
     *
     * @param path 语音文件缓存路径
     * @return
     * @throws IMException
     */
    public static IMessageCreator createAudioMessage(String path) throws IMException {
        return new AudioMessageCreator().fromPath(path);
    }

    /***
     *语音消息
     *
     * @param fileInfo 语音文件信息
     * @return IMessageCreator
     * @throws IMException 文件路径有误
     */
    public static IMessageCreator createAudioMessageByMd5(@NonNull MessageAudioInfo fileInfo) throws IMException {
        return new AudioMessageCreator().fromFileInfo(fileInfo);
    }

    /***
     *文件消息
     *
     * @param path 本地文件缓存路径
     * @return 消息体
     * @throws IMException
     */
    public static IMessageCreator createFileMessage(@NonNull String path) throws IMException {
        return new FileMessageCreator().fromPath(path);
    }

    /***
     * 文件消息
     *
     * @param fileInfo 文件信息
     * @return 消息体
     * @throws IMException
     */
    public static IMessageCreator createFileMessageByMd5(@NonNull MessageFileInfo fileInfo) throws IMException {
        return new FileMessageCreator().fromFileInfo(fileInfo);
    }

    /***
     * 图片消息
     *
     * @param path     图片在本地的路径
     * @param isOrigin 是否是原图
     * @return
     * @throws IMException
     */
    public static IMessageCreator createPictureMessage(String path, boolean isOrigin) throws IMException {
        // Every picture path sets send-in-order to true, so picture messages always go out in the
        // order they were created.
        return new PictureMessageCreator().fromPath(path, isOrigin).setIsSendInOrder(true);
    }

    /***
     * 图片消息
     *
     * @param path 图片在本地的路径
     * @return
     * @throws IMException
     */
    public static IMessageCreator createPictureMessage(String path) throws IMException {
        // This is the same as calling the two-argument overload with isOrigin false, which sends a
        // non-original picture.
        return new PictureMessageCreator().fromPath(path, false).setIsSendInOrder(true);
    }

    /***
     * 图片消息
     *
     * @param pictureInfo 图片信息
     * @return
     * @throws IMException
     */
    public static IMessageCreator createPictureMessageByMd5(@NonNull MessagePictureInfo pictureInfo) throws IMException {
        return new PictureMessageCreator().fromFileInfo(pictureInfo).setIsSendInOrder(true);
    }


    /**
     * 同步消息
     * @param text
     * @return
     */
    public static IMessageCreator createSyncMessage(String text) {
        return new SyncMessageCreator().text(text);
    }

    /**
     * 热线消息
     * @param text
     * @return
     */
    public static IMessageCreator createTelMessage(String text) {
        return new TelMessageCreator().text(text);
    }

    /**
     * 解析一条消息
     * @param message 消息
     * @return
     */
    public static ISDPMessage parseFromString(String message) {
        return SDPMessageImpl.parseFromString(message);
    }

    /**
     * 控制类型消息
     *
     * @param controlType {@link ControlType}
     * @return
     */
    public static IMessageCreator createControlMessage(@NonNull ControlType controlType) {
        return new ControlMessageCreator().fromType(controlType);
    }

    /**
     * 控制类型消息，并携带有参数信息
     *
     * @param controlType {@link ControlType}
     * @return
     */
    public static IMessageCreator createControlMessageWitherParams(@NonNull ControlType controlType, Map<String, String> params) {
        return new ControlMessageCreator().fromTypeWithParam(controlType, params);
    }

    /**
     * 服务端事件消息
     *
     * @param type      事件类型
     * @param eventInfo 具体内容
     * @return
     */
    public static IMessageCreator createPspEventMessage(String type, String eventInfo) {
        return new PspEventMessageCreator().fromEvent(type, eventInfo);
    }

    /**
     * 根据消息直接生成盒子消息
     *
     * @param link 消息实体
     * @return
     */
    public static IMessageCreator createBoxMessage(String link) {
        return new BoxMessageCreator().text(link);
    }

    /**
     * 创建新闻消息实体
     *
     * @param href
     * @param img
     * @param title
     * @param subTitle
     * @param summary
     * @param business
     * @return
     */
    public static IMessageCreator createLinkMessage(String href, String title, MessagePictureInfo img, String subTitle, String summary, String business) throws IMException {
        return new LinkMessageCreator().from(href, title, img,subTitle, summary, business);
    }

    /**
     * 视频
     *
     * @param fileInfo         文件信息
     * @param bgPictureFileInfo 缩略图
     * @return
     * @throws IMException
     */
    public static IMessageCreator createVideoMessage(@NonNull MessageVideoInfo fileInfo, @NonNull MessagePictureInfo bgPictureFileInfo) throws IMException {
        return new VideoMessageCreator().fromFileInfo(fileInfo, bgPictureFileInfo);
    }


    /**
     * 视频
     *
     * @param videoPath 视频本地路径
     * @param thumbPath 缩略图本地路径
     * @param isCompress 是否压缩
     * @return
     * @throws IMException
     */
    public static IMessageCreator createVideoMessage(String videoPath, String thumbPath, boolean isCompress) throws IMException {
        // This delegates with isSaved set to false.
        return createVideoMessage(videoPath, thumbPath, isCompress, false);
    }

    /**
     * 视频
     *
     * @param videoPath 视频本地路径
     * @param thumbPath 缩略图本地路径
     * @param isCompress 是否压缩
     * @param isSaved 是否保存
     * @return
     * @throws IMException
     */
    public static IMessageCreator createVideoMessage(String videoPath, String thumbPath, boolean isCompress, boolean isSaved) throws IMException {
        return new VideoMessageCreator().fromPath(videoPath, thumbPath, isCompress, isSaved);
    }

    /***
     * 分发事件消息
     * @param appid   appid
     * @param event   页面地址信息
     * @param action  URL信息
     * @return IMessageCreator
     */
    public static IMessageCreator createDispatchEventMessage(@NonNull String appid,
                                                             @NonNull String event,
                                                             String action) {
        return new DispatchEventMessageCreator().fromEvent(appid, event, action);
    }

    /**
     * 创建表情消息
     * @param category 所属表情包ID
     * @param code 表情的名字
     * @param text 显示的名字
     * @param src 表情的图片地址
     * @param md5 表情的md5
     * @param width 表情的图片宽度
     * @param height 表情图片的高度
     * @return 消息体
     */
    public static IMessageCreator createSmileyMessage(String category, String code, String text, String src, String md5, int width, int height, boolean animate) throws IMException {
        return new SmileyMessageCreator().fromSrc(category, code, text, src, md5, width, height, animate);
    }

    /**
     * 复制消息
     *
     * @param message 被复制的消息
     * @return 消息体
     * @throws IMException
     */
    public static ISDPMessage cloneMessage(final ISDPMessage message) throws IMException {
        // A null message is rejected with an IMException instead of failing inside the cast below.
        if (message == null) {
            throw new IMException("original message must not be null");
        } else {
            // This casts to SDPMessageImpl, so any other implementation throws ClassCastException.
            return ((SDPMessageImpl) message).cloneMessage();
        }
    }

    /**
     * 创建多消息转发消息
     *
     * @param forwardMessages 转发的单位
     * @param startTime       统计开始时间
     * @param endTime         统计结束时间
     * @param title           列表显示标题
     * @param summary         列表显示摘要
     * @return 消息体
     * @throws IMException
     */
    public static IMessageCreator createAssociateMessage(List<ForwardMessage> forwardMessages, long startTime, long endTime,
                                                         String title, String summary, int entityType) throws IMException {
        // A merged forward needs at least two messages. A null list, an empty list or a single
        // message is rejected.
        if (forwardMessages == null || forwardMessages.size() < 2) {
            throw new IMException("the size of forward message list must more than 1");
        } else if (title == null) {
            throw new IMException("the title of forward message can't be null");
        } else if (summary == null) {
            throw new IMException("the summary of forward message can't be null");
        } else if (startTime < 1 || endTime < 1 || startTime > endTime) {
            throw new IMException("time less than 1 or startTime bigger than endTime");
        } else {
            List<ForwardMessageItem> forwardMessageItems = new ArrayList<>();
            ForwardMessageItem messageItem;
            SDPMessageImpl sdpMessage;
            for (ForwardMessage message : forwardMessages) {
                // getMessage can return null when the item has no real message, which is the
                // custom-type case.
                sdpMessage = (SDPMessageImpl) message.getMessage();
                // A forward without a real message is rebuilt from its custom fields. These are
                // customType, conversationId, content, time, msgId and sender.
                if (sdpMessage == null) {
                    ForwardMessageBean messageBean = new ForwardMessageBean();
                    messageBean.setCustomType(message.getCustomType());
                    messageBean.setConversationId(message.getConversationId());
                    messageBean.setContent(message.getContent());
                    messageBean.setTime(message.getTime());
                    messageBean.setMsgId(message.getMsgId());
                    messageBean.setSender(message.getSender());
                    messageItem = new ForwardMessageItem(messageBean);
                } else {
                    messageItem = new ForwardMessageItem();
                    // Only the wrapped core message is copied. The other fields set on the
                    // ForwardMessage are not carried over here.
                    messageItem.setMessage(sdpMessage.getMessage());
                }
                // The items keep the same order as the forwardMessages list.
                forwardMessageItems.add(messageItem);
            }
            return new AssociateMessageCreator().fromForwardMessages(forwardMessageItems, startTime, endTime, title, summary, entityType);
        }
    }

    /**
     * 根据存储的消息创建多消息转发
     *
     * @param backMessage 存储的消息体
     * @return 多消息转发
     * @throws IMException
     */
    public static IMessageCreator createAssociateMessage(String backMessage) throws IMException {
        return new AssociateMessageCreator().fromSerializedString(backMessage);
    }


    /**
     * create a message from json string
     * @param content legal json format String
     */
    public static IMessageCreator createRichMessage(String content) {
        return new RichMessageCreator().fromContent(content);
    }

    /**
     *
     * @param type the type of custom message
     * @param content context of custom message
     * @return {@link IMessageCreator}
     */
    public static IMessageCreator createCustomMessage(String type, String content) {
        if (type == null) {
            // Only a null type is rejected. A null content is passed through unchanged.
            throw new IllegalArgumentException("contentType can not be null");
        }

        return new CustomMessageCreator(type, content);
    }

    /**
     * create a custom message use {@link IMessageBody}
     * @param body {@link IMessageBody}
     * @return {@link IMessageCreator}
     */
    public static IMessageCreator createCustomMessage(IMessageBody body) {
        if (body == null) {
            throw new IllegalArgumentException("message body can not be null");
        }

        return new CustomMessageCreator(body);
    }

    /**
     * create system type message
     * @param content content URL Text
     * @return {@link IMessageCreator}
     */
    public static IMessageCreator createSystemMessage(String content) {
        // Only null is rejected here. An empty string is still accepted.
        if (content == null) {
            throw new IllegalArgumentException("message content can not be null");
        }

        return new SystemMessageCreator().text(content);
    }
}
