/*
 * Keeps an in-memory index of the current account's download and upload transfers and keeps it
 * current from transfer callbacks. When the singleton is first created, its constructor calls
 * login(). login() loads the stored transfer lists from the transmit object, files each record
 * into one of two concurrent maps, and then registers this object as an observer. After that,
 * progress and state callbacks update the record already held in a map, or add the incoming record
 * when none is held. logout() empties both maps.
 */
package com.nd.android.sdp.netdisk.sdk.transmit;

import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public final class DownloadUploadUtil implements ITransmitObserver {

	/**
	 * Set once, inside the synchronized block of getInstance().
	 */
	private static volatile DownloadUploadUtil instance = null;
	/**
	 * Keyed by generateUploadTransmitId(parentId, localPath), which is worked out again on every
	 * access rather than read from the record's own transmit id.
	 */
	private ConcurrentHashMap<String, TransmitDentry> mUploadMap = new ConcurrentHashMap<String, TransmitDentry>();
	/**
	 * Keyed by dentry id alone, so two downloads of the same dentry share one slot and the later
	 * put replaces the earlier one.
	 */
	private ConcurrentHashMap<String, TransmitDentry> mDownloadMap = new ConcurrentHashMap<String, TransmitDentry>();
	/**
	 * The field initializer runs before the constructor body, so the login() call in the
	 * constructor uses NetDiskSdk.INSTANCE. An injector can replace this value only after
	 * construction.
	 */
	@Inject
	NetDiskSdk mNetDiskSdk = NetDiskSdk.INSTANCE;
	
	/**
	 * Package-private; outside callers go through getInstance().
	 */
	DownloadUploadUtil(){
		login();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	private boolean containsDownload(TransmitDentry transmitDentry){
		// A null record or an empty dentry id never matches, because records like that are never
		// stored.
		if(transmitDentry == null || TextUtils.isEmpty(transmitDentry.getDentryId()) ){
			return false;
		}
		
		return mDownloadMap.containsKey(transmitDentry.getDentryId());
	}
	
	private boolean containsUpload(TransmitDentry transmitDentry){
		if(transmitDentry == null){
			return false;
		}
		String transmitId = TransmitDentry.generateUploadTransmitId(transmitDentry.getParentId(), transmitDentry.getLocalPath());
		
		return mUploadMap.containsKey(transmitId);
	}
	
	private List<TransmitDentry> getAllDownload(){
		ITransmit transmit = mNetDiskSdk.getTransmit();

		List<TransmitDentry> transmitList = new ArrayList<TransmitDentry>();
		// Successful downloads are loaded as well as transmitting, paused and failed ones, so
		// finished files still count as downloaded.
		transmitList.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_DOWNLOAD, TransmitDentry.TRANSMIT_STATE_SUCCESS));
		transmitList.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_DOWNLOAD, TransmitDentry.TRANSMIT_STATE_TRANSMITING));
		transmitList.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_DOWNLOAD, TransmitDentry.TRANSMIT_STATE_PAUSE));
		transmitList.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_DOWNLOAD, TransmitDentry.TRANSMIT_STATE_FAILD));
		
		return transmitList;
	}
	
	private List<TransmitDentry> getAllUpload(){
		ITransmit transmit = mNetDiskSdk.getTransmit();

		List<TransmitDentry> transmitList = new ArrayList<TransmitDentry>();
		
		// Only failed, paused and transmitting uploads are loaded; successful uploads are left
		// out.
		transmitList.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_UPLOAD, TransmitDentry.TRANSMIT_STATE_FAILD));
		transmitList.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_UPLOAD, TransmitDentry.TRANSMIT_STATE_PAUSE));
		transmitList.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_UPLOAD, TransmitDentry.TRANSMIT_STATE_TRANSMITING));
		
		return transmitList;

	}
	
	private TransmitDentry getDownload(TransmitDentry transmitDentry){
		if(transmitDentry == null || TextUtils.isEmpty(transmitDentry.getDentryId()) ){
			return null;
		}
		
		return mDownloadMap.get(transmitDentry.getDentryId());
	}
	
	/**
	 * Double-checked lazy creation; the field is volatile.
	 */
	public static DownloadUploadUtil getInstance(){
		if(instance == null){
			synchronized (DownloadUploadUtil.class) {
				if(instance == null){
					instance = new DownloadUploadUtil();
				}
			}
		}
		return instance;
	}
	
	private TransmitDentry getUpload(TransmitDentry transmitDentry){
		if(transmitDentry == null){
			return null;
		}
		
		String transmitId = TransmitDentry.generateUploadTransmitId(transmitDentry.getParentId(), transmitDentry.getLocalPath());

		
		return mUploadMap.get(transmitId);
	}
	
	private void putDownload(TransmitDentry transmitDentry){
		if(transmitDentry == null || TextUtils.isEmpty(transmitDentry.getDentryId()) ){
			return;
		}
		
		mDownloadMap.put(transmitDentry.getDentryId(), transmitDentry);
	}
	
	private void putUpload(TransmitDentry transmitDentry){
		if(transmitDentry == null){
			return;
		}
		
		String transmitId = TransmitDentry.generateUploadTransmitId(transmitDentry.getParentId(), transmitDentry.getLocalPath());

		mUploadMap.put(transmitId, transmitDentry);
	}
	
	/**
	 * 是否包含 此下载任务
	 */
	public boolean containsDownloadTransmit(NetDiskDentry netDiskDentry){
		// Directories (getIsDir() not 0) and entries without an id always return false.
		if(netDiskDentry == null || netDiskDentry.getIsDir() != 0 
				|| TextUtils.isEmpty(netDiskDentry.getDentryId()) ){
			return false;
		}
		
		return mDownloadMap.containsKey(netDiskDentry.getDentryId());
	}
	
	public TransmitDentry getDownloadTransmitDentry(NetDiskDentry netDiskDentry){
		// No null check: the argument must be non-null. The result is null when the dentry is not
		// tracked.
		return mDownloadMap.get(netDiskDentry.getDentryId());
	}
	
	/**
	 * Map entries are filled before the observer is added. Calling this again overwrites the same
	 * keys.
	 */
	public void login(){
		List<TransmitDentry> uploadList = getAllUpload();
		for (TransmitDentry transmitDentry : uploadList) {
			putUpload(transmitDentry);
		}
		
		List<TransmitDentry> downlist = getAllDownload();
		for (TransmitDentry transmitDentry : downlist) {
			putDownload(transmitDentry);
		}
		
		mNetDiskSdk.getTransmit().addTransmitObserver(this);
	}
	
	/**
	 * Only the two maps are cleared here.
	 */
	public void logout(){
		mUploadMap.clear();
		mDownloadMap.clear();
	}
	
	/**
	 * Empty, so a failed transfer keeps whatever size and state its map entry last had.
	 */
	@Override
	public void onException(int transmitType, TransmitDentry transmitDentry,
			Throwable exception) {
		
	}

	/**
	 * Empty; completion is seen only through onTransmitStateChange.
	 */
	@Override
	public void onTransmitCompleted(int transmitType,
			TransmitDentry transmitDentry, NetDiskDentry netDiskDentry) {
		
	}

	@Override
	public void onTransmitProgress(int transmitType,
			TransmitDentry transmitDentry, long transmitSize, long totleSize) {
		// For example, a download progress call for dentry "d1" with transmitSize 400 sets 400 on
		// the record stored under "d1". If "d1" is not tracked, the incoming record is stored as
		// it is and no size is set on it.
		switch (transmitType) {
		case TransmitDentry.TRANSMIT_TYPE_DOWNLOAD:
			if(containsDownload(transmitDentry)){
				TransmitDentry dentry = getDownload(transmitDentry);
				if(dentry != null){
					dentry.setTransmitSize(transmitSize);
				}
			}else {
				putDownload(transmitDentry);
			}
			
			break;
		case TransmitDentry.TRANSMIT_TYPE_UPLOAD:
			// The upload key comes from the incoming record's parent id and local path, so a
			// record with those two values finds the stored entry.
			if(containsUpload(transmitDentry)){
				TransmitDentry uploadDentry = getUpload(transmitDentry);
				if(uploadDentry != null){
					uploadDentry.setTransmitSize(transmitSize);
				}
			}else {
				putUpload(transmitDentry);
			}
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onTransmitStateChange(int transmitType,
			TransmitDentry transmitDentry, int oldState,
			int newState) {
		// Only newState is written to a tracked record; oldState is not used.
		switch (transmitType) {
		case TransmitDentry.TRANSMIT_TYPE_DOWNLOAD:
			if(containsDownload(transmitDentry)){
				TransmitDentry dentry = getDownload(transmitDentry);
				if(dentry != null){
					dentry.setState(newState);
				}
			}else {
				// An untracked record is stored as it arrived, without calling setState on it.
				putDownload(transmitDentry);
			}
			
			break;
		case TransmitDentry.TRANSMIT_TYPE_UPLOAD:
			if(containsUpload(transmitDentry)){
				TransmitDentry uploadDentry = getUpload(transmitDentry);
				if(uploadDentry != null){
					uploadDentry.setState(newState);
				}
			}else {
				putUpload(transmitDentry);
			}
			
			break;

		default:
			break;
		}
	}

}
