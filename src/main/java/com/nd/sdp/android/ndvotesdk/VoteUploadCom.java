package com.nd.sdp.android.ndvotesdk;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.nd.sdp.android.ndvotesdk.bean.session.VoteSession;
import com.nd.sdp.android.ndvotesdk.config.VoteSdkConfig;
import com.nd.sdp.android.ndvotesdk.dao.session.VoteSessionDao;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.UUID;

/**
 * Uploads a vote's images to the content service the vote component's configuration names, under
 * the path and with the session that the vote service hands out for it.
 */
public class VoteUploadCom {

    private static final String CS_SERVICE_NAME = "cs_service_name";

    /**
     * The upload session of the vote service (-1: no explicit organisation).
     */
    public static VoteSession getImageSession(String bizContextId, long orgId, long virtualOrgId) throws DaoException {
        return new VoteSessionDao().getImageSession(bizContextId, orgId, virtualOrgId);
    }

    /**
     * Uploads one image into the session's folder.
     *
     * @return the uploaded file's dentry id, the image's width and height (null when unknown);
     * null when the upload fails
     */
    public String[] uploadImage(String path, long orgId, long virtualOrgId, final VoteSession session) {
        String serviceName = csServiceName();
        if (session == null || TextUtils.isEmpty(session.getSession()) || TextUtils.isEmpty(session.getPath())
                || TextUtils.isEmpty(serviceName)) {
            return null;
        }
        String folder = session.getPath();
        try {
            Dentry dentry = CSClient.uploadSync(serviceName, path, folder + "/" + new File(path).getName(), null, -1,
                    null, new IGetSession() {
                        @Override
                        public UUID getSession() {
                            return UUID.fromString(session.getSession());
                        }
                    });
            if (dentry == null || dentry.getDentryId() == null) {
                return null;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            return new String[]{dentry.getDentryId().toString(),
                    bounds.outWidth > 0 ? String.valueOf(bounds.outWidth) : null,
                    bounds.outHeight > 0 ? String.valueOf(bounds.outHeight) : null};
        } catch (Exception e) {
            Logger.e(VoteUploadCom.class, e.getMessage());
            return null;
        }
    }

    /**
     * The content service the vote component's images go to ("cs_service_name" of its service
     * configuration).
     */
    private static String csServiceName() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(VoteSdkConfig.VOTE_COMPONENT_ID);
        return bean == null ? null : bean.getProperty(CS_SERVICE_NAME, null);
    }
}
