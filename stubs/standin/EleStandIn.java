package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the e-learning services of part ele. Files: what the downloader fetches, kept in
 * memory by name and served under {@link #FILES} (a missing name answers 404).
 */
public final class EleStandIn {

    /** The path files are served under: {@code server.baseUrl() + FILES + name}. */
    public static final String FILES = "/ele/files/";

    private final Map<String, String> files = new LinkedHashMap<>();

    private EleStandIn() {
    }

    /** Adds the e-learning routes to the server. */
    public static EleStandIn install(StandInServer server) {
        EleStandIn s = new EleStandIn();
        server.route(FILES, s::file);
        return s;
    }

    /** Stores a file to serve. */
    public synchronized EleStandIn putFile(String name, String content) {
        files.put(name, content);
        return this;
    }

    private synchronized String file(StandInServer.Request r) {
        return files.get(r.path.substring(r.path.indexOf(FILES) + FILES.length()));
    }
}
