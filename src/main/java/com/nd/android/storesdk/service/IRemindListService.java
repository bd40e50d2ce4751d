package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.secondkill.SmsRemindInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 提醒清单相关
 *
 */
public interface IRemindListService {

    /**
	 * 获取提醒清单 
	 * @param activityId 活动ID
     * @return 返回提醒清单
     * @throws DaoException
     */
    List<SmsRemindInfo> getRemindInfoList(String activityId,String goodsid) throws DaoException;
    
    /**
	 * 添加提醒清单 
     * @return 返回添加成功信息
     * @throws DaoException
     */
    String addRemindInfo(String agrs) throws DaoException;
    
    /**
	 * 删除提醒清单 
     * @return 返回删除成功信息
     * @throws DaoException
     */
    String deleteRemindInfo(String agrs) throws DaoException;
}
