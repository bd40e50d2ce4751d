package nd.sdp.android.im.contact.psp.enumConst;

/**
 * Kinds of public account, by the type the service gives them: subscription accounts ("SUB"),
 * enterprise accounts ("ENT"), and all of them (no type of its own).
 */
public enum OfficialAccountType {
    OfficialAccountAll(null),
    TYPE_SUB("SUB"),
    TYPE_ENT("ENT");

    private final String value;

    OfficialAccountType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
