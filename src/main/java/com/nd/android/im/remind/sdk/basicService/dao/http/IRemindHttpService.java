package com.nd.android.im.remind.sdk.basicService.dao.http;

import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindTokenRequest;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.SupportRemindType;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UnfinishedRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindHistory;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.payment.CreateOrderParam;
import com.nd.android.im.remind.sdk.payment.OrderInfo;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * 闹铃服务接口
 *
 */
public interface IRemindHttpService extends Serializable {

    /**
     * 创建消息提醒
     *
     * @param remindSend 消息提醒创建信息
     * @return 创建的结果信息
     * @throws DaoException 异常信息
     */
    RemindResult create(CreateRemindBean remindSend) throws DaoException;

    /**
     * 更新消息提醒
     *
     * @param remindID 闹钟id
     * @param title    提醒的标题
     * @param contents 提醒的内容
     * @param steps    提醒的触发条件
     * @return 更新消息提醒的结果
     * @throws DaoException 异常信息
     */
    RemindResult modify(String remindID, String title, List<BaseAlarmContent> contents,
                      List<BaseRemindStrategy> steps) throws DaoException;

    /**
     * 更新消息提醒
     * @param remindID 闹钟id
     * @param title    提醒的标题
     * @param contents 提醒的内容
     * @param steps    提醒的触发条件
     * @param duration 提醒的响铃时长
     * @param expired  提醒的过期时长
     * @return 更新消息提醒的结果
     * @throws DaoException 异常信息
     */
    RemindResult modify(String remindID, String title, List<BaseAlarmContent> contents,
                      List<BaseRemindStrategy> steps, int duration, int expired) throws DaoException;

    /**
     * 更新消息提醒
     * @param remindID 闹钟id
     * @param title    提醒的标题
     * @param contents 提醒的内容
     * @param steps    提醒的触发条件
     * @param remindTypes 提醒类型
     * @param duration 提醒的响铃时长
     * @param expired  提醒的过期时长
     * @return 更新消息提醒的结果
     * @throws DaoException 异常信息
     */
    RemindResult modify(String remindID, String title, List<BaseAlarmContent> contents,
                               List<BaseRemindStrategy> steps, List<String> remindTypes,
                               int duration, int expired) throws DaoException;

    /**
     * 获取自己创建的提醒
     * @param bizCode 业务码
     * @param offset 偏移量
     * @param limit 限制返回的条数
     * @return 查询结果
     * @throws Exception 异常信息
     */
    List<RemindBean> getCreated(String bizCode, int offset, int limit) throws Exception;

    /**
     * 根据后台时间获取收到的提醒
     *
     * @param updateTime 上次更新的时间
     * @param offset     偏移量
     * @param limit      条数
     * @return 列表数据
     * @throws Exception 异常
     */
    List<RemindBean> getReceived(String updateTime, int offset, int limit) throws Exception;

    /**
     * 设置为完成操作
     *
     * @param remindID 闹钟id
     * @return 结果信息
     * @throws DaoException 异常信息
     */
    RemindResult finish(String remindID) throws DaoException;

    /**
     * 设置为回滚操作
     *
     * @param remindID 闹钟id
     * @return 结果信息
     * @throws DaoException 异常信息
     */
    RemindResult rollback(String remindID) throws DaoException;

    /**
     * 设置为暂停操作
     *
     * @param remindID 闹钟id
     * @return 结果信息
     * @throws DaoException 异常信息
     */
    RemindResult pause(String remindID) throws DaoException;

    /**
     * 设置为重新开始操作
     *
     * @param remindID 闹钟id
     * @return 结果信息
     * @throws DaoException 异常信息
     */
    RemindResult restart(String remindID) throws DaoException;

    /**
     * 删除消息提醒
     *
     * @param remindID 消息提醒ID
     * @return 结果信息
     * @throws DaoException 异常信息
     */
    RemindResult delete(String remindID) throws DaoException;

    /**
     * 批量删除消息提醒
     *
     * @param ids 消息提醒id列表
     * @return 结果信息
     * @throws DaoException 异常信息
     */
    RemindResult deleteBatch(@NonNull List<String> ids) throws DaoException;

    /**
     * 获取免费次数
     *
     * @return 查询免费次数的结果
     * @throws DaoException 异常信息
     */
    FreeRemindCountBean getFreeRemindCount() throws DaoException;

    /**
     * 获取默认的消息提醒配置信息
     *
     * @return 默认的消息提醒配置信息
     * @throws DaoException 异常信息
     */
    RemindConfig getDefaultRemindConfig() throws DaoException;


    /**
     * 获取消息提醒的token信息
     *
     * @param biz                  业务码
     * @param remindTokenRequest   token请求信息
     * @return token信息
     * @throws DaoException 异常信息
     */
    TokenInfo getRemindTokenInfo(String biz, RemindTokenRequest remindTokenRequest) throws DaoException;

    /**
     * 获取未结束的提醒数量
     *
     * @param biz             业务码
     * @param expiredInterval 过期间隔
     * @return 未结束的提醒数量信息
     * @throws DaoException 异常信息
     */
    UnfinishedRemindCountBean getUnFinishedRemindCount(String biz, int expiredInterval) throws DaoException;

    /**
     * 获取支持的消息提醒的类型信息
     *
     * @return 支持的消息提醒的类型信息
     * @throws DaoException 异常信息
     */
    SupportRemindType getSupportRemindType() throws DaoException;


    /**
     * 创建支付订单
     *
     * @param body 请求体
     * @return 订单信息
     * @throws DaoException 异常信息
     */
    OrderInfo createOrder(CreateOrderParam body) throws DaoException;
    
    /**
     * Fetches a single reminder by its id, with the same failure contract as the other lookups
     * here.
     */
    RemindBean get(String remindId) throws DaoException;
    
    /**
     * Returns the history entries of one reminder, where the id selects the reminder whose history
     * is listed.
     */
    List<RemindHistory> getRemindHistory(String remindId) throws DaoException;
}
