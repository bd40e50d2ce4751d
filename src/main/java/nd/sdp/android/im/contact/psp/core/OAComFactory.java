package nd.sdp.android.im.contact.psp.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the public-account operator of a user: one per user uri, made on first use.
 */
public final class OAComFactory {
    private static final Map<String, OfficialAccountOperator> OPERATORS = new HashMap<>();

    private OAComFactory() {
    }

    public static synchronized OfficialAccountOperator getPspOperator(Context context, String uri) {
        OfficialAccountOperator operator = OPERATORS.get(uri);
        if (operator == null) {
            operator = new OfficialAccountOperator();
            OPERATORS.put(uri, operator);
        }
        return operator;
    }
}
