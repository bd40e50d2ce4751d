package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the collection service (the collection component's "COLLECTIONS_ENVKEY"): the
 * favorites saved (POST favorites, answering their fav_id), kept in memory, under {@link #PATH}.
 */
public final class CollectionsStandIn {

    /** The path of the collection service on the stand-in server. */
    public static final String PATH = "/collections";

    private final List<JSONObject> favorites = new ArrayList<>();
    private long nextFavId = 1;

    private CollectionsStandIn() {
    }

    public static CollectionsStandIn install(StandInServer server) {
        CollectionsStandIn s = new CollectionsStandIn();
        server.route(PATH + "/favorites", s::favorites);
        return s;
    }

    /** The favorites saved so far, oldest first. */
    public synchronized List<JSONObject> favorites() {
        return new ArrayList<>(favorites);
    }

    private synchronized String favorites(StandInServer.Request r) {
        if (!"POST".equals(r.method)) {
            return null;
        }
        try {
            JSONObject f = new JSONObject(r.body).put("fav_id", String.valueOf(nextFavId++));
            favorites.add(f);
            return new JSONObject().put("fav_id", f.getString("fav_id")).toString();
        } catch (JSONException e) {
            r.status = 400;
            return "{}";
        }
    }
}
