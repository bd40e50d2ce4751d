/*
 * Turns each IMessageTransportOperator request into the matching send packet and hands it to the
 * connection operator obtained from TransportLayerInnerFactory. Almost every method wraps that
 * work in a Runnable on the shared ImThreadPool executor. Those methods return at once, and the
 * packet is built and sent later on a worker thread. sendLogoutMessage and unbindPush are the
 * exceptions: they build and send on the caller's thread. deleteSendingMessage sends nothing and
 * instead removes the message from the inner pending packet pool. ackMessage also needs a numeric
 * session id, read from the transport manager's current URI, before it can build its packet.
 */
package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.AckMessagePacket;
import com.nd.sdp.im.transportlayer.packet.send.BindPushPacket;
import com.nd.sdp.im.transportlayer.packet.send.BurnAfterReadPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetConvMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetConvMsgReceiptSummaryPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetConvReadCursorBatchPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetInboxMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetMaxReadConvMsgIDPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetPartnerReadCursorBatchPacket;
import com.nd.sdp.im.transportlayer.packet.send.LoginConvPacket;
import com.nd.sdp.im.transportlayer.packet.send.LogoutConvPacket;
import com.nd.sdp.im.transportlayer.packet.send.LogoutPacket;
import com.nd.sdp.im.transportlayer.packet.send.MarkConvMsgDeliveredPacket;
import com.nd.sdp.im.transportlayer.packet.send.MarkReadConvMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.QuerySelfLoginDetailPacket;
import com.nd.sdp.im.transportlayer.packet.send.QueryUserOnlineInfoPacket;
import com.nd.sdp.im.transportlayer.packet.send.RecallMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.im.transportlayer.packet.send.SendConvMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.SubscribeConvOnlineStatusPacket;
import com.nd.sdp.im.transportlayer.packet.send.UnbindPushPacket;
import com.nd.sdp.im.transportlayer.packet.send.UpdateMessageFlagPacket;
import com.nd.sdp.transport.executor.ImThreadPool;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class SDPMessageTransportOperator implements IMessageTransportOperator {

    /**
     * Fetched once in the constructor, so every task this instance submits goes to the same
     * executor that ImThreadPool hands out.
     */
    private ExecutorService executorService;

    public SDPMessageTransportOperator() {
        executorService = ImThreadPool.getInstance().getExecutor();
    }

    @Override
    public void sendMessage(final IMessage message) {
        // Only the message reference is captured here, so the packet is built from whatever state
        // the message has when the worker runs, not when sendMessage was called.
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                SDPBaseSendPacket packet = new SendConvMsgPacket(message);
                // Logging happens after the packet is built, so the trace line carries the
                // packet's sequence id next to the conversation id and message sequence, tying the
                // sent packet to its message.
                TransportLogUtils.UploadLogI("send-trace", "SDPMessageTransportOperator.sendMessage" +
                        " TPL_seqid:" + packet.getSeq() +
                        ",msg:[convid=" + message.getConversationId() +
                        ",msgseqid=" + message.getMsgSeq() + "]");
                // The connection operator is looked up through the factory on every run rather
                // than cached, so whichever operator is current at send time receives the packet.
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void sendMessage(final IMessage message, final List<ReceiptInfo> receiptInfos, final boolean receiptAll) {
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                // Same flow as the plain send, but the receipt list and the receiptAll flag also
                // go into the packet; a caller that keeps changing receiptInfos after this call
                // can race with this construction.
                SDPBaseSendPacket packet = new SendConvMsgPacket(message, receiptInfos, receiptAll);
                TransportLogUtils.UploadLogI("send-trace", "SDPMessageTransportOperator.sendMessage with receiptinfo" +
                        " TPL_seqid:" + packet.getSeq() +
                        ",msg:[convid=" + message.getConversationId() +
                        ",msgseqid=" + message.getMsgSeq() + "]");
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }
    
    @Override
    public void queryUserOnlineInfo(final List<String> uids) {
    	executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				// The uid list is passed through as given; nothing here checks it for null or
				// empty.
				QueryUserOnlineInfoPacket packet = new QueryUserOnlineInfoPacket(uids);
				TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
			}
		});
    }

    @Override
    public void sendLogoutMessage() {
        // Runs synchronously on the calling thread, so the packet has already been handed to the
        // connection operator by the time this method returns, unlike the queued methods.
        LogoutPacket packet = new LogoutPacket();
        TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
    }

    @Override
    public void ackMessage(final IMessage message) {
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                // The session id for the ack comes from the manager's current URI string; for
                // example "10086" gives 10086.
                ITransportLayerManager mgr = TransportLayerFactory.getInstance().getTransportManager();
                long sid = 0;
                // Any failure is caught and logged, leaving sid at 0; this includes a null or
                // non-numeric URI, which makes parseLong throw NumberFormatException.
                try {
                    sid = Long.parseLong(mgr.getCurrentURI());
                } catch (Throwable tr) {
                    TransportLogUtils.I("SDPMessageTransportOperator ackMessage error: " + (tr != null ? tr.getMessage() : ""));
                }

                // A sid of 0 means parsing failed or the URI really was zero, and negative values
                // are skipped as well; in every such case the ack is silently dropped, so "abc"
                // produces no packet at all.
                if (sid > 0) {
                    AckMessagePacket packet = new AckMessagePacket(sid, message);
                    TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
                }

            }
        });
    }

    @Override
    public void markReadConvMessage(final IMessage message) {
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                MarkReadConvMsgPacket packet = new MarkReadConvMsgPacket(message);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void getMaxReadConvMessageID(final IMessage message) {
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                GetMaxReadConvMsgIDPacket packet = new GetMaxReadConvMsgIDPacket(message);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void getConvHistoryMessage(final String convId, final long seqId, final int count, final int direction) {
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                // The paging arguments go into the packet unchanged; no range check on seqId,
                // count or direction is done here.
                GetConvMsgPacket packet = new GetConvMsgPacket(convId, seqId, count, direction);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void getConvReadCursorBatch(final List<String> convIds) {
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                // The id list is read by the packet constructor on the worker thread, so changes
                // the caller makes to it before the task runs are seen by the packet.
                GetConvReadCursorBatchPacket packet = new GetConvReadCursorBatchPacket(convIds);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });

    }

    @Override
    public void getInboxMessage(final long seqId, final int count) {
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                // Likewise, seqId and count are forwarded without validation.
                GetInboxMsgPacket packet = new GetInboxMsgPacket(seqId, count);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void recallMessage(final IMessage message) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                RecallMsgPacket packet = new RecallMsgPacket(message);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void updateMessageFlag(final IMessage message, final int flag) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The flag value is passed straight through; how it is encoded is up to the
                // packet, not this class.
                UpdateMessageFlagPacket packet = new UpdateMessageFlagPacket(message, flag);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void burnMessage(final IMessage message) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                BurnAfterReadPacket packet = new BurnAfterReadPacket(message);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

	@Override
	public void markDeliveredConvMessage(final String convId,final List<ConvMsgInfo> messageInfos) {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				MarkConvMsgDeliveredPacket packet = new MarkConvMsgDeliveredPacket(convId,messageInfos);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
			}
		});
	}

	@Override
	public void getConvMsgReceiptSummary(final String convId, final long[] msgIds) {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				// The msgIds array is read by the packet only when the task runs, so the caller
				// should not modify it after this call.
				GetConvMsgReceiptSummaryPacket packet = new GetConvMsgReceiptSummaryPacket(convId, msgIds);
				TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
			}
		});

	}

	@Override
	public void getPartnerReadCursorBatch(final List<PartnerInfo> partnerInfos) {
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				GetPartnerReadCursorBatchPacket packet = new GetPartnerReadCursorBatchPacket(partnerInfos);
				TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
			}
		});
		
		
	}

    @Override
    public void querySelfLoginDetail() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Takes no arguments; the packet's content is decided entirely by
                // QuerySelfLoginDetailPacket.
                QuerySelfLoginDetailPacket packet = new QuerySelfLoginDetailPacket();
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void deleteSendingMessage(final IMessage message) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike its neighbours, this task sends nothing to the connection operator; it
                // only asks the pending packet pool to delete the message.
                TransportLayerInnerFactory.getInstance().getPendingPacketPool().deleteMessage(message);
            }
        });
    }

    @Override
    public void loginChatRoomConv(final String message) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                LoginConvPacket loginConvPacket = new LoginConvPacket(message);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(loginConvPacket);
            }
        });
    }

    @Override
    public void logoutChatRoomConv(final String message) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                LogoutConvPacket logoutConvPacket = new LogoutConvPacket(message);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(logoutConvPacket);
            }
        });
    }

    @Override
    public void subscribeConvOnlineStatus(final String cid) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                SubscribeConvOnlineStatusPacket packet = new SubscribeConvOnlineStatusPacket(cid);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void bindPush(final String appId, final String token, final String channel) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // appId, token and channel all go into one packet; unbindPush below needs only the
                // token.
                BindPushPacket bindPushpacket = new BindPushPacket(appId, token, channel);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(bindPushpacket);
            }
        });
    }

    @Override
    public void unbindPush(final String token) {
        // Like sendLogoutMessage, this builds and sends on the caller's thread instead of the
        // executor, so the caller waits for as long as sendPacket takes.
        UnbindPushPacket unbindPushPacket = new UnbindPushPacket(token);
        TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(unbindPushPacket);
    }
}
