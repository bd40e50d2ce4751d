/*
 * Fetches an image session record with a single GET on images/sessions under the resource URI and
 * maps the reply to ForumImageSession. It takes no parameters and keeps no state.
 */
package com.nd.android.forum.dao.user;

import com.nd.android.forum.bean.user.ForumImageSession;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;

public class ForumImageSessionDao extends RestDao<ForumImageSession> {

    public ForumImageSessionDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return "${ForumUrl}images";
    }

    public ForumImageSession getImageSession() throws DaoException {
        StringBuilder stringBuilder = new StringBuilder(getResourceUri());
        stringBuilder.append(File.separator).append("sessions");

        // A DaoException from the GET reaches the caller unchanged.
        return get(stringBuilder.toString(), null, ForumImageSession.class);
    }

}
