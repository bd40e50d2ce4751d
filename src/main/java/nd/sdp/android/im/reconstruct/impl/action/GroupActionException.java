/*
 * Checked exception the group actions throw for bad parameters, also carrying the message of a
 * wrapped GroupException.
 */
package nd.sdp.android.im.reconstruct.impl.action;

public class GroupActionException extends Exception {

    public GroupActionException(String message) {
        super(message);
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }
}
