/*
 * Turns an IM message into display text for four places: chat bubbles, multi-forward summaries,
 * recent-conversation rows and system notifications, each returned as an RxJava Observable. The
 * chat, recent-conversation and notification paths first ask getRecallMessageContentObservable. It
 * emits a recall tip only for recalled messages and otherwise completes empty, so switchIfEmpty
 * falls through to the normal content chain. That chain starts from the subclass's getContent,
 * wrapped with a true flag, and runs it through MultiLanguageItemPresenter's replacement. List
 * views then prefix it with an @-header tag and the sender name. The Boolean in each Pair is a
 * success flag that is ANDed along the way and then kept, cleared, filtered on or dropped
 * depending on the caller.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.nd.android.im.extend.im.recent_contact.MsgHeaderTag;
import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.helper.LastMsgHeaderTagHelper;
import com.nd.module_im.im.helper.MessageNameHelper;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.core.utils.CustomerLogReportUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.member.GroupMemberNickHelper;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * 消息内容提供器基类
 */
@Keep
public abstract class BaseMessageContentSupplier implements IContentSupplier {

    /**
     * Chat-bubble text: the recall tip for recalled messages, otherwise the language-replaced
     * content with its flag dropped. The switchIfEmpty argument is built eagerly, so the default
     * getContentObservable calls getContent even for recalled messages; that result is used only
     * when the recall stream is empty.
     */
    @Override
    public Observable<CharSequence> getContentForChatObservable(final Context context, final ISDPMessage message) {
        return getRecallMessageContentObservable(context, message)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                        return booleanCharSequencePair.second;
                    }
                })
                .switchIfEmpty(
                        getContentObservable(context, message).flatMap(new Func1<Pair<Boolean, CharSequence>, Observable<Pair<Boolean, CharSequence>>>() {
                            @Override
                            public Observable<Pair<Boolean, CharSequence>> call(final Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                return MultiLanguageItemPresenter.getReplaceObservable(message, booleanCharSequencePair.second);
                            }
                        }).map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                            @Override
                            public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                return booleanCharSequencePair.second;
                            }
                        })
                );
    }

    /**
     * 获取消息内容概要
     *
     * @param context 上下文
     * @param message 消息对象
     * @param contentSize 内容摘要字数上限
     */
    @Override
    public Observable<CharSequence> getContentSummaryForMultiForward(final Context context, final ISDPMessage message, int contentSize) {
        // The sender's entity type picks which contact cache supplies the name, for example a
        // public-number sender maps to PSP.
        ContactCacheType contactCacheType = getContactCacheType(message);

        Observable<CharSequence> senderNameObs = ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(contactCacheType, message.getSender());

        // Raw type because the two branches yield different Observable types; the map below treats
        // every item as a CharSequence.
        Observable resultObs;
        // Only a person sender inside a group gets a group-nickname lookup. That lookup receives
        // the plain cache-name stream rather than replacing it.
        if (MessageUtils.isGroupMessage(message) && contactCacheType == ContactCacheType.USER) {
            // For a group message this is the conversation's chatter URI, used as the group id.
            final String gid = getGidFromMsg(message);

            resultObs = GroupMemberNickHelper.getGroupMemberNameObs(gid, message.getSender(), senderNameObs);
        } else {
            resultObs = senderNameObs;
        }

        // Appends a full-width colon and falls back to the raw uid, e.g. name "Alice" gives
        // "Alice：" and an empty name with sender "u1" gives "u1：".
        Observable<CharSequence> makeSureSenderNameObs = resultObs.map(new Func1<CharSequence, CharSequence>() {
            @Override
            public CharSequence call(CharSequence senderName) {
                String sender = message.getSender();

                //获取不到发消息的人的名字，就用uid来代替
                return (!TextUtils.isEmpty(senderName) ? senderName.toString() : sender) + "：";
            }
        });

        Observable<Pair<Boolean, CharSequence>> contentSumaryObs = getContentSummary(context, message, contentSize);
        // combineLatest emits again whenever either the name or the summary emits, so a late name
        // update produces a fresh line. The success flag of the summary is discarded here.
        return Observable.combineLatest(makeSureSenderNameObs, contentSumaryObs, new Func2<CharSequence, Pair<Boolean, CharSequence>, CharSequence>() {
            @Override
            public CharSequence call(CharSequence senderName, Pair<Boolean, CharSequence> contentSumary) {

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(senderName);

                //忽略flag标识
                builder.append(contentSumary.second);

                return builder;
            }
        });
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context, ISDPMessage message, int contentSize) {
        // Recent-conversation row: the recall tip if recalled, else header tag + group sender name
        // + summary. Unlike the chat path, the Pair and its flag are kept for the caller.
        return getRecallMessageContentObservable(context, message)
                .switchIfEmpty(Observable.combineLatest(
                        getAtContentObservable(context, message),
                        getSenderNameForRecentConversation(message),
                        getContentSummary(context, message, contentSize),
                        new Func3<CharSequence, CharSequence, Pair<Boolean, CharSequence>, Pair<Boolean, CharSequence>>() {
                            @Override
                            public Pair<Boolean, CharSequence> call(CharSequence headerTag, CharSequence senderName, Pair<Boolean, CharSequence> content) {

                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                // The flag starts from the summary's own success and is forced to
                                // false whenever a header tag is present. For example, an unread
                                // group message with an @ tag reports false even if the content
                                // resolved.
                                boolean isSuccess = content.first;
                                if (!TextUtils.isEmpty(headerTag)) {
                                    //有标签时，忽略文本Flag
                                    isSuccess = false;
                                }
                                builder.append(headerTag);
                                builder.append(senderName);

                                // Empty content still produces a row (tag and name only), but the
                                // message class, conversation id and message id are reported so
                                // the unhandled type can be traced.
                                if (!TextUtils.isEmpty(content.second)) {
                                    builder.append(content.second);
                                } else {
                                    builder.append("");

                                    //对于解析到null为何种消息类型，打印log
                                    CustomerLogReportUtils.reportException(new ContentSupplierException("getContentForRecentConversationObservable " +
                                            "message class " + message.getClass().getName() + " convId:" + message.getConversationId() + " msgId:" + message.getMsgId()));
                                }

                                // Example result: tag "[@me]" + "Bob：" + "hi" gives one builder
                                // "[@me]Bob：hi".
                                return Pair.create(isSuccess, builder);
                            }
                        }));
    }

    /**
     * 获取消息内容概要
     *
     * @param contentSize 内容摘要字数上限
     */
    protected Observable<Pair<Boolean, CharSequence>> getContentSummary(final Context context, final ISDPMessage message, final int contentSize) {
        // Shared summary chain: content, then language replacement with the flags ANDed, then
        // newline flattening and emotion decoding bounded by contentSize.
        return getContentObservable(context, message)
                .flatMap(new Func1<Pair<Boolean, CharSequence>, Observable<Pair<Boolean, CharSequence>>>() {
                    @Override
                    public Observable<Pair<Boolean, CharSequence>> call(final Pair<Boolean, CharSequence> content) {
                        final boolean successFlag = content.first;
                        return MultiLanguageItemPresenter.getReplaceObservable(message, content.second).map(new Func1<Pair<Boolean, CharSequence>, Pair<Boolean, CharSequence>>() {
                            @Override
                            public Pair<Boolean, CharSequence> call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                // The success flag survives only if both steps succeeded, e.g.
                                // content true and replacement false gives false.
                                return Pair.create(successFlag && booleanCharSequencePair.first, booleanCharSequencePair.second);
                            }
                        });
                    }
                })
                .map(new Func1<Pair<Boolean, CharSequence>, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(Pair<Boolean, CharSequence> pair) {
                        // Any failure while cleaning or decoding returns the replaced pair
                        // untouched, so the row still shows raw text instead of erroring the
                        // stream.
                        try {
                            CharSequence result = pair.second;
                            // Styled text goes through HTML so that newlines can be flattened and
                            // all markup except font color and span style stripped, keeping
                            // colours while dropping links, images and other tags.
                            if (pair.second instanceof Spanned) {
                                //移除"\n"
                                String htmlContent = Html.toHtml((Spanned) pair.second).replaceAll("\n"," ");

                                //只保留<font>的color和<span>的style属性
                                Whitelist whitelist = new Whitelist();
                                whitelist.addAttributes("font", "color");
                                whitelist.addAttributes("span", "style");
                                htmlContent = Jsoup.clean(htmlContent, whitelist);

                                result = Html.fromHtml(htmlContent);
                                // Emotion codes in the cleaned text are decoded, with contentSize
                                // passed for both size arguments.
                                result = EmotionManager.getInstance().decode(result, contentSize, contentSize);
                            } else {
                                // Plain text skips the HTML round trip; a null second here throws
                                // and is absorbed by the catch above.
                                String contentStr = pair.second.toString();
                                //移除"\n"
                                contentStr = contentStr.replaceAll("\n"," ");
                                result = EmotionManager.getInstance().decode(contentStr, contentSize, contentSize);
                            }
                            return Pair.create(pair.first, result);
                        } catch (Exception e) {
                            return pair;
                        }
                    }
                });
    }

    /**
     * 生成通知消息内容
     *
     * @param context Context
     * @param message 即时消息
     * @return Observable to content
     */
    @Override
    public Observable<CharSequence> getContentForNotificationObservable(final Context context, final ISDPMessage message) {

        // Notification text: the recall tip if recalled, otherwise header tag + sender name +
        // content, finally turned into text-only emotions.
        return getRecallMessageContentObservable(context, message)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                        return booleanCharSequencePair.second;
                    }
                })
                .switchIfEmpty(
                        Observable.combineLatest(
                                getAtContentObservable(context, message),
                                getMessageSenderNameObservable(message),
                                getContentObservable(context, message)
                                        .flatMap(new Func1<Pair<Boolean, CharSequence>, Observable<Pair<Boolean, CharSequence>>>() {
                                            @Override
                                            public Observable<Pair<Boolean, CharSequence>> call(final Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                                final boolean successFlag = booleanCharSequencePair.first;
                                                return MultiLanguageItemPresenter.getReplaceObservable(message, booleanCharSequencePair.second).map(new Func1<Pair<Boolean, CharSequence>, Pair<Boolean, CharSequence>>() {
                                                    @Override
                                                    public Pair<Boolean, CharSequence> call(Pair<Boolean, CharSequence> replacedPair) {
                                                        return Pair.create(successFlag && replacedPair.first, replacedPair.second);
                                                    }
                                                });
                                            }
                                        })
                                        .filter(new Func1<Pair<Boolean, CharSequence>, Boolean>() {
                                            @Override
                                            public Boolean call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                                return booleanCharSequencePair.first;
                                            }
                                        })
                                        .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                                            @Override
                                            public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                                return booleanCharSequencePair.second;
                                            }
                                        }),
                                new Func3<CharSequence, CharSequence, CharSequence, CharSequence>() {
                                    @Override
                                    public CharSequence call(CharSequence at, CharSequence name, CharSequence content) {
                                        // Concatenating through toString flattens every part to a
                                        // plain String, so any spans are lost before emotion
                                        // decoding.
                                        return at.toString() + name.toString() + content;
                                    }
                                }
                        )
                                .map(new Func1<CharSequence, CharSequence>() {
                                    @Override
                                    public CharSequence call(CharSequence content) {
                                        //内容会含有表情，处理为文字表情
                                        return EmotionManager.getInstance().decodeToText(context, content.toString());
                                    }
                                })
                );
    }

    /**
     * Computes the last-message header tag lazily at subscription. A null tag yields "", a tag
     * without its own stream yields its fixed text, and otherwise the tag's live stream is
     * followed; switchMap drops any earlier inner stream.
     */
    private Observable<CharSequence> getHeaderTag(final Context context, final ISDPMessage message) {
        return Observable.<MsgHeaderTag>create(new Observable.OnSubscribe<MsgHeaderTag>() {
            @Override
            public void call(Subscriber<? super MsgHeaderTag> subscriber) {
                subscriber.onNext(LastMsgHeaderTagHelper.getLastMsgHeaderTag(context, message));
                subscriber.onCompleted();
            }
        }).switchMap(new Func1<MsgHeaderTag, Observable<? extends CharSequence>>() {
            @Override
            public Observable<? extends CharSequence> call(MsgHeaderTag msgHeaderTag) {
                if (msgHeaderTag == null) {
                    return Observable.just("");
                } else {
                    Observable<? extends CharSequence> tagObs = msgHeaderTag.getTagObs();
                    if (tagObs == null) {
                        return Observable.just(msgHeaderTag.getTag());
                    }
                    return tagObs;
                }
            }
        });
    }

    /**
     * 获取@消息内容Observable，重写此方法自定义消息内容
     *
     * @param context context
     * @param message 即时消息
     * @return 内容Observable
     */
    @NonNull
    public Observable<CharSequence> getAtContentObservable(@NonNull final Context context, @NonNull final ISDPMessage message) {
        // Only unread group messages carry a header tag; read or one-to-one messages get a single
        // empty string so combineLatest callers still emit.
        return MessageUtils.isGroupMessage(message)
                && !message.isRead() ?
                getHeaderTag(context, message) : emptyChar();
    }

    /**
     * 获取消息内容Observable，重写此方法自定义消息内容
     *
     * @param context context
     * @param message 即时消息
     * @return 内容Observable
     */
    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(final Context context, final ISDPMessage message) {
        // Default wrapping marks the subclass content as successful; overriders can return false
        // to have notifications skip the message.
        return Observable.just(Pair.create(true, getContent(context, message)));
    }

    /**
     * 群消息时显示发送人名字
     */
    protected Observable<CharSequence> getSenderNameForRecentConversation(ISDPMessage message) {
        // One-to-one conversations show no sender prefix in the recent list.
        if (MessageUtils.isGroupMessage(message)) {
            return getMessageSenderNameObservable(message);
        }

        return emptyChar();
    }

    /**
     * 获取消息的发送人名字
     *
     * @param message 即时消息
     * @return Obs of name
     */
    private Observable<CharSequence> getMessageSenderNameObservable(ISDPMessage message) {
        // Each early exit yields an empty name: null message, own message, recalled message,
        // non-person sender or a P2P conversation. Only group messages from other people get
        // "nickname：", falling back to the uid when the nickname is empty.
        if (message == null) {
            return emptyChar();
        }

        if (message.isFromSelf()) {
            return emptyChar();
        }

        if (MessageUtils.isRecalledMessage(message)) {
            return emptyChar();
        }

        final String sender = message.getSender();
        MessageEntity fromType = MessageEntity.getType(sender);
        if (fromType != MessageEntity.PERSON) {
            return emptyChar();
        }
        if (message.getEntityGroupType() == EntityGroupType.P2P) {
            return emptyChar();
        } else {
            return MessageNameHelper.getName(message).map(new Func1<CharSequence, CharSequence>() {
                @Override
                public CharSequence call(CharSequence nickName) {
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = sender;
                    }
                    // 找不到用户昵称则采用uid
                    return nickName.toString() + "：";
                }
            });
        }
    }

    /**
     * 获取撤回消息内容
     *
     * @param context CONTEXT
     * @param message 即时消息
     * @return 内容Observable
     */
    @NonNull
    public static Observable<Pair<Boolean, CharSequence>> getRecallMessageContentObservable(final Context context, final ISDPMessage message) {
        // Non-recalled messages return an empty stream, which callers use through switchIfEmpty to
        // reach normal content; every tip emitted here carries a true flag.
        if (!MessageUtils.isRecalledMessage(message)) {
            return Observable.empty();
        }

        // Agent and public-number senders are always shown as recalled by the admin string, before
        // any recaller or conversation lookup.
        ContactCacheType contactCacheType = getContactCacheType(message);
        if (contactCacheType == ContactCacheType.AGENT || contactCacheType == ContactCacheType.PSP) {
            String tip = context.getString(R.string.im_chat_recall_other, context.getString(R.string.im_chat_admin));
            return Observable.just(Pair.create(true, tip));
        }


        // The recaller uid comes from the message extras; an empty value is treated as "recalled
        // by the sender".
        String recallUidFromExtra = message.getExtraValue("recaller_uid");
        // Own message recalled by self: either no recaller is recorded or the recaller equals the
        // sender.
        if (message.isFromSelf() && (TextUtils.isEmpty(recallUidFromExtra) || message.getSender().equals(recallUidFromExtra))) {//撤销自己的消息
            return Observable.just(Pair.create(true, context.getString(R.string.im_chat_recall_self)));
        }

        // Without a local conversation no tip can be built, so the stream is empty and callers
        // show ordinary content.
        final IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if (conversation == null) {
            return Observable.empty();
        }

        int entityTypeValue = conversation.getEntityGroupTypeValue();

        // In P2P, only a message from the other side gets the named tip. Own messages that reach
        // this point recalled by someone else fall through to the empty result at the end.
        if (entityTypeValue == EntityGroupType.P2P.getValue()) {
            //点对点，判断会话对方是否为发送人
            String cid = conversation.getChatterURI();
            if (cid.equalsIgnoreCase(message.getSender())) {
                return getRecallByOther(context, message);
            }
        } else if (entityTypeValue == EntityGroupType.GROUP.getValue()) {
            //判断是否是管理员撤回别人的消息
            if (!TextUtils.isEmpty(recallUidFromExtra) && !message.getSender().equalsIgnoreCase(recallUidFromExtra)) {
                if (IMGlobalVariable.getCurrentUri().equals(recallUidFromExtra)) {
                    String tip = context.getString(R.string.im_chat_admin_yout_recall_other);
                    return Observable.just(Pair.create(true, tip));
                }
                return getGroupRecallByAdmin(context, recallUidFromExtra, message, conversation);
            } else {
                return getRecallByOther(context, message);
            }
        }

        // Other conversation types produce no recall tip.
        return Observable.empty();
    }

    /**
     * Returns null for non-group messages; for group messages it reads the conversation's chatter
     * URI as the group id.
     */
    private static String getGidFromMsg(ISDPMessage message) {
        String gid = null;
        if (MessageUtils.isGroupMessage(message)) {
            gid = _IMManager.instance.getConversation(message.getConversationId()).getChatterURI();
        }
        return gid;
    }

    /**
     * 他人撤回消息的Tip
     */
    private static Observable<Pair<Boolean, CharSequence>> getRecallByOther(final Context context, final ISDPMessage message) {
        // Tip for a message recalled by its own sender, naming the sender by nickname or, if that
        // is empty, by uid.
        return MessageNameHelper.getName(message)
                .map(new Func1<CharSequence, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(CharSequence nickName) {
                        String sender = message.getSender();
                        if (TextUtils.isEmpty(nickName)) {
                            nickName = sender;
                        }
                        return Pair.create(true, context.getString(R.string.im_chat_recall_other, nickName));
                    }
                });
    }

    private static Observable<Pair<Boolean, CharSequence>> getGroupRecallByAdmin(final Context context, final String recallerUid, final ISDPMessage message, final IConversation conversation) {
        // The name lookup targets the recaller, not the message sender, and its cache type comes
        // from the recaller's URI.
        ContactCacheType contactCacheType = CommonUtils.getContactCacheTypeFromUri(recallerUid);

        Observable<CharSequence> senderNameObservable = ContactCacheManagerProxy.getInstance().getDisplayName(contactCacheType, recallerUid);

        // For a person recaller in a group, the group-member name stream with an update listener
        // replaces the cache name.
        if (MessageUtils.isGroupMessage(message) && contactCacheType == ContactCacheType.USER) {
            String gidStr = getGidFromMsg(message);

            senderNameObservable = GroupMemberNickHelperProxy.getGroupMemberNameObsWithUpdateListener(gidStr, recallerUid);
        }

        // Looks up the recaller's group role off the main thread. A missing group, a missing
        // member, a role id of zero or less, or an unknown role all emit null, meaning "no role".
        // A parse or lookup exception goes to onError.
        Observable<RoleInfo> roleObservable = Observable.<RoleInfo>create(new Observable.OnSubscribe<RoleInfo>() {
            @Override
            public void call(Subscriber<? super RoleInfo> subscriber) {
                try {
                    Group group = MyGroups.INSTANCE.getLocalGroupByGid(Long.parseLong(conversation.getChatterURI()));
                    if (group == null) {
                        subscriber.onNext(null);
                        return;
                    }

                    GroupMember groupMemberByUid = group.getGroupMemberByUid(recallerUid);
                    if (groupMemberByUid == null || groupMemberByUid.getRoleId() <= 0) {
                        subscriber.onNext(null);
                        return;
                    }

                    RoleInfo roleInfo = GroupRoleManager.INSTANCE.getRoleById(context, String.valueOf(group.getGid()), groupMemberByUid.getRoleId());
                    if (roleInfo == null) {
                        subscriber.onNext(null);
                        return;
                    }

                    subscriber.onNext(roleInfo);
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread());


        // Without a role the tip is the admin-recall text with the recaller's name. With a role,
        // the role name is prepended, e.g. role "Owner" and name "Ann" give "Owner" followed by
        // the formatted tip.
        return Observable.combineLatest(senderNameObservable, roleObservable, new Func2<CharSequence, RoleInfo, Pair<Boolean, CharSequence>>() {
            @Override
            public Pair<Boolean, CharSequence> call(CharSequence nickName, RoleInfo role) {
                Pair<Boolean, CharSequence> charSequence;
                if (role == null) {
                    charSequence = Pair.create(true, context.getString(R.string.im_chat_admin_recall_other, nickName));
                } else {
                    StringBuilder charSequenceBuilder = new StringBuilder(role.getName());
                    charSequence = Pair.create(true, charSequenceBuilder.append(context.getString(R.string.im_chat_admin_recall_other, nickName)));
                }
                return charSequence;
            }
        });
    }


    /**
     * 获取消息发送人的联系人缓存类型
     */
    public static ContactCacheType getContactCacheType(ISDPMessage message) {
        // Maps the sender's entity type to a cache type: ANONYMOUS stays anonymous, PERSON and any
        // unlisted type become USER, the five agent kinds become AGENT and PUBLIC_NUMBER becomes
        // PSP.
        ContactCacheType contactCacheType;
        switch (MessageEntity.getType(message.getSender())) {
            case ANONYMOUS:
                contactCacheType = ContactCacheType.ANONYMOUS;
                break;
            case PERSON:
                contactCacheType = ContactCacheType.USER;
                break;
            case GROUP_AGENT:
            case PSP_AGENT:
            case FILE_ASSISTANT:
            case APP_AGENT:
            case FRIEND_AGENT:
                contactCacheType = ContactCacheType.AGENT;
                break;
            case PUBLIC_NUMBER:
                contactCacheType = ContactCacheType.PSP;
                break;
            default:
                contactCacheType = ContactCacheType.USER;
                break;
        }
        return contactCacheType;
    }

    /**
     * A single "" item rather than an empty stream, because combineLatest emits nothing if any
     * source completes without emitting.
     */
    private static Observable<CharSequence> emptyChar() {
        return Observable.just("");
    }

    /**
     * The one method subclasses must supply; the default getContentObservable calls it once per
     * chain assembly and marks its result successful.
     */
    protected abstract CharSequence getContent(Context context, ISDPMessage message);
}
