/*
 * Asks the group service to recall one message by posting its conversation message ID to a path
 * built from the group ID and the message time. The String response is discarded, and DaoException
 * propagates to the caller.
 */
package nd.sdp.android.im.core.im.conversation.recallMessage;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.contact.group.GroupFactory;

public class RecallMessageDao extends RestDao<String> {
    private String mGroupID="";
    private String mMsgTime="";
    private long   mMsgID=0;

    public RecallMessageDao(String pGroupID,String pMsgTime, long pMsgID) {
        mGroupID = pGroupID;
        mMsgTime = pMsgTime;
        mMsgID = pMsgID;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl();
    }

    public void recall() throws DaoException {
        // For group 10, time 1500 and ID 7, this posts {"convmsgid":7} to the base URL followed by
        // /groups/10/messages/1500/action/recall.
        String restUrl = this.getResourceUri() + "/groups/" + mGroupID + "/messages/" + mMsgTime + "/action/recall";
        RecallRequestArgument argument=new RecallRequestArgument();
        argument.setConvMsgID(mMsgID);
        this.post(restUrl, argument, null, String.class);
    }
}
