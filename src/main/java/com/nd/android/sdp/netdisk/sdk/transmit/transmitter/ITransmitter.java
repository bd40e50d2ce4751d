/*
 * Defines the contract for one transfer job: start, pause, stop and reset control it, getTaskId
 * and getTransmitDentry read it, and a TransmitListener receives progress, state changes,
 * completion and errors, each tagged with the transfer type.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.transmitter;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;

/**
 * 上传或下载发送器接口类
 */
public interface ITransmitter {

    interface TransmitListener {

        void onTransmitProgress(int transmitType, TransmitDentry transmitDentry, long progress, long totalSize);

        /**
         * In the implementations shown, state 1 is set on a pause, 2 on success, and 3 on failure
         * or stop.
         */
        void onTransmitStateChange(int transmitType, TransmitDentry transmitDentry, int oldState, int newState);

        void onTransmitCompleted(int transmitType, TransmitDentry transmitDentry, NetDiskDentry dentry);

        void onException(int transmitType, TransmitDentry transmitDentry, Throwable e);
    }

    void setTransmitListener(TransmitListener transmitListener);
    /**
     * 启动传输
     *
     * @return 是否可以成功启动
     */
    boolean start();

    /**
     * 停止传输,如果停止成功则会清除掉本地保留的各种状态,包括任务id,当前进度等
     *
     * @return 是否成功自动停止
     */
    boolean stop();

    /**
     * 暂停任务,但不删除相关状态数据
     *
     * @return 是否成功暂停
     */
    boolean pause();

    /**
     * 重置各种状态,速度,任务等数据
     *
     */
    void reset();

    String getTaskId();

    TransmitDentry getTransmitDentry();

    /**
     * 发送类型,下载为0,上传为1
     *
     * @return
     */
    int getTransmitType();

    /**
     * Writes the transferred size and speed into the dentry and reports progress.
     */
    void updateTransmit(long transmitSize, long totalSize, float speed);
}
