/*
 * Fills gaps in the local inbox once both a login time and the server's starting inbox id have
 * been supplied: it compares that id with the stored inbox rows and queues page requests for the
 * missing id ranges. Each finished request comes back through continueCompleteMessages, which
 * either queues the next page or ends the run when replies reach the id saved by the previous
 * clean run, leave the time window, or no pages remain. notifyCompleteFinished then waits for
 * message consumer 3 to drain before onCompleteFinished sets the finished state, prunes old inbox
 * rows, notifies listeners and saves the trace. The fields below carry a run's state between these
 * calls.
 */
package com.nd.android.coresdk.message.messageComplete;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.consumer.LastEmptyPackage;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.consumer.MessageProducerConsumer;
import com.nd.android.coresdk.message.messageComplete.request.CompleteRequest;
import com.nd.android.coresdk.message.messageComplete.request.CompleteRequestProducerConsumer;
import com.nd.android.coresdk.message.pool.UnknownMessagePool;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.services.CoreQueryService;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;

public enum MessageCompleteManager
{
    INSTANCE;

    public static final String KEY_COMPLETE_DURATION = "COMPLETE_DURATION";
    public static final String KEY_LAST_MAX_INBOX_ID = "maxInboxIdLastTime";
    public static final int MAX_REQUEST_COUNT = 3;     // 最多请求次数
    public static final int MAX_GET_READ_CURSOR_COUNT = 150;   // 对于未读的会话，最多一次拉150个read cursor

    /**
     * Durations are in seconds, matching loginTime, which initTrace multiplies by 1000 for a Date;
     * MIN_COMPLETE_DURATION is the default when KEY_COMPLETE_DURATION has not been stored.
     */
    public static  long MIN_COMPLETE_DURATION = 60 * 60 * 24 * 2; // 默认补偿2天前至今的最新消息
    public static  long MAX_COMPLETE_DURATION = 60 * 60 * 24 * 180; // 默认补偿180天前至今的最新消息
    // 补偿结束标记
    private volatile boolean completeFinished = true;
    /**
     * Accumulates one run's progress text; saveTrace writes it to the trace store and empties it,
     * and initTrace wraps any unsaved text left from an earlier run.
     */
    private StringBuffer trace = new StringBuffer();

    private long loginTime;
    private long startInboxId;
    /**
     * The start inbox id saved under KEY_LAST_MAX_INBOX_ID after a run with no failures or unknown
     * messages; reaching it means everything older is already stored.
     */
    private long lastMaxInboxId;

    /**
     * Top id of the next 100-id page continueCompleteMessages may queue; 0 or below means no
     * open-ended page is left.
     */
    private long nextRequestInboxId = 0;    // 下一次从此处开始请求
    private CompleteRequestProducerConsumer requestProducerConsumer;
    private long completeDuration;  // 补偿消息的时间段

    /**
     * Set by notifyFailed and cleared when a run starts; while true, the run's start id is not
     * saved as lastMaxInboxId.
     */
    private volatile boolean failed;
    private List<MessageCompleteListener> listeners = new ArrayList<MessageCompleteListener>();
    private Subscription initSubscription;
    private Subscription missedMessageSubscription;

    /**
     * Both subjects feed the zip built in initSubscriptions; they and initSubscription are
     * replaced under lock and dropped when a run finishes.
     */
    private BehaviorSubject<Long> startInboxIdSubject;
    private BehaviorSubject<Void> loginSubject;
    /**
     * Guards the subjects, initSubscription, loginTime and startInboxId shared by the two setters
     * and onCompleteFinished.
     */
    private final Object lock = new Object();
    private long startTimeMillis;

