/*
 * Runs one DecompressThread per path and passes its result to every listener registered for that
 * path. addTask starts a thread only for a path not already in the task map; later callers for the
 * same path just join its listener list. When the thread reports completion or failure, work is
 * posted to the main looper. There the path is encoded with FileCryptHelper, the task entry
 * removed, each still-reachable listener notified and the list dropped. The maps are static and
 * created in getInstance, so exists, addTask and cleanTask expect getInstance to have run first.
 */
package com.nd.hy.android.platform.course.core.player.reader.html5;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.platform.course.core.player.FileCryptHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DecompressThreadManager implements DecompressThread.OnDecompressThreadCallback{
	
	private static DecompressThreadManager mInstance;
	
	private static Map<String,DecompressThread> mDecompressionTask;
	
	/**
	 * Listeners are held weakly so a pending task does not keep a listener such as an activity
	 * reachable; cleared references are skipped when notifying.
	 */
	private static Map<String,List<WeakReference<DecompressListener>>> mDecompressionListener;
	
	public	static  final   String  FLAG_OK = "ok";
	
	public DecompressThreadManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public static DecompressThreadManager getInstance(){
		if(mInstance == null){
			mInstance = new DecompressThreadManager();
			mDecompressionTask = new ConcurrentHashMap<String, DecompressThread>();
			mDecompressionListener = new ConcurrentHashMap<String, List<WeakReference<DecompressListener>>>();
		}
		return mInstance;
	}
	
	public boolean exists(String path){
		return mDecompressionTask.containsKey(path);
	}
	
	public void addTask(String path,DecompressListener DecompressListener){
		// Deduplicates by path: a second request for a path whose thread is still running gets the
		// same result instead of decompressing twice.
		if(!exists(path)){
			DecompressThread decompressThread = new DecompressThread(path,this);
			mDecompressionTask.put(path,decompressThread);
			List<WeakReference<DecompressListener>> list = new ArrayList<WeakReference<DecompressListener>>();
			list.add(new WeakReference<DecompressListener>(DecompressListener));
			mDecompressionListener.put(path, list);
			decompressThread.start();
		}else{
			mDecompressionListener.get(path).add(new WeakReference<DecompressListener>(DecompressListener));
		}
	}
	
	/**
	 * Clears only the bookkeeping. A thread that is still running still calls back, and its posted
	 * runnable encodes the path, finds no listener list and returns.
	 */
	public void cleanTask(){
		mDecompressionTask.clear();
		mDecompressionListener.clear();
	}
	
	@Override
	public void onComplete(final String path,final String destDir) {
		// The callback arrives on the worker thread; posting to the main looper lets listeners
		// touch views such as a WebView.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable(){
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}
			
			@Override
			public void run() {
				FileCryptHelper.encode(path);
				mDecompressionTask.remove(path);
				List<WeakReference<DecompressListener>> listener = mDecompressionListener.get(path);
				// Null after cleanTask; the path has still been encoded and the task entry
				// removed.
				if(listener == null) return;
				for(WeakReference<DecompressListener> ref : listener){
					if(ref!=null && ref.get() != null){
						ref.get().onComplete(destDir);
					}
				}
				// With both entries gone, exists(path) is false again and a new addTask for this
				// path starts a fresh thread.
				mDecompressionListener.remove(path);
			}
		});
	}
	
	@Override
	public void onError(final String path,final Exception e) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable(){
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}
			
			@Override
			public void run() {
				FileCryptHelper.encode(path);
				mDecompressionTask.remove(path);
				List<WeakReference<DecompressListener>> listener = mDecompressionListener.get(path);
				if(listener == null) return;
				for(WeakReference<DecompressListener> ref : listener){
					if(ref!=null && ref.get() != null){
						ref.get().onError(e);
					}
				}
				mDecompressionListener.remove(path);
			}
		});
	}
	

}
