package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the page service of the rewards part (the pages that the square and the my pages
 * show): pages by name, kept in memory as the page service's administrators would set them up
 * ({@link #putPage}). It answers under {@link #MYPAGE_PATH}: {@code page service address =
 * server.baseUrl() + MYPAGE_PATH}.
 */
public final class RewardsStandIn {

    /** The path of the page service on the stand-in server (ends with "/"). */
    public static final String MYPAGE_PATH = "/mypage/";

    private final Map<String, String> pages = new LinkedHashMap<>();

    private RewardsStandIn() {
    }

    /**
     * Adds the routes to the server.
     *
     * @return the store, for tests to set pages up
     */
    public static RewardsStandIn install(StandInServer server) {
        RewardsStandIn s = new RewardsStandIn();
        server.route(MYPAGE_PATH + "pages/", s::page);
        return s;
    }

    /** Sets up the page (its JSON: name, categories with their items). */
    public synchronized void putPage(String name, String json) {
        pages.put(name, json);
    }

    private synchronized String page(StandInServer.Request r) {
        if (!"GET".equals(r.method)) {
            return null;
        }
        return pages.get(r.path.substring(r.path.lastIndexOf('/') + 1));
    }
}
