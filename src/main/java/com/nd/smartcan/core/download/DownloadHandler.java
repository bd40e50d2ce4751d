/*
 * Queues downloads with the Android DownloadManager and reports each outcome to one listener. A
 * single shared instance comes from getInstance. Each start method enqueues a request and records
 * its id in downloadQueue. When the queue goes from empty to one entry, it also registers
 * downloadReceiver for the completion broadcast. The receiver matches broadcast ids against the
 * queue, reads the final status, and passes the listener a local URI or a failure code. Once the
 * queue is empty again, the receiver unregisters itself.
 */
package com.nd.smartcan.core.download;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.util.ArrayList;

public class DownloadHandler {
	
    private Context context;
    private DownloadManager manager;
    private DownloadListener listener;
    private static final String APF_BROADCAST_PERMISSION = ".permission.appfactory.broadcast";
	private ArrayList<Long> downloadQueue; 
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile DownloadHandler sInstance;

    private static final String TAG = "DownloadHandler";

	/**
	 * Only the first call builds the instance; later calls return it and ignore their context and
	 * listener arguments.
	 */
	public static DownloadHandler getInstance(Context context, DownloadListener listener){
		if (sInstance == null) {
			synchronized (DownloadHandler.class) {
				if (sInstance == null) {
					sInstance = new DownloadHandler(context, listener);
				}
			}
		}
		return  sInstance;
	}

    @TargetApi(9)
    private DownloadHandler(Context context, DownloadListener listener) {
    	// The context must be non-null and have an application context; otherwise context,
    	// listener and manager stay null.
    	if (null == context || null == context.getApplicationContext()) {
    		Logger.w(TAG, "null == context || null == context.getApplicationContext()");
    		if (Boolean.FALSE) {
    			System.out.println(ImAppFix.class);
    		}
    		return;
    	}
      	this.context = context.getApplicationContext();
      	this.listener = listener;
        manager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }
    
    /**
     *  //得到下载的Url的文件名带后缀，包含xxx.xxx 
     *
     *  @param url
     *  @return
     */
    private String getFilename( String url ){
    	String filename = "";
    	if(TextUtils.isEmpty(url)){
    		return filename;
    	}
    	// Example: a url ending in Dir\File.APK becomes .../dir/file.apk after the slash swap and
    	// lowercasing, so file.apk is returned; a query string stays attached, and input with no
    	// slash gives an empty name.
    	String tmp = url.replace("\\", "/");
    	tmp = tmp.toLowerCase().trim();
    	int pos = tmp.lastIndexOf("/");
    	if( pos >= 0 ){
    		filename = tmp.substring(pos+1);
    	}
    	return filename;
    }
    /**
     * 添加新的下载任务 
     * @param url
     * @param noticeTitle
     * @throws ResourceException
     */
    @TargetApi(9)
	public void startNewDownloadTask(String url, String noticeTitle
			) throws ResourceException {
    	
		DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
		if (!TextUtils.isEmpty(noticeTitle)) {
			req.setTitle(noticeTitle);
		}
		long downloadId = manager.enqueue(req);
		if (downloadQueue == null) {
			downloadQueue = new ArrayList<Long>(); 
		}
		// The size is checked before the id is added, so the receiver is registered only for the
		// first outstanding download; the permission argument limits senders to holders of the
		// package-specific permission.
		if (downloadQueue.size() == 0) {
			context.registerReceiver(downloadReceiver, 
					new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
					context.getPackageName() + APF_BROADCAST_PERMISSION, null);
		}
		downloadQueue.add( Long.valueOf(downloadId));
	}
    
    /**
     *  获取SDCard的目录路径功能
     *
     *  @return
     */
    private File getSDPath(){
        return Tools.getSDRootDir();
    }
    /**
     * 添加新的下载任务 
     * @param url
     * @param noticeTitle
     * @throws ResourceException
     */
    @TargetApi(9)
	public void startNewDownloadTask(Context context, String url, String noticeTitle
			) throws ResourceException {
    	
		DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
		// Replaces the stored context with the caller's, and the receiver is registered on this
		// context.
		this.context = context;
		// When an SD root exists, the file goes to the app's external files directory under the
		// lowercased name from getFilename.
		if( null != getSDPath() ){
			req.setDestinationInExternalFilesDir(context,  
					null,
				  getFilename(url));
		}
		if (!TextUtils.isEmpty(noticeTitle)) {
			req.setTitle(noticeTitle);
		}
		long downloadId = manager.enqueue(req);
		if (downloadQueue == null) {
			downloadQueue = new ArrayList<Long>(); 
		}
		if (downloadQueue.size() == 0) {
			this.context.registerReceiver(downloadReceiver, 
					new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
					this.context.getPackageName() + APF_BROADCAST_PERMISSION, null);
		}
		downloadQueue.add( Long.valueOf(downloadId));
	}
    
	/**
	 * 添加新的下载任务
	 * 
	 * @param url
	 * @throws ResourceException
	 */
    @TargetApi(9)
	public void startNewDownloadTask(String url) throws ResourceException {
    	startNewDownloadTask(url,  null);
	}
    
	public void destory(Context context) {
        context.unregisterReceiver(downloadReceiver);
		this.context = null;
	}

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
        @TargetApi(9)
    	public void onReceive(Context context, Intent intent) {
			if (null == downloadQueue) {
				return;
			}
    		long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			// A broadcast for an id this handler did not enqueue is ignored apart from the
			// empty-queue check below.
			if (downloadQueue.contains(referenceId)) {
				// Long.valueOf makes this remove the element equal to the id, rather than treating
				// the value as a list index.
				downloadQueue.remove(Long.valueOf(referenceId));
				DownloadManager.Query query = new DownloadManager.Query();
    			query.setFilterById(referenceId);
    			Cursor c = manager.query(query);
    			try {
    			// A missing row is reported as failure code -1; any status other than
    			// STATUS_SUCCESSFUL is passed to onDownloadFailed as is.
    			if (c.moveToFirst()) {
    				int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
    				int status = c.getInt(columnIndex);
    				if (DownloadManager.STATUS_SUCCESSFUL == status) {
    					String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
    					if (listener != null) {
    						listener.onDownloadFinished(uri);
    					}
    				} else {
    					if (listener != null) {
    						listener.onDownloadFailed(status);
    					}
    				}
    			} else {
					if (listener != null) {
						listener.onDownloadFailed(-1);
					}
    			}
    			} finally {
    				c.close();
    			}
			}
			// Once every tracked download is handled the receiver unregisters itself, and the next
			// start call registers it again.
			if (downloadQueue.size() == 0) {
				context.unregisterReceiver(this);
			}
    	}
    };

}