    MessageCompleteManager()
    {
        // Listeners come from the service loader once, when the enum instance is created; this
        // code adds none later.
        listeners.addAll(ServiceLoaderUtils.getFromServiceLoader(MessageCompleteListener.class));
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    public void setLoginTime(long loginTime)
    {
        TransportLogUtils.UploadLogI("MessageCompleteManager", "setLoginTime:" + loginTime);
        // A login time of zero or below is ignored entirely: no status change, no subscription and
        // no emission.
        if (loginTime > 0)
        {
            beginComplete();
            BehaviorSubject<Void> subject;
            synchronized (lock)
            {
                // The subscription is rebuilt after onCompleteFinished has cleared it, so each new
                // run gets fresh subjects.
                if (initSubscription == null)
                {
                    initSubscriptions();
                }

                this.loginTime = loginTime;
                subject = loginSubject;
            }
            // Emits after leaving the lock, so the completion work the zip may start from here
            // does not run while lock is held.
            subject.onNext(null);
        }
    }

    public void setStartInboxId(long startInboxId)
    {
        TransportLogUtils.UploadLogI("MessageCompleteManager", "setStartInboxId: " + startInboxId);
        BehaviorSubject<Long> subject;
        synchronized (lock)
        {
            if (initSubscription == null)
            {
                initSubscriptions();
            }
            this.startInboxId = startInboxId;
            initTrace();
            appendTrace(",setStartInboxId:" + startInboxId);
            startTimeMillis = System.currentTimeMillis();
            subject = startInboxIdSubject;
        }
        // As in setLoginTime, the value is pushed outside the lock; the zip fires only once a
        // login signal has also been pushed.
        subject.onNext(startInboxId);
    }

    /**
     * If loginTime is still 0, the trace only records that the start id arrived first; otherwise
     * leftover text from a run that never reached saveTrace is wrapped in brackets inside the new
     * header rather than lost.
     */
    private void initTrace() {
        if(0 == loginTime) {
            trace = new StringBuffer("init complete on " + System.currentTimeMillis()+",set start inbox id before set login time.");
        } else {
            Date date = new Date(loginTime * 1000);
            if (trace.length() > 0) {
                String lastTrace = trace.toString();
                trace = new StringBuffer("init complete on " + date.toLocaleString() + ".last trace not finished 【").append(lastTrace).append("】");
            } else {
                trace = new StringBuffer("init complete on " + date.toLocaleString() + ".");
            }
        }
    }

    private void initSubscriptions()
    {
        // A still-live earlier zip is unsubscribed before its subjects are replaced.
        if (initSubscription != null && !initSubscription.isUnsubscribed())
        {
            initSubscription.unsubscribe();
        }

        TransportLogUtils.UploadLogI("MessageCompleteManager", "initSubscription");
        loginSubject = BehaviorSubject.create();
        startInboxIdSubject = BehaviorSubject.create();
        // zip pairs the nth start id with the nth login signal, so a run starts only when both
        // setters have fired, in either order; a second start id without a new login waits for its
        // partner.
        initSubscription = Observable.zip(startInboxIdSubject, loginSubject, new Func2<Long, Void, Long>()
                {
                    {
                        if (Boolean.FALSE)
                        {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Long call(Long startInboxId, Void aVoid)
                    {
                        TransportLogUtils.UploadLogI("MessageCompleteManager", "observable start:" + startInboxId);
                        return startInboxId;
                    }
                }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Long>()
                {
                    {
                        if (Boolean.FALSE)
                        {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // An error only records the message and saves the trace; completeFinished
                        // is left as it was.
                        e.printStackTrace();
                        appendTrace(e.getMessage());
                        saveTrace();
                    }

                    @Override
                    public void onNext(Long inboxId)
                    {
                        // The onCompleted called here is the empty local method; it does not end
                        // the zip subscription, which stays live until onCompleteFinished or
                        // initSubscriptions drops it.
                        startCompleteMessages(inboxId);
                        onCompleted();
                    }
                });
    }

    private void startCompleteMessages(long startInboxId)
    {
        // Resets both flags so the new run is not taken for one already finished or failed.
        completeFinished = false;
        failed = false;

        TransportLogUtils.UploadLogI("MessageCompleteManager", "pending startCompleteMessages:" + startInboxId);
        // A start id below 1 means there is nothing to fetch, so the run ends at once through
        // notifyCompleteFinished.
        if (startInboxId < 1)
        {
            appendTrace(",no need complete");
            notifyCompleteFinished();
            return;
        }
        completeDuration = IMSharedPreferenceUtils.getLong(KEY_COMPLETE_DURATION, MIN_COMPLETE_DURATION);
        lastMaxInboxId = IMSharedPreferenceUtils.getLong(KEY_LAST_MAX_INBOX_ID);

        // The server's start id equals the one saved after the last clean run, so no new inbox ids
        // exist since then.
        if (lastMaxInboxId == startInboxId)
        {
            TransportLogUtils.UploadLogI("MessageCompleteManager", "local max inboxId is " + lastMaxInboxId
                    + ", all messages are completed");
            appendTrace(",local max inboxId is " + lastMaxInboxId + ", all messages are completed");
            notifyCompleteFinished();
            return;
        }
        requestMissedMessages(startInboxId, completeDuration);
    }

    private void requestMissedMessages(long startInboxId, long completeDuration)
    {
        // maxTime is the earliest message time the window covers: with loginTime 1,000,000 and the
        // default 172,800 it is 827,200; local rows at or after it, capped at startInboxId, show
        // which ids are already held, and endItem is a row older than the window.
        long maxTime = this.loginTime - completeDuration;
        // 查看本地是否已经有部分消息
        List<InboxItem> igList = InboxDbOperator.getItemsAfter(maxTime, startInboxId);
        InboxItem endItem = InboxDbOperator.getItemBefore(maxTime);
        List<CompleteRequest> requestList = buildRequests(startInboxId, igList, endItem);

        // 构建静态请求
        if (requestList.isEmpty())
        {
            // The list is empty only when local rows exist, have no gaps down from startInboxId
            // and the tail needs no request, so the run ends without any server call.
            missedMessageSubscription = null;
            appendTrace(",no missed message");
            notifyCompleteFinished();
        }
        else
        {
            // A fresh queue for this run; continueCompleteMessages and notifyFailed later reduce
            // its request count as replies arrive.
            requestProducerConsumer = new CompleteRequestProducerConsumer();
            for (CompleteRequest request : requestList)
            {
                requestProducerConsumer.put(request);
            }
        }
    }

    /**
     * 根据本地数据构建请求
     *
     * @param maxInboxId 服务端最大的inboxId
     * @param igList     本地已有的inboxId列表
     * @param endItem    结束的item
     */

    private List<CompleteRequest> buildRequests(long maxInboxId, List<InboxItem> igList, InboxItem endItem)
    {
        List<CompleteRequest> rquestList = new ArrayList<CompleteRequest>();
        // Reset so that a previous run's page position never carries over; only the empty-local
        // and no-endItem branches set it again.
        nextRequestInboxId = 0;
        // With nothing local and maxInboxId 1000, three pages start at 1000, 900 and 800, each of
        // 100, and nextRequestInboxId becomes 700 for continueCompleteMessages.
        if (igList.isEmpty())   //本地无此段数据
        {
            for (int i = 0; i < MAX_REQUEST_COUNT; i++)
            {
                CompleteRequest request = new CompleteRequest(maxInboxId - i * 100, 100);
                rquestList.add(request);
            }

            nextRequestInboxId = maxInboxId - 100 * 3;
        }
        else
        {
            //此段数据中断开了一段数据
            Iterator<InboxItem> iterator = igList.iterator();
            // 结束位置
            long end = maxInboxId + 1;
            // end starts one above maxInboxId, so a local row equal to maxInboxId counts as no
            // gap; for maxInboxId 1000 and local ids 995 then 990, the requests are (1000, 5) and
            // (994, 4), covering the ids strictly between.
            while (iterator.hasNext())
            {
                long inboxId = iterator.next().getInboxId();
                if (end - inboxId > 1)  // 当前的相差超过1， 表示有一段需要补偿, 则请求这一段数据
                {
                    long start = end - 1;
                    long count = start - inboxId;
                    // Gaps larger than 100 are split into full pages from the top; a count of 250
                    // becomes 100, 100 and a final 50.
                    while (count > 100)
                    {
                        CompleteRequest request = new CompleteRequest(start, 100);
                        rquestList.add(request);
                        start -= 100;
                        count -= 100;
                    }

                    CompleteRequest request = new CompleteRequest(start, (int) count);
                    rquestList.add(request);
                }
                end = inboxId;
            }

            // With no row older than the window, a single 100-id page below the lowest local id is
            // queued only when its start is above 1, and the loop exits after one pass; a lowest
            // id of 990 queues (989, 100) and sets nextRequestInboxId to 889.
            if (endItem == null)
            {
                long start = end - 1;
                while (start > 1)
                {
                    CompleteRequest request = new CompleteRequest(start, 100);
                    rquestList.add(request);
                    nextRequestInboxId = start - 100;
                    break;
                }
            }
            else
            {
                // With an older row, pages start at end itself and run down to that row; a lowest
                // local id of 990 and endItem 700 give (990, 100), (890, 100) and (790, 90), and a
                // count of 1 or less queues nothing.
                long start = end;
                long count = start - endItem.getInboxId();
                if (count > 1)
                {
                    while (count > 100)
                    {
                        CompleteRequest request = new CompleteRequest(start, 100);
                        rquestList.add(request);
                        start -= 100;
                        count -= 100;
                    }

                    CompleteRequest request = new CompleteRequest(start, (int) count);
                    rquestList.add(request);
                }
            }
        }

        return rquestList;
    }

    private boolean isTimePassed(long minTime)
    {
        // True once the message is at least completeDuration seconds older than the login time;
        // with loginTime 1,000,000 and 172,800, a converted time of 820,000 gives 180,000 and ends
        // the run.
        long timePassed = this.loginTime - minTime;
        TransportLogUtils.UploadLogI("MessageCompleteManager", "timePassed:" + timePassed);
        return timePassed >= completeDuration;
    }

    /**
     * @param minInboxId 本次请求返回的最小inboxId
     * @param msgTime    该消息的时间
     */
    public void continueCompleteMessages(long minInboxId, long msgTime)
    {
        TransportLogUtils.UploadLogI("MessageCompleteManager", "pending continueCompleteMessages:" + minInboxId
                + ",time:" + msgTime);

        appendTrace(",complete messages request finished,last =" + minInboxId + " time = " + msgTime);

        // Without a queue no request run was built, so the reply is only logged.
        if (requestProducerConsumer == null)
        {
            // 已经完成，不需要再请求
            TransportLogUtils.UploadLogI("MessageCompleteManager", "continueCompleteMessages: stop by mRequestProducerConsumer is null");
            return;
        }

        //表示一次请求已结束，减小计数
        requestProducerConsumer.reduceRequest();

        // Long.MAX_VALUE marks, per the log text, a null list from the server; the run ends
        // instead of retrying.
        if (minInboxId == Long.MAX_VALUE)
        {
            TransportLogUtils.UploadLogI("MessageCompleteManager", "continueCompleteMessages: "
                    + "get inbox messages error,im server response a null list,complete finished");
            appendTrace("," + "get inbox messages error,im server response a null list,complete finished");
            notifyCompleteFinished();
        }
        else if (minInboxId <= lastMaxInboxId)
        {
            // Replies have reached ids stored by the last clean run, so everything older is
            // already local.
            String msg = "local max inboxId is " + lastMaxInboxId + ", all messages are completed";
            TransportLogUtils.UploadLogI("MessageCompleteManager", "continueCompleteMessages: " + msg);
            appendTrace("," + msg);
            notifyCompleteFinished();
        }
        else if (isTimePassed(IMSDKMessageUtils.translateMsgTime(msgTime)))
        {
            appendTrace("," + "time expired");
            TransportLogUtils.UploadLogI("MessageCompleteManager", "continueCompleteMessages: " + "time expired");
            requestProducerConsumer.setMinInboxId(minInboxId);

            notifyCompleteFinished();
        }
        else
        {
            // Paging continues 100 ids at a time from nextRequestInboxId, e.g. 700 then 600, while
            // replies stay inside the window and above lastMaxInboxId; once it drops to 0 or below
            // no further pages are queued.
            if (nextRequestInboxId > 0)
            {
                CompleteRequest request = new CompleteRequest(nextRequestInboxId, 100);
                TransportLogUtils.UploadLogI("MessageCompleteManager", "continueCompleteMessages: " + request);
                nextRequestInboxId -= 100;

                if (requestProducerConsumer != null)
                {
                    requestProducerConsumer.put(request);
                }
            }
            else
            {
                // 当前请求队列已空，同时又没有下一个请求，表示已经没有需要请求的了
                if (requestProducerConsumer.isEmpty())
                {
                    TransportLogUtils.UploadLogI("MessageCompleteManager", "notify finish by empty request ");
                    notifyCompleteFinished();
                }

            }
        }
    }

    public boolean isCompleteFinished()
    {
        return completeFinished;
    }

    private void beginComplete()
    {
        completeFinished = false;
        MessageDispatcher.instance.onIMConnectionStatusChanged(3);
    }

    private void putFinishPackage()
    {
        // If consumer 3 refuses the end marker, the run is finished at once instead of waiting on
        // it.
        if (!MessageProcessorFactory.getInstance().getConsumer(3)
                .put(new LastEmptyPackage("onCompleteMessagesReceived")))
        {
            TransportLogUtils.UploadLogI("MessageCompleteManager", "putRequestFinishPackage false");
            onCompleteFinished();
        }
    }

    private Subscription allConsumedSubscription;

    /**
     * Synchronized on the instance like onCompleteFinished; the first check makes repeat calls
     * return early once the run is finished.
     */
    public synchronized void notifyCompleteFinished()
    {
        TransportLogUtils.UploadLogI("MessageCompleteManager", "notifyCompleteFinished thread:" + Thread.currentThread().getId());
        if (isCompleteFinished())
        {
            TransportLogUtils.UploadLogI("MessageCompleteManager",
                    "notifyCompleteFinished aleady finish");
            return;
        }

        // No queue was ever built, so nothing was requested and there is nothing to wait for.
        if (requestProducerConsumer == null)
        {
            TransportLogUtils.UploadLogI(
                    "MessageCompleteManager",
                    "notifyCompleteFinished mRequestProducerConsumer == null onCompleteFinished");
            onCompleteFinished();
            return;
        }

        // The end marker goes in only when every queued request is gone; otherwise the drain
        // subscription below still waits.
        if (requestProducerConsumer.isEmpty())
        {
            // 请求列表都请求完了，放入结束包
            TransportLogUtils.UploadLogI("MessageCompleteManager",
                    "notifyCompleteFinished (mRequestProducerConsumer.isEmpty() putRequestFinishPackage");
            putFinishPackage();
        }
        final MessageProducerConsumer consumer = MessageProcessorFactory.getInstance().getConsumer(3);
        // Only one drain subscription is kept; a call while it is live only logs.
        if (!RxJavaUtils.isSubscribed(allConsumedSubscription))
        {
            TransportLogUtils.UploadLogI("MessageCompleteManager", "notifyCompleteFinished: consumer.getAllConsumedObservable");
            // The three-minute timeout arrives as onError, which forces the finish so a consumer
            // that never drains cannot hold the run open.
            allConsumedSubscription = consumer.getAllConsumedObservable().timeout(3, TimeUnit.MINUTES)
                    .subscribe(new Subscriber<Boolean>()
                    {
                        {
                            if (Boolean.FALSE)
                            {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted()
                        {
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            e.printStackTrace();
                            TransportLogUtils.UploadLogI("MessageCompleteManager", "notifyCompleteFinished: onError class:" + e.getClass().getSimpleName() + " error:" + e.getMessage());
                            // onError时，强制结束
                            onCompleteFinished();
                        }

                        @Override
                        public void onNext(Boolean received)
                        {
                            TransportLogUtils.UploadLogI("MessageCompleteManager", "notifyCompleteFinished: received = "
                                    + received);
                            // A false value is ignored here and leaves the run unfinished.
                            if (received)
                            {
                                long totalUsedTime = System.currentTimeMillis() - MessageCompleteManager.this.startTimeMillis;
                                onCompleteFinished();
                                int unknownMessageCount = UnknownMessagePool.getInstance().getUnknownMessageCount();
                                if (requestProducerConsumer != null)
                                {
                                    requestProducerConsumer.destroy();
                                    TransportLogUtils.UploadLogI("MessageCompleteManager", "notifyCompleteFinished: total used:" + totalUsedTime + ",consumer.isEmpty():" + consumer.isEmpty() + ",unknownMessageCount:" + unknownMessageCount);
                                }
                                // Read cursors are fetched only when the consumer is drained and
                                // no unknown messages are pooled; a run with no saved max id asks
                                // for every conversation, later runs only for those with unread
                                // messages.
                                if(consumer.isEmpty() && unknownMessageCount <= 0) {
                                    List<String> conversationIdList;
                                    if (lastMaxInboxId == 0) {
                                        conversationIdList = ConversationDbOperator.getAllConversationId();
                                    } else {
                                        conversationIdList = ConversationDbOperator.getAllConversationWithUnreadMessage();
                                    }

                                    if (!conversationIdList.isEmpty()) {
                                        fetchReadCursors(conversationIdList);
                                    }
                                }


                                // 仅在没有失败的请求时才记录本次的最大inboxId
                                if(lastMaxInboxId < startInboxId && unknownMessageCount <= 0 && !failed) {
                                    // The saved id only moves up, and only after a run without
                                    // failures or unknown messages, so a later run that reaches it
                                    // can stop early in startCompleteMessages or
                                    // continueCompleteMessages.
                                    TransportLogUtils.UploadLogI("MessageCompleteManager", "notifyCompleteFinished: saveMaxInboxIdThisTime: " + startInboxId + ",last time:" + lastMaxInboxId);
                                    IMSharedPreferenceUtils.saveLong(KEY_LAST_MAX_INBOX_ID, startInboxId);
                                    lastMaxInboxId = startInboxId;
                                }
                            }
                        }
                    });
        }
        else
        {
            TransportLogUtils.UploadLogI("MessageCompleteManager", "notifyCompleteFinished: RxJavaUtils.isSubscribed(mAllConsumedSubscription)");
        }
    }

    public void notifyFailed()
    {
        // A failed request still counts as finished on the queue, but it marks the run so its
        // start id is not saved.
        failed = true;
        if (requestProducerConsumer != null)
        {
            requestProducerConsumer.reduceRequest();
        }
    }

    private synchronized void onCompleteFinished()
    {
        TransportLogUtils.UploadLogI("MessageCompleteManager", "onCompleteFinished");
        // The completeFinished guard makes the side effects below happen once per run.
        if (!isCompleteFinished())
        {
            TransportLogUtils.UploadLogI("MessageCompleteManager", "onCompleteFinished set finished");
            completeFinished = true;

            // 删除 长时间以前的 inbox id
            if (loginTime > 0)
            {
                // 15552000 equals 60*60*24*180, the value of MAX_COMPLETE_DURATION; inbox rows
                // older than that before the login time are deleted.
                InboxDbOperator.deleteInboxBefore(loginTime - 15552000L);
            }

            MessageDispatcher.instance.onIMConnectionStatusChanged(1);
            ConversationManager manager = Instance.get(ConversationManager.class);
            manager.getPartnerReadCursorBatch();

            appendTrace(",notifyCompleteFinished");

            synchronized (lock)
            {
                // Dropping the zip and both subjects makes the next setLoginTime or
                // setStartInboxId build new ones, so the behavior subjects cannot replay stale
                // values into the next run.
                if (RxJavaUtils.isSubscribed(initSubscription))
                {
                    initSubscription.unsubscribe();
                    loginSubject.onCompleted();
                    startInboxIdSubject.onCompleted();
                    initSubscription = null;
                    loginSubject = null;
                    startInboxIdSubject = null;
                }
            }

            for (MessageCompleteListener listener : listeners)
            {
                listener.onMessageCompleteFinish();
            }
            // Saving also clears the trace, so initTrace for the next run starts from an empty
            // buffer.
            saveTrace();
        }
        else
        {
            TransportLogUtils.UploadLogI("MessageCompleteManager", "onCompleteFinished is already finish");
        }
    }

    private void appendTrace(String msg) {
        trace.append(msg);
    }

    private void saveTrace()
    {
        TraceDbOperator.saveTrace(trace.toString());
        trace.setLength(0);
    }


    public void onDisconnect()
    {
        TransportLogUtils.UploadLogI("MessageCompleteManager", "onDisconnect");
        if (requestProducerConsumer != null) {
            requestProducerConsumer.destroy();
        }
        RxJavaUtils.doUnsubscribe(allConsumedSubscription);
        RxJavaUtils.doUnsubscribe(missedMessageSubscription);
        // The run is marked finished without going through onCompleteFinished, so listeners are
        // not called, the zip subscription is kept, and later notifyCompleteFinished calls return
        // early.
        completeFinished = true;
        TransportLogUtils.UploadLogI("MessageCompleteManager", "onDisconnect: doUnsubscribe");
    }

    /**
     * Sends the ids in batches of at most 150, recursing on the rest; 320 ids go as 150, 150 and
     * 20, each batch a new list rather than a view of the caller's list.
     */
    private void fetchReadCursors(List<String> conversationIdList) {
        final ArrayList<String> batch = new ArrayList<String>();
        final CoreQueryService coreQueryService = IMCore.instance.getQueryService();

        if(conversationIdList.size() > MAX_GET_READ_CURSOR_COUNT) {
            batch.addAll(conversationIdList.subList(0, MAX_GET_READ_CURSOR_COUNT));
            coreQueryService.getConvReadCursorBatch(batch);
            fetchReadCursors(conversationIdList.subList(MAX_GET_READ_CURSOR_COUNT, conversationIdList.size()));
        } else {
            batch.addAll(conversationIdList);
            coreQueryService.getConvReadCursorBatch(batch);
        }
    }
}
