package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the chat-room server (the IM chat-room SDK's http side), in memory: its login
 * token and the rooms' details (room id, IM group and conversation ids, name, the user's role).
 * It answers under {@link #PATH}: {@code CHAT_ROOM_URL = server.baseUrl() + PATH}.
 */
public final class ChatRoomStandIn {

    /** The path of the chat-room server on the stand-in server. */
    public static final String PATH = "/chatroom";

    private final Map<String, JSONObject> rooms = new LinkedHashMap<>();

    private ChatRoomStandIn() {
    }

    /** Adds the chat-room server's routes to the server. */
    public static ChatRoomStandIn install(StandInServer server) {
        ChatRoomStandIn s = new ChatRoomStandIn();
        server.route(PATH + "/v0.1/api/login", r -> s.login());
        server.route(PATH + "/v0.1/api/chatrooms/", r -> s.room(r.path.substring(r.path.lastIndexOf('/') + 1)));
        return s;
    }

    /** The chat-room server's address for the chat-room component's settings. */
    public static String url(StandInServer server) {
        return server.baseUrl() + PATH;
    }

    /** A room with its IM conversation. */
    public synchronized ChatRoomStandIn addRoom(String roomId, String gid, String convId, String name) {
        try {
            rooms.put(roomId, new JSONObject().put("id", roomId).put("gid", gid).put("conv_id", convId)
                    .put("name", name).put("room_type", 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    private String login() {
        try {
            return new JSONObject().put("token", "chatroom-token-" + System.nanoTime())
                    .put("server_time", System.currentTimeMillis()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** A known room's item (the room and the user's role in it); else 404. */
    private synchronized String room(String roomId) {
        JSONObject room = rooms.get(roomId);
        if (room == null) {
            return null;
        }
        try {
            return new JSONObject().put("user_role", 0).put("room", room).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
