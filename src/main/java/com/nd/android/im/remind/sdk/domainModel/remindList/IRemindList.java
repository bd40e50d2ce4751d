package com.nd.android.im.remind.sdk.domainModel.remindList;

import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import rx.Observable;

/**
 * 提醒列表接口
 *
 * @param <T> remind类型
 */
public interface IRemindList<T extends IRemind> {

    /**
     * 从数据库读取指定条数、位移的提醒对象列表。异步。
     *
     * @param pOffset
     *              分页位移
     * @param pLimit
     *              分页条数
     *
     * @return
     *              分页的提醒列表
     */
    Observable<List<T>> getFromDb(int pOffset, int pLimit);

    /**
     * 从数据库读取指定条数、位移的提醒对象列表。同步。
     *
     * @param pOffset
     *              分页位移
     * @param pLimit
     *              分页条数
     *
     * @return
     *              分页的提醒列表
     */
    List<T> getFromDbSync(int pOffset, int pLimit);

    /**
     *从数据库读取指定id的提醒对象。异步。
     *
     * @param pRemindID
     *              提醒id
     *
     * @return
     *              指定提醒对象
     */
    Observable<T> getFromDb(String pRemindID);

    /**
     * 从数据库读取指定id的提醒对象。同步。
     *
     * @param pRemindID
     *              提醒id
     *
     * @return
     *              指定提醒对象
     */
    T getFromDbSync(String pRemindID);

    /**
     * 从服务器读取指定条数以及位移的提醒对象。异步。
     *
     * @param pOffset
     *              分页位移
     * @param pLimit
     *              分页条数
     * @return
     *              分页的提醒列表
     */
    Observable<List<T>> getFromServer(int pOffset, int pLimit);

    /**
     * 从服务器读取指定条数以及位移的提醒对象。同步。
     *
     * @param pOffset
     *              分页位移
     * @param pLimit
     *              分页条数
     *
     * @return
     *              分页的提醒列表
     */
    List<T> getFromServerSync(int pOffset, int pLimit) throws Exception;

    /**
     * 从服务器读取指定id的提醒对象。异步。
     *
     * @param pRemindID
     *              提醒id
     * @return
     *              指定提醒对象
     */
    Observable<T> getFromServer(String pRemindID);

    /**
     * 从服务器读取指定id的提醒对象。同步。
     *
     * @param pRemindID
     *              提醒id
     * @return
     *              指定提醒对象
     */
    T getFromServerSync(String pRemindID) throws DaoException;

    /**
     * 删除指定id的提醒对象。异步。
     *
     * @param pRemindID
     *              提醒id
     * @return
     *              删除是否成功
     */
    Observable<Boolean> delete(String pRemindID);

    /**
     * 批量删除提醒对象。异步。
     *
     * @param pRemindIDs
     *              将要删除的提醒id
     * @return
     *              删除是否成功
     */
    Observable<Boolean> deleteBatch(@NonNull List<String> pRemindIDs);
}
