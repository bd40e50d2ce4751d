/*
 * Posts an award to the awards endpoint through RestDao and returns the parsed result. The
 * endpoint string keeps the ${PlayRewardUrl} placeholder, which matches the global argument bound
 * in PlayRewardConfigInterface.setPlayRewardConfig. Start and end times are logged around the
 * post.
 */
package com.nd.sdp.android.palyingrewardsdk.dao;

import com.nd.sdp.android.palyingrewardsdk.bean.AwardInfo;
import com.nd.sdp.android.palyingrewardsdk.bean.AwardsPostResultInfo;
import com.nd.sdp.android.palyingrewardsdk.common.PlayRewardRequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Date;

import utils.LogUtils;

public class AwardDao extends RestDao<AwardsPostResultInfo> {
    private final static String TAG = AwardDao.class.getSimpleName();

    @Override
    protected String getResourceUri() {
        return PlayRewardRequireUrl.AWARD;
    }

    public AwardsPostResultInfo createAwards(AwardInfo info) throws DaoException {
        LogUtils.d(TAG, "createAwards post start: " + (new Date(System.currentTimeMillis())).toString());
        StringBuilder sb = new StringBuilder(getResourceUri());
        // A DaoException from post propagates to the caller, and the end log is then skipped.
        AwardsPostResultInfo resultInfo = post(sb.toString(), info, null, AwardsPostResultInfo.class);
        LogUtils.d(TAG, "createAwards post end: " + (new Date(System.currentTimeMillis())).toString() + "\n post url: " + sb.toString());
        return resultInfo;
    }
}
