/*
 * Contract for a single executable group operation. Callers pass a raw Map keyed by the constants
 * here; the remove and transfer actions read TARGET_URI and wrap SDK failures in
 * GroupActionException. GroupActionConst holds the action type names, such as QUIT, that group
 * wrappers look up.
 */
package nd.sdp.android.im.reconstruct.interfaces;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.reconstruct.impl.action.GroupActionException;
import nd.sdp.android.im.sdk.group.Group;

/**
 * 群组接口以及群操作接口
 */

public interface IGroupAction {

    /**
     * Map key naming the user an action targets; the actions shown convert its value with toString
     * before use.
     */
    final String TARGET_URI = "targetUri";
    final String ID = "id";
    final String RESULT = "result";
    final  String DATA = "data";
    boolean doAction(Map pParams) throws GroupActionException;


    /**
     * The action implementations shown return true for every group.
     */
    boolean isValidFor(Group pGroup);

    class GroupActionConst{
        public static final String MEMBER_ADD = "MEMBER_ADD";
        public static final String MEMBER_REMOVE = "MEMBER_REMOVE";
        public static final String ADMIN_ADD = "ADMIN_ADD";
        public static final String ADMIN_REMOVE = "ADMIN_REMOVE";
        public static final String QUIT = "QUIT";
        public static final String NOTICE_POST = "NOTICE_POST";
        public static final String NOTICE_MODIFY = "NOTICE_MODIFY";
        public static final String NOTICE_DELETE = "NOTICE_DELETE";
        public static final String TRANSFER = "TRANSFER";
        public static final String GROUP_SHARE = "GROUP_SHARE";
        public static final String MEMBER_REFUSE = "MEMBER_REFUSE";
        public static final String MEMBER_ACCEPT = "MEMBER_ACCEPT";

        public GroupActionConst() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
