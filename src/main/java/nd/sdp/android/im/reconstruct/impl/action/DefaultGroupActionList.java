/*
 * Mutable list of the eleven action type strings that DefaultGroupActionCreator can build actions
 * for; as an ArrayList, it lets callers add or remove entries after construction.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import java.util.ArrayList;

public class DefaultGroupActionList extends ArrayList<String> {
    public DefaultGroupActionList() {
        //本地定义的ACTION_TYPE
        add("ADMIN_ADD");
        add("ADMIN_REMOVE");
        add("MEMBER_ACCEPT");
        add("MEMBER_ADD");
        add("MEMBER_REFUSE");
        add("MEMBER_REMOVE");
        add("NOTICE_DELETE");
        add("NOTICE_MODIFY");
        add("NOTICE_POST");
        add("TRANSFER");
        add("QUIT");
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }
}
