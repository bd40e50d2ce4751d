/*
 * Builds and uploads a merged-forward message body that bundles several chat messages under a
 * title, summary, time range and optional thumbnail. A body is made by newInstance from forward
 * items. Its item list can also be rebuilt later, either from a comma-separated list of local
 * message ids read from the database or from a saved resource JSON. upload first sends each
 * pending video or transmit file one at a time through the uploader, which calls back onSuccess or
 * onFail on this object. Only when that queue is empty does it create the remote forward resource
 * on the network scheduler and store its rid, after which later uploads report success straight
 * away.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.BaseXmlBody;
import com.nd.android.coresdk.message.body.impl.RichMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IUploadBody;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.forward.ForwardMessageBean;
import com.nd.android.coresdk.message.forward.ForwardMessageBeanList;
import com.nd.android.coresdk.message.forward.ForwardMessageCom;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.forward.ForwardMessageItemList;
import com.nd.android.coresdk.message.forward.ForwardMessageResource;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCodec.MessageDecoder;
import com.nd.android.coresdk.message.messageSender.impl.TransmitMessageSender;
import com.nd.android.coresdk.message.upload.DefaultUploader;
import com.nd.android.coresdk.message.upload.IUploadListener;
import com.nd.android.coresdk.message.upload.IUploader;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Observable;
import rx.Subscriber;

/**
 * Fields marked with XmlAttribute or XmlObject map to attributes and children of the associate
 * element; the item list is rebuilt through msgIdList or resourceJson instead.
 */
@XmlSerializable(root = "associate")
public class AssociateMessageBody extends BaseXmlBody implements IUploadBody, IUploadListener {
    private static final long serialVersionUID = 6077839388264370762L;
    /**
     * Created in upload if none was set, using the conversation id of the message being sent.
     */
    private transient IUploader uploader; //文件上传
    @XmlAttribute(name = "title")
    private String title;    //转发会话标题
    @XmlAttribute(tag = "summary")
    private String summary;    //转发会话描述
    @XmlAttribute(name = "start-time")
    private long startTime;  //转发起始时间
    @XmlAttribute(name = "end-time")
    private long endTime;    //转发终止时间
    @XmlObject(tag = "img")
    private ImageBody img;//转发会话缩略图
    /**
     * Id of the server-side forward resource; while empty, upload must send files and create the
     * resource, and once set, upload reports success at once.
     */
    @XmlAttribute(name = "rid")
    private String rid;

    /**
     * May stay null until loaded by getMessageList, collectUploadFiles or
     * queryMultiForwardMessageResource.
     */
    private ForwardMessageItemList messageList;
    /**
     * Taken from the sending message in upload; it fills items that lack a conversation and is
     * checked against the conversation cache after each file upload.
     */
    private String conversationId;

    @XmlAttribute(name = "entity-type")
    private int sourceEntityType;
    /**
     * Comma-separated local message ids, restored from the MSG_ID_LIST extension by addExtIfNeed.
     */
    private String msgIdList;

    /**
     * JSON of a ForwardMessageBeanList from the AssociateMessageImpl_resource extension; read only
     * when msgIdList is empty.
     */
    private String resourceJson;

    private transient IUploadCallback uploadCallback; //上传的回调

    /**
     * Files still to upload, head first; null means not collected yet, so the queue is built only
     * once per body.
     */
    private transient ConcurrentLinkedQueue<IFile> pendingFiles = null;

