package com.nd.sdp.im.transportlayer.codec;

import com.google.protobuf.ByteString;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.net.packet.HeartbeatPacket;
import com.nd.sdp.net.packet.PacketHeader;
import com.nd.sdp.net.session.Session2;

/**
 * One received frame and, after parsing, one of the request or response messages it carries.
 * Operation 1 is a request or notification from the server, 2 a response, 3 a heartbeat request
 * and 4 a heartbeat response.
 */
public class MsgData implements HeartbeatPacket {

    public static final int OP_REQUEST = 1;
    public static final int OP_RESPONSE = 2;
    public static final int OP_HEARTBEAT_REQUEST = 3;
    public static final int OP_HEARTBEAT_RESPONSE = 4;

    private int op;
    private int contentLength;
    private PacketHeader header;
    private byte[] body;

    private int seq;
    private int methodId;
    private int statusCode;
    private String errMsg = "";
    private ByteString data;
    private Uri fromUri;

    private long sessionID;
    private Session2 session;

    @Override
    public boolean isHeartBeatRequest() {
        return op == OP_HEARTBEAT_REQUEST;
    }

    @Override
    public boolean isHeartBeatResponse() {
        return op == OP_HEARTBEAT_RESPONSE;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public PacketHeader getHeader() {
        return header;
    }

    public void setHeader(PacketHeader header) {
        this.header = header;
    }

    /**
     * The frame body: the encoded {@code Package.Body}.
     */
    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getMethodId() {
        return methodId;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    /**
     * 200 on success, otherwise the server's error code.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * The payload of the request or response message.
     */
    public ByteString getData() {
        return data;
    }

    public void setData(ByteString data) {
        this.data = data;
    }

    public Uri getFromUri() {
        return fromUri;
    }

    public void setFromUri(Uri fromUri) {
        this.fromUri = fromUri;
    }

    /**
     * The conversation named by the sender URI, "" when there is none.
     */
    public String getConversationId() {
        return PacketHelper.getConversationID(fromUri);
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public Session2 getSession() {
        return session;
    }

    public void setSession(Session2 session) {
        this.session = session;
    }
}
