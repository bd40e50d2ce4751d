/*
 * Builds the REST address for one meeting's session list. The constructor keeps the meeting id,
 * and getResourceUri places it between the configured meeting base URL and the fixed path
 * segments.
 */
package nd.sdp.android.im.core.im.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;

import nd.sdp.android.im.core.im.bean.CNFSession;
import nd.sdp.android.im.sdk.EnvironmentConfig;

public class GetCNFSessionDao extends RestDao<CNFSession> {

    private String mMeetingId;

    public GetCNFSessionDao(String meetingId) {
        mMeetingId = meetingId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The meeting id is joined as plain text, so a null id becomes the word null in the path.
        String intance = EnvironmentConfig.getMeetingUrl();
        return intance + "/api/conferences/" + mMeetingId + "/cs_sessions";
    }

}