    /**
     * Private, so code outside this class builds bundles through newInstance.
     */
    private AssociateMessageBody() {
        mContentType = "associate/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getTitle() {
        return this.title;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    /**
     * Loads items from msgIdList if none are held, then queues the files each item's message
     * needs: both the thumbnail and the video of a video body, or the upload file of any other
     * TransmitBody. Items without a message, such as lost or unforwarded placeholders, add
     * nothing. Because the queue is built only while pendingFiles is null, a repeat call keeps the
     * existing queue and its remaining files.
     */
    private void collectUploadFiles() {
        if (messageList == null || ArrayUtils.isEmpty(messageList.messages)) {
            loadMessagesFromIds(msgIdList);
        }
        if (messageList != null && !ArrayUtils.isEmpty(messageList.messages) && pendingFiles == null) {
            pendingFiles = new ConcurrentLinkedQueue<>();
            List<ForwardMessageItem> messages = messageList.messages;
            for (ForwardMessageItem item : messages) {
                IMMessage imMessage = (IMMessage) item.getMessage();
                if (imMessage == null) {
                    continue;
                }
                IMessageBody body = imMessage.getBody();
                if (body instanceof VideoMessageBody) {
                    pendingFiles.add(((VideoMessageBody) body).getImageBody());
                    pendingFiles.add(((VideoMessageBody) body).getVideoBody());
                } else if (body instanceof TransmitBody) {
                    pendingFiles.add(((TransmitBody) body).getUploadFile());
                }
            }
        }
    }

    @Nullable
    public ImageBody getImg() {
        return this.img;
    }

    public void setImg(ImageBody img) {
        this.img = img;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getSourceEntityType() {
        return sourceEntityType;
    }

    public String getRid() {
        return rid;
    }

    private void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Replaces messageList with one item per id in the given order, using a single database query
     * for all ids. Found messages fill their item and may supply the bundle thumbnail. Ids
     * containing UN_FORWARD or UN_CHOSE_FORWARD keep the id as custom type, and any other missing
     * id becomes a LOST_FORWARD|1 placeholder. For example, "a,b" with only a stored gives a
     * filled item for a, then a lost item for b.
     */
    private void loadMessagesFromIds(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        List<String> msgIds = new ArrayList<>();
        // String.split drops trailing empty pieces, so "a,b," yields just the two ids a and b.
        Collections.addAll(msgIds, ids.split(","));
        List<IMMessage> messages = MessageDbOperator.getMessageByIds(msgIds);
        messageList = new ForwardMessageItemList();
        for (String msgId : msgIds) {
            IMMessage imMessage = findMessageById(msgId, messages);
            ForwardMessageItem item = new ForwardMessageItem();
            if (imMessage != null) {
                item.setMessage(imMessage);
                messageList.messages.add(item);
                fillItemFromMessage(this, item, imMessage);
            } else {
                if (msgId.contains("UN_FORWARD") || msgId.contains("UN_CHOSE_FORWARD")) {
                    item.setCustomType(msgId);
                } else {
                    item.setCustomType("LOST_FORWARD|1");
                }
                messageList.messages.add(item);
            }
        }
    }

    /**
     * Linear scan by local message id, returning null when nothing matches; it is called once per
     * id, so the cost grows with ids times messages.
     */
    private IMMessage findMessageById(String msgId, List<IMMessage> messages) {
        Iterator<IMMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            IMMessage message = iterator.next();
            if (message.getLocalMsgID().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /**
     * Returns the held list, or builds it once: from msgIdList through the database when present,
     * otherwise by parsing resourceJson with Jackson. A parse failure is logged and leaves the
     * list null, so the next call tries again; with neither source the result is null.
     */
    public ForwardMessageItemList getMessageList() {
        if (messageList == null) {
            if (!TextUtils.isEmpty(msgIdList)) {
                loadMessagesFromIds(msgIdList);
            } else {
                // 没有本地消息ID列表时，从扩展中保存的资源JSON解析
                if (!TextUtils.isEmpty(resourceJson)) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        ForwardMessageBeanList messageBeans = mapper.readValue(resourceJson, ForwardMessageBeanList.class);
                        messageList = new ForwardMessageItemList();
                        messageList.messages.addAll(toForwardItems(messageBeans, getSourceEntityType()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        TransportLogUtils.UploadLogI("send-trace", "AssociateMessageBody getMessageList error " + e.getMessage());
                    }
                }
            }
        }

        return messageList;
    }

    /**
     * Copies the given items into a fresh list, so adding to or removing from the caller's list
     * later doesn't change this body; the item objects themselves are shared.
     */
    public void setMessageList(ForwardMessageItemList messageList) {
        if (messageList == null) {
            this.messageList = null;
        } else {
            this.messageList = new ForwardMessageItemList();
            this.messageList.messages.clear();
            this.messageList.messages.addAll(messageList.messages);
        }

    }

    /**
     * Copies the chosen items, sets the metadata and fills each item that carries a message; the
     * first message that yields an image becomes the thumbnail. rid and pendingFiles start empty,
     * so the first upload sends files and creates the resource.
     */
    @NonNull
    public static AssociateMessageBody newInstance(
            @NonNull List<ForwardMessageItem> messages,
            long startTime,
            long endTime,
            String historyTitle,
            String historyDescription,
            int sourceEntityType) {
        AssociateMessageBody associateMessageBody = new AssociateMessageBody();
        associateMessageBody.messageList = new ForwardMessageItemList();
        associateMessageBody.messageList.messages.addAll(messages);
        associateMessageBody.startTime = startTime;
        associateMessageBody.endTime = endTime;
        associateMessageBody.title = historyTitle;
        associateMessageBody.summary = historyDescription;
        associateMessageBody.sourceEntityType = sourceEntityType;
        for (ForwardMessageItem item : messages) {
            final IMMessage imMessage = (IMMessage) item.getMessage();
            if (imMessage == null) {
                continue;
            }
            fillItemFromMessage(associateMessageBody, item, imMessage);
        }
        return associateMessageBody;
    }

    /**
     * Copies time, conversation, server id, sender and send content from the message into the
     * item. While the bundle still has no thumbnail, it takes one from this message: the image
     * itself, a video's preview, a nested bundle's thumbnail, or the first image of a rich
     * message. Other bodies give none. The chosen image is copied through initFromBody into a new
     * ImageBody rather than set directly.
     */
    private static void fillItemFromMessage(AssociateMessageBody body, ForwardMessageItem item, IMMessage imMessage) {
        item.setTime(imMessage.getTime());
        item.setConversationId(imMessage.getConversationId());
        item.setMsgId(imMessage.getMsgId());
        item.setSender(imMessage.getSender());
        final IMessageBody messageBody = imMessage.getBody();
        final ImageBody imageBody;
        if (body.getImg() == null) {
            if (messageBody instanceof ImageBody) {
                imageBody = (ImageBody) messageBody;
            } else if (messageBody instanceof VideoMessageBody) {
                imageBody = ((VideoMessageBody) messageBody).getImageBody();
            } else if (messageBody instanceof AssociateMessageBody) {
                imageBody = ((AssociateMessageBody) messageBody).getImg();
            } else if (messageBody instanceof RichMessageBody) {
                final List<ImageBody> images = ((RichMessageBody) messageBody).getImageBodies();
                if (!images.isEmpty()) {
                    imageBody = images.get(0);
                } else {
                    imageBody = null;
                }
            } else {
                imageBody = null;
            }
            if (imageBody != null) {
                final ImageBody attachImg = new ImageBody();
                attachImg.initFromBody(imageBody);
                body.setImg(attachImg);
            }
        }
        item.setContent(imMessage.getSendContent());
    }

    @Override
    public String getSearchText() {
        // Null parts become empty strings, so with title "Chat" and no summary the text is
        // "Chat\r\n".
        return (title == null ? "" : title) + "\r\n" + (summary == null ? "" : summary);
    }

    @Override
    public void setUploader(IUploader uploader) {
        this.uploader = uploader;
    }

    /**
     * The callback must be a TransmitMessageSender.UploadCallBack, because the cast reads the
     * sending message's conversation id; any other type throws ClassCastException. With no rid,
     * files are collected and uploaded before the resource is made; with a rid, success is
     * reported at once, so sending the same bundle again doesn't re-upload.
     */
    @Override
    public void upload(IUploadCallback callback) {
        uploadCallback = callback;
        conversationId = ((TransmitMessageSender.UploadCallBack)uploadCallback).getMessage().getConversationId();
        if (uploader == null) {
            uploader = new DefaultUploader(conversationId);
        }
        if (TextUtils.isEmpty(getRid())) {
            collectUploadFiles();
            uploadPendingFiles();
        } else {
            notifySuccess();
        }
    }

    /**
     * Either uploads the queue head or, once the queue is empty or was never built, creates the
     * remote resource; onSuccess calls back here, so files go strictly one after another.
     */
    private void uploadPendingFiles() {
        if (pendingFiles != null && !pendingFiles.isEmpty()) {
            uploadNextFile();
        } else {
            createMultiForwardResource();
        }
    }

    /**
     * Peeks rather than polls, so the file stays queued until onSuccess removes it and can be
     * retried after a failure.
     */
    private void uploadNextFile() {
        IFile uploadFile = pendingFiles.peek();
        TransportLogUtils.UploadLogI("send-trace", "uploadNextFile uploadFile = " + uploadFile);
        uploader.registerUploadListener(this);
        uploader.upload(uploadFile);
    }

    /**
     * Runs on the network scheduler. Items missing a conversation get the sending one, and each
     * message is repacked so its new send content replaces the item content. All items are then
     * sent to create the resource. On success the rid is stored and an upload extension set to
     * true is added to the sending message before success is reported. A null resource or a
     * ProxyException is reported as a failure, and the subscriber completes either way.
     */
    private void createMultiForwardResource() {
        TransportLogUtils.UploadLogI("send-trace", "createMultiForwardMessageResource");
        RxJavaUtils.safeSubscribe(
                Observable.create(new Observable.OnSubscribe<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        ForwardMessageBeanList list = new ForwardMessageBeanList();
                        for (ForwardMessageItem item : getMessageList().messages) {
                            IMMessage imMessage = (IMMessage) item.getMessage();
                            if (TextUtils.isEmpty(item.getConversationId())) {
                                item.setConversationId(conversationId);
                            }
                            if (imMessage != null) {
                                imMessage.pack();
                                //替换原来的内容
                                item.setContent(imMessage.getSendContent());
                            }
                        }
                        // The items edited in the loop above are the ones sent.
                        list.messages.addAll(messageList.messages);
                        try {
                            ForwardMessageResource resource = ForwardMessageCom.createMultiForwardMessageResource(list);
                            if (resource != null) {
                                setRid(resource.rid);
                                MessageExtDelayed delayed = new MessageExtDelayed("upload", "true");
                                ((TransmitMessageSender.UploadCallBack)uploadCallback).getMessage().addExt(delayed);
                                notifySuccess();
                            } else {
                                final IMCoreException e = new IMCoreException("createMultiForwardMessageResource return null");
                                notifyFail(e);
                            }
                        } catch (ProxyException e) {
                            e.printStackTrace();
                            notifyFail(e);
                        }
                        subscriber.onCompleted();
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
    }

    /**
     * Failures carry no file, since they concern the whole bundle; without a callback only the log
     * entry remains.
     */
    private void notifyFail(Throwable e) {
        TransportLogUtils.UploadLogI("send-trace", "AssociateMessageBody notifyFail " + ((e != null) ? e.getMessage() : "unknown"));
        if (uploadCallback != null) {
            uploadCallback.onFail(null, e);
        }
    }

    /**
     * Called both after the resource is created and when a rid already exists; without a callback
     * only the log entry remains.
     */
    private void notifySuccess() {
        TransportLogUtils.UploadLogI("send-trace", "AssociateMessageBody notifySuccess , current mCallBack " + uploadCallback);
        if (uploadCallback != null) {
            uploadCallback.onSuccess(null);
        }
    }

    /**
     * Per-file start and progress aren't passed on; only completion drives the queue.
     */
    @Override
    public void onStart(IFile file) {
    }

    @Override
    public void onProgress(IFile file, long totalSize, long finishSize, float percent) {
    }

    /**
     * Fails the send if the sending conversation is no longer in the cache; otherwise drops the
     * finished file and moves on to the next file or to resource creation.
     */
    @Override
    public void onSuccess(IFile file) {
        if (Instance.get(ConversationManager.class).getConversationFromCache(conversationId) == null) {
            notifyFail(new IMCoreException("onSuccess but conversation is null"));
        } else {
            pendingFiles.remove(file);
            uploadPendingFiles();
        }
    }

    /**
     * Hands the failing file straight to the sender. The file stays queued, so a later upload with
     * no rid resumes from it.
     */
    @Override
    public void onFail(IFile file, Throwable throwable) {
        TransportLogUtils.UploadLogI("send-trace","mUpLoader fail\uff0cerror = " + ((throwable != null) ? throwable.getMessage() : "unknown"));
        uploadCallback.onFail(file, throwable);
    }

    /**
     * Reads the saved resource JSON and id list from the message extensions. When items are held
     * and the message has no MSG_ID_LIST yet, it writes one from each item's local message id, or
     * from the custom type for placeholders. For example, two stored messages and one lost message
     * give "id1,id2,LOST_FORWARD|1", which reloads later as the same two messages and a lost
     * placeholder. With no items held, a non-empty stored list is kept for lazy loading.
     */
    @Override
    public void addExtIfNeed(IMMessage imMessage) {
        if (imMessage == null) {
            return;
        }

        String extMsgIdList = imMessage.getExtValue("MSG_ID_LIST");
        resourceJson = imMessage.getExtValue("AssociateMessageImpl_resource");
        if (messageList != null) {
            if (TextUtils.isEmpty(extMsgIdList)) {
                msgIdList = extMsgIdList;
                StringBuilder idsBuilder = new StringBuilder();
                List<ForwardMessageItem> items = messageList.messages;
                for (int i = 0; i < items.size(); i++) {
                    ForwardMessageItem item = items.get(i);
                    if (i != 0) {
                        idsBuilder.append(",");
                    }
                    String msgId = (item.getMessage() == null) ? item.getCustomType() : ((IMMessage)item.getMessage()).getLocalMsgID();
                    idsBuilder.append(msgId);
                }
                final MessageExtDelayed extDelayed = new MessageExtDelayed("MSG_ID_LIST", idsBuilder.toString());
                imMessage.addExt(extDelayed);
            }
        } else {
            if (!TextUtils.isEmpty(extMsgIdList)) {
                msgIdList = extMsgIdList;
            }
        }
    }

    /**
     * Network call: fetches the resource by rid and decodes its items, which also replace
     * messageList. The returned list is a separate copy, so caller edits don't reach the held
     * list. With no rid, it returns an empty list and leaves messageList as it is. ProxyException
     * passes to the caller.
     */
    @NonNull
    public List<ForwardMessageItem> queryMultiForwardMessageResource() throws ProxyException {
        final List<ForwardMessageItem> messageList = new ArrayList<>();
        String rid = getRid();
        if (!TextUtils.isEmpty(rid)) {
            final List<ForwardMessageItem> itemList = toForwardItems(ForwardMessageCom.queryMultiForwardMessageResource(rid), getSourceEntityType());
            messageList.addAll(itemList);
            this.messageList = new ForwardMessageItemList();
            this.messageList.messages = itemList;
        }
        return messageList;
    }

    /**
     * Compares only the metadata and superclass state; items, thumbnail and rid are ignored, and
     * hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AssociateMessageBody) || !super.equals(o)) return false;

        AssociateMessageBody that = (AssociateMessageBody) o;

        if (startTime != that.startTime) return false;
        if (endTime != that.endTime) return false;
        if (sourceEntityType != that.sourceEntityType) return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        return summary != null ? summary.equals(that.summary) : that.summary == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        // Folds the 64-bit time into an int by xoring its high and low halves.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + sourceEntityType;
        return result;
    }

    /**
     * Wraps each bean in an item. Beans without a custom type are decoded into a message with the
     * given entity type; placeholder beans, or beans that fail to decode, stay without a message.
     * Null or empty input gives an empty list.
     */
    private List<ForwardMessageItem> toForwardItems(ForwardMessageBeanList messageList,int entityType) {
        final List<ForwardMessageItem> items = new ArrayList<>();
        if (messageList != null && !ArrayUtils.isEmpty(messageList.messages)) {
            for (ForwardMessageBean bean : messageList.messages) {
                ForwardMessageItem item = new ForwardMessageItem(bean);
                IMMessage imMessage = null;
                if (TextUtils.isEmpty(bean.getCustomType())) {
                    imMessage = MessageDecoder.parseChatContent(bean.getContent(), bean.getSender(), bean.getMsgId(),
                            bean.getTime(), 0L, bean.getConversationId(), true, entityType);
                }
                if (imMessage != null) {
                    item.setMessage(imMessage);
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Always false for bundles, whereas AudioBody decides through isUploadable.
     */
    @Override
    public boolean isNeedAutoResend() {
        return false;
    }
}
