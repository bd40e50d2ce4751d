package standin;

import java.util.UUID;

/**
 * Stand-in for the sensitive word service (censor component): the product configuration
 * ({@code c/apps/config} under {@link #PATH}, {@code new_censor_url = server.baseUrl() + PATH}), switched
 * on with one lexicon group, "UGC", whose word file is a content service file ({@link #dentryId});
 * the content service's download of that file answers the words, one a line.
 */
public final class CensorStandIn {

    /** The censor service address's path on the stand-in server (ends with "/", as the address does). */
    public static final String PATH = "/censor/v0.1/";

    /** The dentry of the lexicon's word file. */
    public final String dentryId = UUID.randomUUID().toString();

    private final String words;

    private CensorStandIn(String... words) {
        this.words = String.join("\n", words) + "\n";
    }

    /** Adds the routes: a configuration whose one lexicon holds the words. */
    public static CensorStandIn install(StandInServer server, String... words) {
        CensorStandIn s = new CensorStandIn(words);
        server.route(PATH + "c/apps/config", r -> "{\"app_id\":\"standin\",\"status\":\"1\",\"version\":1,"
                + "\"show_words\":\"1\",\"lexicon_groups\":{\"UGC\":{\"dentry_id\":\"" + s.dentryId + "\"}}}");
        server.route("/dentries/" + s.dentryId, r -> "{\"dentry_id\":\"" + s.dentryId + "\",\"name\":\"" + s.dentryId
                + ".txt\",\"update_at\":1,\"inode\":{\"size\":" + s.words.length() + "}}");
        server.route("/download", r -> r.query != null && r.query.contains(s.dentryId) ? s.words : null);
        return s;
    }
}
