/*
 * Holds a single string constant, BIZ_CODE, for the group-invitation package.
 */
package nd.sdp.android.im.group_invitation;

import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupInvitationConst {
    public static final String BIZ_CODE = "ENABLE_GROUP_INVITE";

    public GroupInvitationConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
