/*
 * Maps the string invitation policy of a group to a constant, with ALLOW_ALL_INVITEE as the
 * fallback for anything unrecognised.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum GroupInvitationPolicy {

    /**
     * 所有成员可邀请好友加入
     */
    ALLOW_ALL_INVITEE("ALLOW_ALL_INVITEE"),

    /**
     * 所有成员要通过问答后邀请才能生效
     */
    BY_REQUEST("BY_REQUEST"),
    ;

    private String mValue;

    GroupInvitationPolicy(String value) {
        this.mValue = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Matches by exact, case-sensitive string: "BY_REQUEST" gives BY_REQUEST, while null,
     * "by_request" or any other text falls through to ALLOW_ALL_INVITEE.
     */
    public static GroupInvitationPolicy getByValue(String value) {
        for (GroupInvitationPolicy item : GroupInvitationPolicy.values()) {
            if (item.getValue().equals(value)) {
                return item;
            }
        }

        return ALLOW_ALL_INVITEE;
    }
}
