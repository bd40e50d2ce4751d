package standin;

import com.google.protobuf.ByteString;
import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.protobuf.rpc.UserAccess;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the IM server (the long connection of the IM core), on this machine's loopback.
 * It speaks the protocol the transport code frames and parses: an 8-byte header (flag 0x444E,
 * version, operation, body length, big-endian) and a protobuf {@code Package.Body}; operation 1
 * is a request, 2 a response, 3/4 a heartbeat request/answer. Requests: authentication (method
 * 12288, the user center access token in the auth data), logout (16386), sending a conversation
 * message (28720), the sender's recall of a message (28724), a member's query of a conversation's
 * history (28723: up to count kept messages from the message id asked, that one included, older
 * for direction 0, newer for 1), acknowledgements (20501), the user's missed messages (20502). A sent message
 * is kept in the conversation's history and delivered to every other member who is online (inbox
 * message arrived, 20480).
 * After authentication the user's missed messages follow as one batch (20481; messages are not
 * kept for users who are offline, so the batch is empty and says none remain): the IM core
 * answers it with its message completion, which the transport-only tests (no IM core) leave out
 * ({@link #noMissedMessagesBatch}).
 * Users and their tokens are added with {@link #addUser}, or the tokens are checked with the
 * user center stand-in ({@link #userCenter}); conversations with {@link #createConversation}, a
 * group's with its members as the group service's stand-in ({@link ImGroupStandIn}) keeps the group
 * ({@link #groupConversation}); no fixed answers.
 * Chat rooms: logging in to a chat-room conversation (28928) makes the user one of the room's
 * members (the answer says how many there are), logging out (28929) ends that; the other members
 * online are told of each (member login 28944, logout 28945), also when {@link #roomMemberJoins} /
 * {@link #roomMemberLeaves} stand for a user on another device. A chat room's messages go to the
 * users logged in to it.
 * Kick-off: a user who logs in again from another device (another device_info in the login
 * info) takes the place of the earlier connection, which is told it was kicked off (16400, the
 * kicker's device info); {@link #loginElsewhere} stands for such a login.
 */
public final class ImStandIn {

    public static final int FLAG = 0x444E;
    public static final int OP_REQUEST = 1;
    public static final int OP_RESPONSE = 2;
    public static final int OP_HEARTBEAT = 3;
    public static final int OP_HEARTBEAT_ACK = 4;

    public static final int METHOD_AUTH = 12288;
    public static final int METHOD_LOGOUT = 16386;
    public static final int METHOD_ACK = 20501;
    public static final int METHOD_GET_INBOX_MSG = 20502;
    public static final int METHOD_SEND_CONV_MSG = 28720;
    public static final int METHOD_RECALL_CONV_MSG = 28724;
    public static final int METHOD_GET_CONV_MSG = 28723;
    public static final int NOTIFY_INBOX_MSG_ARRIVED = 20480;
    public static final int METHOD_LOGIN_CONV = 28928;
    public static final int METHOD_LOGOUT_CONV = 28929;
    public static final int NOTIFY_CONV_MEMBER_LOGIN = 28944;
    public static final int NOTIFY_CONV_MEMBER_LOGOUT = 28945;
    public static final int NOTIFY_INBOX_MSG_ARRIVED_BATCH = 20481;
    public static final int NOTIFY_KICKED_OFFLINE = 16400;

    /** A message as the server keeps it. */
    public static final class Message {
        public final long msgId;
        public final long time;
        public final String convId;
        public final String sender;
        public final String content;

        Message(long msgId, long time, String convId, String sender, String content) {
            this.msgId = msgId;
            this.time = time;
            this.convId = convId;
            this.sender = sender;
            this.content = content;
        }
    }

    private final ServerSocket server;
    private volatile boolean missedBatch = true;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private volatile String userCenter;
    private final Map<String, Set<String>> members = new ConcurrentHashMap<>();
    private final Map<String, Integer> convTypes = new ConcurrentHashMap<>();
    private final Map<String, String> agents = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> roomMembers = new ConcurrentHashMap<>();
    private final Map<String, List<Message>> history = new ConcurrentHashMap<>();
    private final Map<String, Connection> online = new ConcurrentHashMap<>();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final Map<String, AtomicInteger> logins = new ConcurrentHashMap<>();
    private final AtomicInteger heartbeats = new AtomicInteger();
    private final AtomicInteger refusals = new AtomicInteger();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Set<Long> recalled = ConcurrentHashMap.newKeySet();
    private final AtomicLong clock = new AtomicLong();

    /**
     * A message's time as the core reads it: the seconds in the upper 32 bits, and a low part that
     * keeps two messages of one second apart (the core takes two messages of one time for one).
     */
    private long nextTime() {
        return clock.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis() / 1000 << 32));
    }

    /** The IM stand-in started last, while it runs: the group service's stand-in tells it of its groups. */
    private static volatile ImStandIn running;

    private ImStandIn() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "im-standin");
        accept.setDaemon(true);
        accept.start();
    }

    public static ImStandIn start() throws IOException {
        running = new ImStandIn();
        return running;
    }

    /** The IM stand-in started last and not stopped; null when there is none. */
    public static ImStandIn running() {
        return running;
    }

    public String host() {
        return server.getInetAddress().getHostAddress();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** A user and the access token the user center gave it. */
    public ImStandIn addUser(String uid, String accessToken) {
        tokens.put(uid, accessToken);
        return this;
    }

    /** A conversation of these users; its id. */
    public String createConversation(String... uids) {
        String convId = String.valueOf(ids.incrementAndGet());
        conversation(convId, uids);
        return convId;
    }

    /** A conversation under the id another service gave it (a group's), of these users. */
    public ImStandIn conversation(String convId, String... uids) {
        Set<String> set = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        Collections.addAll(set, uids);
        members.put(convId, set);
        history.put(convId, new CopyOnWriteArrayList<Message>());
        return this;
    }

    /**
     * A group's conversation (type 1) of these members now, as the group service makes the group and
     * its members join or leave it; its kept messages stay. Null members: the group is dismissed.
     */
    public ImStandIn groupConversation(String convId, Collection<String> uids) {
        if (uids == null) {
            members.remove(convId);
            return this;
        }
        Set<String> set = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        set.addAll(uids);
        members.put(convId, set);
        history.putIfAbsent(convId, new CopyOnWriteArrayList<Message>());
        return conversationType(convId, 1);
    }

    /**
     * The IM core's HTTP services on the stand-in server, under {@code base}: the entity group
     * service (ENTITY_GROUP_URL: a conversation's entity group, GET /groups?convid=, and the
     * content-service session of a group's files, POST /groups/{gid}/content/session) and the
     * core API (IM_CORE_API: a conversation's info with its members, GET /conversations/{id}) and
     * the agent service (AGENT_URL: an agent user, GET /agent/agents/users/{uri}) and the
     * conversation file service (IM_CONV_FILE_URL: base/convfile, the content-service token
     * for a file of a conversation it has, POST /conv/{id}/files/actions/get_token with biz, id, type)
     * and, under the entity group service's address (the core's CoreUrlConfig), the merged forward's
     * resource (POST /conversations/multi_messages: its rid).
     * A conversation's entity group id is its id.
     */
    public ImStandIn httpServices(StandInServer server, String base) {
        server.route(base + "/entity/conversations/multi_messages", r -> "POST".equals(r.method)
                ? "{\"rid\":\"" + java.util.UUID.randomUUID() + "\"}" : null);
        server.route(base + "/entity/groups/", r -> {
            String gid = r.path.replaceAll(".*/groups/([^/]+)/content/session$", "$1");
            return "{\"session\":\"" + java.util.UUID.randomUUID() + "\",\"file_path\":\"/im/" + gid + "\"}";
        });
        server.route(base + "/entity/groups", r -> {
            String convId = r.query.replaceAll(".*convid=([^&]*).*", "$1");
            return "{\"items\":[{\"gid\":\"" + convId + "\",\"convid\":\"" + convId + "\",\"grouptype\":0}]}";
        });
        server.route(base + "/core/conversations/", r -> {
            String convId = r.path.substring(r.path.lastIndexOf('/') + 1);
            Integer type = convTypes.get(convId);
            Set<String> uids = members.get(convId);
            return "{\"gid\":" + convId + ",\"conv_id\":\"" + convId + "\",\"conv_type\":" + (type == null ? 0 : type)
                    + ",\"members\":[" + (uids == null ? "" : "\"" + String.join("\",\"", uids) + "\"") + "]}";
        });
        server.route(base + "/agent/agents/users/", r -> {
            String uri = r.path.substring(r.path.lastIndexOf('/') + 1);
            String name = agents.get(uri);
            if (name == null) {
                r.status = 404;
                return "{\"code\":\"IM/AGENT_USER_NOT_EXIST\"}";
            }
            return "{\"uri\":\"" + uri + "\",\"agent\":\"ROBOT\",\"agentuser\":\"" + name + "\"}";
        });
        server.route(base + "/convfile/conv/", r -> {
            String convId = r.path.replaceAll(".*/conv/([^/]+)/files/actions/get_token$", "$1");
            if (!"POST".equals(r.method) || !members.containsKey(convId)) {
                r.status = 404;
                return "{\"code\":\"IM/CONVERSATION_NOT_FOUND\"}";
            }
            return "{\"token\":\"conv-" + convId + "\",\"policy\":\"standin\",\"date_time\":\"0\","
                    + "\"expire_at\":\"" + (System.currentTimeMillis() + 3600000) + "\"}";
        });
        return this;
    }

    /** An agent user (a robot) that the agent service (AGENT_URL: base/agent) knows by its uri. */
    public ImStandIn agentUser(String uri, String name) {
        agents.put(uri, name);
        return this;
    }

    /** The conversation's type as the server tells it with each message (0 P2P, 1 group). */
    public ImStandIn conversationType(String convId, int type) {
        convTypes.put(convId, type);
        return this;
    }

    public List<Message> history(String convId) {
        List<Message> list = history.get(convId);
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /**
     * A message that a member (who need not be connected) sends to the conversation with this
     * wire content: kept in the history and delivered to the other members online; its id.
     */
    public long deliver(String fromUid, String convId, String content) throws IOException {
        Message message = keep(fromUid, convId, content);
        for (String member : new LinkedHashSet<>(audience(convId))) {
            Connection c = online.get(member);
            if (!member.equals(fromUid) && c != null) {
                c.deliver(message, message.msgId, 0);
            }
        }
        return message.msgId;
    }

    /** A message that a member sent to the conversation earlier (delivered then): kept in the history only. */
    public Message keep(String fromUid, String convId, String content) {
        Message message = new Message(ids.incrementAndGet(), nextTime(), convId, fromUid, content);
        history.get(convId).add(message);
        return message;
    }

    /** Whether the message's sender recalled it (method 28724). */
    public boolean isRecalled(long msgId) {
        return recalled.contains(msgId);
    }

    /** Sends no batch of missed messages after authentication. */
    public ImStandIn noMissedMessagesBatch() {
        missedBatch = false;
        return this;
    }

    /**
     * Tokens of users not added here are checked with the user center at this base URL, as the
     * IM server does: the token's account (GET /tokens/{token}/actions/valid) must be the user who
     * logs in.
     */
    public ImStandIn userCenter(String ucBaseUrl) {
        this.userCenter = ucBaseUrl;
        return this;
    }

    private boolean tokenOf(String uid, String token) {
        String expected = tokens.get(uid);
        if (expected != null || userCenter == null || token == null || token.isEmpty()) {
            return expected != null && expected.equals(token);
        }
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL(userCenter + "/tokens/" + token + "/actions/valid").openConnection();
            if (c.getResponseCode() != 200) {
                return false;
            }
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return uid.equals(String.valueOf(new JSONObject(in.next()).optLong("account_id")));
            }
        } catch (Exception e) {
            return false;
        }
    }

    /** How often the user authenticated successfully. */
    public int logins(String uid) {
        AtomicInteger n = logins.get(uid);
        return n == null ? 0 : n.get();
    }

    public boolean isOnline(String uid) {
        return online.containsKey(uid);
    }

    /** How many authentications were refused. */
    public int refusals() {
        return refusals.get();
    }

    public int heartbeats() {
        return heartbeats.get();
    }

    /** The users logged in to a chat room's conversation. */
    public Set<String> roomMembers(String convId) {
        Set<String> in = roomMembers.get(convId);
        return in == null ? Collections.<String>emptySet() : new LinkedHashSet<>(in);
    }

    /** A user (on another device) logs in to a chat room: its members online are told. */
    public void roomMemberJoins(String convId, String uid) throws IOException {
        room(convId).add(uid);
        tellRoom(convId, uid, true);
    }

    /** A user (on another device) leaves a chat room: its members online are told. */
    public void roomMemberLeaves(String convId, String uid) throws IOException {
        room(convId).remove(uid);
        tellRoom(convId, uid, false);
    }

    private Set<String> room(String convId) {
        Set<String> in = roomMembers.get(convId);
        if (in == null) {
            roomMembers.putIfAbsent(convId, Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>()));
            history.putIfAbsent(convId, new CopyOnWriteArrayList<Message>());
            in = roomMembers.get(convId);
        }
        return in;
    }

    /** Whom a conversation's messages go to: its members, or a chat room's users logged in to it. */
    private Set<String> audience(String convId) {
        Set<String> to = members.get(convId);
        return to != null ? to : roomMembers.get(convId);
    }

    /** Tells the room's other members online that a user came or went, with the room's size. */
    private void tellRoom(String convId, String uid, boolean login) throws IOException {
        Set<String> in = room(convId);
        Common.UserID user = Common.UserID.newBuilder().setUid(uid).build();
        ByteString data = login
                ? ChatRoom.ConvMemberLoginNotify.newBuilder().addMembers(user).setMembercount(in.size()).build().toByteString()
                : ChatRoom.ConvMemberLogoutNotify.newBuilder().addMembers(user).setMembercount(in.size()).build().toByteString();
        Package.RequestMsg notify = Package.RequestMsg.newBuilder()
                .setMethodId(login ? NOTIFY_CONV_MEMBER_LOGIN : NOTIFY_CONV_MEMBER_LOGOUT).setSeq(0).setData(data).build();
        Common.UriResourceConversation conv = Common.UriResourceConversation.newBuilder().setConvid(convId).build();
        byte[] body = Package.Body.newBuilder()
                .setFrom(Package.Uri.newBuilder().setResourceType(2).setResourceData(conv.toByteString()))
                .addMsgs(notify.toByteString()).build().toByteArray();
        for (String member : new ArrayList<>(in)) {
            Connection c = online.get(member);
            if (!member.equals(uid) && c != null) {
                c.write(frame(OP_REQUEST, body));
            }
        }
    }

    /** The user logs in on another device: the user's connection is kicked off. */
    public void loginElsewhere(String uid, String deviceInfo) throws IOException {
        Connection c = online.remove(uid);
        if (c != null) {
            c.kickOff(deviceInfo);
        }
    }

    /** Resets every client connection (an abortive close), as a network loss does. */
    public void dropConnections() {
        for (Connection c : connections) {
            c.abort();
        }
    }

    public void stop() {
        if (running == this) {
            running = null;
        }
        dropConnections();
        tokens.clear();
        try {
            server.close();
        } catch (IOException e) {
            // closed already
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Connection c = new Connection(server.accept());
                connections.add(c);
                Thread t = new Thread(c, "im-standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One header and body framed as the client's codec does. */
    public static byte[] frame(int op, byte[] body) {
        int len = body == null ? 0 : body.length;
        byte[] buf = new byte[8 + len];
        buf[0] = (byte) (FLAG >> 8);
        buf[1] = (byte) FLAG;
        buf[2] = 1;
        buf[3] = (byte) op;
        buf[4] = (byte) (len >> 24);
        buf[5] = (byte) (len >> 16);
        buf[6] = (byte) (len >> 8);
        buf[7] = (byte) len;
        if (len > 0) {
            System.arraycopy(body, 0, buf, 8, len);
        }
        return buf;
    }

    private final class Connection implements Runnable {
        private final Socket socket;
        private String uid;
        private String device = "";

        Connection(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] header = new byte[8];
                while (true) {
                    in.readFully(header);
                    int flag = ((header[0] & 0xFF) << 8) | (header[1] & 0xFF);
                    if (flag != FLAG) {
                        break;
                    }
                    int op = header[3] & 0xFF;
                    int len = ((header[4] & 0xFF) << 24) | ((header[5] & 0xFF) << 16)
                            | ((header[6] & 0xFF) << 8) | (header[7] & 0xFF);
                    byte[] body = new byte[len];
                    in.readFully(body);
                    if (op == OP_HEARTBEAT) {
                        heartbeats.incrementAndGet();
                        write(frame(OP_HEARTBEAT_ACK, null));
                    } else if (op == OP_REQUEST) {
                        Package.Body envelope = Package.Body.parseFrom(body);
                        for (ByteString raw : envelope.getMsgsList()) {
                            handle(envelope, Package.RequestMsg.parseFrom(raw));
                        }
                    }
                }
            } catch (IOException e) {
                // connection closed
            } finally {
                abort();
            }
        }

        private void handle(Package.Body envelope, Package.RequestMsg request) throws IOException {
            int seq = request.getSeq();
            switch (request.getMethodId()) {
                case METHOD_AUTH:
                    auth(seq, UserAccess.AuthRequest.parseFrom(request.getData()));
                    break;
                case METHOD_LOGOUT:
                    respond(seq, 200, null, null);
                    if (uid != null) {
                        online.remove(uid, this);
                        uid = null;
                    }
                    break;
                case METHOD_GET_INBOX_MSG:
                    // no messages are kept for users who were offline: an empty page
                    respond(seq, 200, null, Sync.InboxMsgArrivedNotifyBatch.newBuilder()
                            .setMaxInboxId(ids.get()).setRemain(0).build().toByteString());
                    break;
                case METHOD_SEND_CONV_MSG:
                    send(seq, envelope, Dispatch.SendConvMsgRequest.parseFrom(request.getData()));
                    break;
                case METHOD_GET_CONV_MSG:
                    query(seq, envelope, Dispatch.GetConvMsgRequest.parseFrom(request.getData()));
                    break;
                case METHOD_RECALL_CONV_MSG:
                    recall(seq, envelope, Dispatch.RecallConvMsgRequest.parseFrom(request.getData()).getConvMsgId());
                    break;
                case METHOD_LOGIN_CONV:
                case METHOD_LOGOUT_CONV:
                    roomLogin(seq, envelope, request.getMethodId() == METHOD_LOGIN_CONV);
                    break;
                default:
                    if (uid == null) {
                        respond(seq, -32604, "IMCORE/NOT_AUTHENTICATED", null);
                    } else {
                        respond(seq, 200, null, null);
                    }
            }
        }

        private void auth(int seq, UserAccess.AuthRequest request) throws IOException {
            String token;
            try {
                token = new JSONObject(request.getAuthData()).optString("access_token");
            } catch (Exception e) {
                respond(seq, -32604, "IMCORE/AUTHDATA_ERROR", null);
                return;
            }
            if (!tokenOf(request.getUid(), token)) {
                refusals.incrementAndGet();
                respond(seq, -32000, "UC/AUTH_INVALID_TOKEN", null);
                return;
            }
            uid = request.getUid();
            device = deviceOf(request.getLoginInfo());
            Connection before = online.put(uid, this);
            if (before != null && before != this && !before.device.equals(device)) {
                try {
                    before.kickOff(device);
                } catch (IOException e) {
                    // the earlier connection is gone already
                }
            }
            AtomicInteger n = logins.get(uid);
            if (n == null) {
                logins.putIfAbsent(uid, new AtomicInteger());
                n = logins.get(uid);
            }
            n.incrementAndGet();
            UserAccess.AuthResponse response = UserAccess.AuthResponse.newBuilder()
                    .setPointId(ids.incrementAndGet())
                    .setServerTime((int) (System.currentTimeMillis() / 1000))
                    .build();
            respond(seq, 200, null, response.toByteString());
            if (!missedBatch) {
                return;
            }
            Sync.InboxMsgArrivedNotifyBatch batch = Sync.InboxMsgArrivedNotifyBatch.newBuilder()
                    .setMaxInboxId(ids.get()).setRemain(0).build();
            Package.RequestMsg notify = Package.RequestMsg.newBuilder()
                    .setMethodId(NOTIFY_INBOX_MSG_ARRIVED_BATCH).setSeq(0).setData(batch.toByteString()).build();
            write(frame(OP_REQUEST, Package.Body.newBuilder().addMsgs(notify.toByteString()).build().toByteArray()));
        }

        private void send(int seq, Package.Body envelope, Dispatch.SendConvMsgRequest request) throws IOException {
            String convId = envelope.getTargetsCount() == 0 ? ""
                    : Common.UriResourceConversation.parseFrom(envelope.getTargets(0).getResourceData()).getConvid();
            Set<String> to = audience(convId);
            if (uid == null || to == null || !to.contains(uid)) {
                respond(seq, -32604, "IMCORE/NOT_CONVERSATION_MEMBER", null);
                return;
            }
            Message message = new Message(ids.incrementAndGet(), nextTime(), convId, uid,
                    request.getContent().toStringUtf8());
            history.get(convId).add(message);
            respond(seq, 200, null, Dispatch.SendConvMsgResponse.newBuilder()
                    .setMsgId(message.msgId).setMsgTime(message.time).build().toByteString());
            for (String member : new LinkedHashSet<>(to)) {
                Connection c = online.get(member);
                if (!member.equals(uid) && c != null) {
                    c.deliver(message, request.getMsgSeq(), request.getQosFlag());
                }
            }
        }

        /** A member's page of the conversation's kept messages, as the history query asks it. */
        private void query(int seq, Package.Body envelope, Dispatch.GetConvMsgRequest request) throws IOException {
            String convId = envelope.getTargetsCount() == 0 ? ""
                    : Common.UriResourceConversation.parseFrom(envelope.getTargets(0).getResourceData()).getConvid();
            Set<String> to = audience(convId);
            if (uid == null || to == null || !to.contains(uid)) {
                respond(seq, -32604, "IMCORE/NOT_CONVERSATION_MEMBER", null);
                return;
            }
            List<Message> page = new ArrayList<>();
            boolean newer = request.getDirection() == 1;
            for (Message message : history(convId)) {
                if (newer ? message.msgId >= request.getConvMsgId() : message.msgId <= request.getConvMsgId()) {
                    page.add(message);
                }
            }
            int count = Math.min(request.getCount(), page.size());
            page = newer ? page.subList(0, count) : page.subList(page.size() - count, page.size());
            Dispatch.GetConvMsgResponse.Builder response = Dispatch.GetConvMsgResponse.newBuilder();
            for (Message message : page) {
                response.addMsg(Persistence.ConvMsg.newBuilder().setSenderUid(message.sender).setConvMsgId(message.msgId)
                        .setMsgTime(message.time).setContent(message.content).setRecallFlag(recalled.contains(message.msgId)));
            }
            respond(seq, 200, null, response.build().toByteString());
        }

        /** Only the sender recalls a message of the conversation's history. */
        private void recall(int seq, Package.Body envelope, long msgId) throws IOException {
            String convId = envelope.getTargetsCount() == 0 ? ""
                    : Common.UriResourceConversation.parseFrom(envelope.getTargets(0).getResourceData()).getConvid();
            for (Message message : history(convId)) {
                if (message.msgId == msgId && message.sender.equals(uid)) {
                    recalled.add(msgId);
                    respond(seq, 200, null, null);
                    return;
                }
            }
            respond(seq, -32604, "IMCORE/DISP_RECALL_MSG_FAILED", null);
        }

        private void roomLogin(int seq, Package.Body envelope, boolean login) throws IOException {
            String convId = envelope.getTargetsCount() == 0 ? ""
                    : Common.UriResourceConversation.parseFrom(envelope.getTargets(0).getResourceData()).getConvid();
            if (uid == null || convId.isEmpty()) {
                respond(seq, -32604, uid == null ? "IMCORE/NOT_AUTHENTICATED" : "IMCORE/CR_INVALID_CHATROOM", null);
                return;
            }
            Set<String> in = room(convId);
            if (login) {
                in.add(uid);
                respond(seq, 200, null, ChatRoom.LoginConvResponse.newBuilder().setMembercount(in.size()).build().toByteString());
            } else {
                in.remove(uid);
                respond(seq, 200, null, null);
            }
            tellRoom(convId, uid, login);
        }

        /** The device_info of the client's login info ("" without one). */
        private String deviceOf(String loginInfo) {
            try {
                return new JSONObject(loginInfo).optString("device_info");
            } catch (Exception e) {
                return "";
            }
        }

        /** Tells this connection that its user was kicked off by a login on the kicker's device. */
        void kickOff(String kickerDevice) throws IOException {
            Package.RequestMsg notify = Package.RequestMsg.newBuilder().setMethodId(NOTIFY_KICKED_OFFLINE).setSeq(0)
                    .setData(UserAccess.KickedOfflineNotify.newBuilder().setKickerDeviceInfo(kickerDevice).build().toByteString())
                    .build();
            write(frame(OP_REQUEST, Package.Body.newBuilder().addMsgs(notify.toByteString()).build().toByteArray()));
        }

        void deliver(Message message, long msgSeq, int qosFlag) throws IOException {
            Common.UriResourceUserPoint point = Common.UriResourceUserPoint.newBuilder()
                    .setUid(message.sender).setPlatformType(3).setPointId(1).build();
            Sync.InboxMsgArrivedNotify notify = Sync.InboxMsgArrivedNotify.newBuilder()
                    .setConvid(message.convId)
                    .setConvtype(convTypes.containsKey(message.convId) ? convTypes.get(message.convId) : 0)
                    .setSenderUaUri(Package.Uri.newBuilder().setResourceType(1).setResourceData(point.toByteString()))
                    .setInboxMsgId(ids.incrementAndGet())
                    .setConvMsgId(message.msgId)
                    .setMsgTime(message.time)
                    .setMsgSeq(msgSeq)
                    .setQosFlag(qosFlag)
                    .setContent(ByteString.copyFromUtf8(message.content))
                    .build();
            Common.UriResourceConversation conv = Common.UriResourceConversation.newBuilder()
                    .setConvid(message.convId).build();
            Package.RequestMsg request = Package.RequestMsg.newBuilder()
                    .setMethodId(NOTIFY_INBOX_MSG_ARRIVED).setSeq(0).setData(notify.toByteString()).build();
            Package.Body body = Package.Body.newBuilder()
                    .setFrom(Package.Uri.newBuilder().setResourceType(2).setResourceData(conv.toByteString()))
                    .addMsgs(request.toByteString()).build();
            write(frame(OP_REQUEST, body.toByteArray()));
        }

        private void respond(int seq, int code, String errMsg, ByteString data) throws IOException {
            Package.ResponseMsg.Builder response = Package.ResponseMsg.newBuilder().setSeq(seq).setErrCode(code);
            if (errMsg != null) {
                response.setErrMsg(errMsg);
            }
            if (data != null) {
                response.setData(data);
            }
            Package.Body body = Package.Body.newBuilder().addMsgs(response.build().toByteString()).build();
            write(frame(OP_RESPONSE, body.toByteArray()));
        }

        synchronized void write(byte[] bytes) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
        }

        void abort() {
            try {
                socket.setSoLinger(true, 0);
            } catch (IOException e) {
                // closed already
            }
            close();
        }

        void close() {
            if (uid != null) {
                online.remove(uid, this);
            }
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }
}
