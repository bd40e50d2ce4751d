/*
 * Declares one operation: submit an award record and return the post result, or fail with
 * DaoException.
 */
package com.nd.sdp.android.palyingrewardsdk.service;

import com.nd.sdp.android.palyingrewardsdk.bean.AwardInfo;
import com.nd.sdp.android.palyingrewardsdk.bean.AwardsPostResultInfo;
import com.nd.smartcan.frame.exception.DaoException;

public interface IPlayRewardService {
    AwardsPostResultInfo createAwards(AwardInfo info) throws DaoException;
}
