/*
 * Creates awards by building a new AwardDao for each call and returning its post result directly;
 * a DaoException from the DAO reaches the caller unchanged.
 */
package com.nd.sdp.android.palyingrewardsdk.service.impl;

import com.nd.sdp.android.palyingrewardsdk.bean.AwardInfo;
import com.nd.sdp.android.palyingrewardsdk.bean.AwardsPostResultInfo;
import com.nd.sdp.android.palyingrewardsdk.dao.AwardDao;
import com.nd.sdp.android.palyingrewardsdk.service.IPlayRewardService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

public class PlayRewardService implements IPlayRewardService {
    public PlayRewardService() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AwardsPostResultInfo createAwards(AwardInfo awardInfo) throws DaoException {
        // No DAO is cached in a field, so separate calls share no state here.
        AwardDao dao = new AwardDao();
        return dao.createAwards(awardInfo);
    }
}
