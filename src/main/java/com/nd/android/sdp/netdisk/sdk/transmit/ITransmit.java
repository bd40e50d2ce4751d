package com.nd.android.sdp.netdisk.sdk.transmit;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;

import java.util.List;

/**
 * Upload, download and task control for netdisk transfers, plus observer registration.
 */
public interface ITransmit {
	/**
	 * 上传文件
	 * @param parentId 父节点ID
	 * @param fullLocalPath 文件全路径
	 * @param transmitName  传输成功后，保存的文件名称
	 * @param newVersion 如果文件存在， true 创建新版本。否则覆盖旧版本
	 * @return 返回 传输对象
	 */
	TransmitDentry upload(final long parentId, final String fullLocalPath, final String transmitName, final boolean newVersion);
	
	/**
	 * 下载文件
	 * @param netDiskDentry  文件对象，此对象需要从获取文件列表获取。不能使 new 出来
	 * @param saveLocalFullPath 保存全路径
	 * @param smallFlag 是否需要获取小文件路径
	 * @return 返回 传输对象
	 */
	TransmitDentry download(final NetDiskDentry netDiskDentry, final String saveLocalFullPath, String suffix,int smallFlag);
	
    /**
     * 停止下载和上传
     * @return true 表示停止成功，false表示停止失败或对象不存在
     */
    boolean stop(final TransmitDentry transmitDentry);
    
    /**
     * 暂停下载和上传
     */
    boolean pause(final TransmitDentry transmitDentry);
    
    /**
     * 删除下载和上传
     * @param isDeleteFile 是否删除文件
     */
    boolean delete(final TransmitDentry transmitDentry, final boolean isDeleteFile);
    
    
    /**
     * Observers get progress, state, error and completion callbacks for both transfer types.
     */
    void addTransmitObserver(final ITransmitObserver observer);
    
    void removeTransmitObserver(ITransmitObserver observer);
    
    /**
     * 是否已经添加了此观察者
     */
    boolean isAddedObserver(ITransmitObserver observer);
    
    /**
     * 获取 传输列表
     */
	List<TransmitDentry> getTransmitList(int transmitType, int state);
    
    void logout();
    
    void login();
}
