/*
 * Serves a list data provider from a URL through CacheDao, turning its asynchronous callbacks into
 * blocking query calls. Each query creates a DefaultCacheDao, whose listAllData locks the
 * provider, resets the shared latch and result, starts the list request and waits up to 10
 * seconds. DefaultListener stores the delivered rows and releases the latch on the first callback,
 * and the JSON rows are then converted to maps and returned wrapped in a ListCursor. Queries must
 * run off the main thread.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.os.Handler;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * 使用默认缓存框架
 *
 */
public class DefaultCacheDaoListDataProvider extends ListDataProviderBase {

	//在写日志时使用的Tag
	private static final String TAG = "DefaultCacheDaoDataProviderBase";

	private String mName;
	private ArrayList<String> mFilterList;
	private String mUrl;
	//数据过期时间
	private int mExpireTime = 10 * 60;

	/**
	 * Result and latch shared between listAllData and DefaultListener; they are reset for each
	 * request under the provider's lock.
	 */
	private List<String> mList;
	private CountDownLatch mBegin;

	private DefaultCacheDao mCacheDao;

	/**
	 * 使用 CountDownLatch 阻塞请求，直接返回数据
	 */
	public DefaultCacheDaoListDataProvider(String name,
			List<String> filterList, String url,int expire) {

		DataProviderUtils.checkParamValid(name, filterList);
		if (TextUtils.isEmpty(url)) {
			throw new IllegalStateException("url 为空");
		}

		this.mName = name;
		if (filterList!=null) {
			this.mFilterList = new ArrayList<String>(filterList);
		}
		this.mUrl = url;
		// The expire time can only be raised above the 10 * 60 = 600 default: 300 keeps 600, while
		// 900 is used as given.
		if (expire>mExpireTime) {
			this.mExpireTime =expire;
		}
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public List<String> getProviderFilter() {
		// Hands out a copy, so callers cannot alter the stored filter list.
		return mFilterList==null? null:(ArrayList<String>) mFilterList.clone();
	}

	
	@Override
	public String getProviderName() {
		return mName;
	}

	@Override
	public ICursor query() {
		//检查是否在主线程
		DataProviderUtils.checkIsNotMianLoop();

		// Returns null instead of an empty cursor when nothing arrives, the wait times out empty,
		// or a row fails to parse.
		mCacheDao = new DefaultCacheDao();
		List<HashMap<String, String>> returnData = mCacheDao.listAllData(new DefaultListener(),null,false);
		if(returnData == null || returnData.isEmpty()) {
			Logger.w(TAG, "query 返回数据为空");
			return null;
		}

		return new ListCursor(returnData);
	}

	@Override
	public ICursor query(Map<String, String> whereCon, int page, int pageSize) {
		//检查是否在主线程
		DataProviderUtils.checkIsNotMianLoop();
		
		mCacheDao = new DefaultCacheDao();
		
		//参数传递
		Map<String, Object> param = new HashMap<String,Object>();
		if (whereCon!=null && !whereCon.isEmpty()) {
			for (Map.Entry<String,String> entry : whereCon.entrySet()) {
				param.put(entry.getKey(), entry.getValue());
			}
		}
		
		//分页
		if (page>=0) {
			// page is sent unchanged as "offset", so page 2 with pageSize 20 sends offset 2 and
			// limit 20; page 0 is sent, a negative page and a pageSize of 0 or less are omitted.
			param.put("offset", page);
		}
		if (pageSize>0) {
			param.put("limit", pageSize);			
		}
		//查询请求返回
		List<HashMap<String,String>> returnData = mCacheDao.listAllData(new DefaultListener(), param, false);
		
		//返回空值提示
		if(returnData == null || returnData.isEmpty()) {
			Logger.w(TAG, "query 返回数据为空");
			return null;
		}

		return new ListCursor(returnData);
	}

	@Override
	public void onDestroy() {
		//清理 filter 列表
		if (mFilterList!=null) {
			mFilterList.clear();
		}
		super.onDestroy();
	}
	
	/**
	 * 这里使用阻塞，等待请求返回数据
	 */
	class DefaultCacheDao extends CacheDao<String> {

		DefaultCacheDao() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		protected DataSourceDefine getDefaultListDefine() {
			// Points the default list request at the constructor URL and its expire time.
			return super.getDefaultListDefine().withApi(mUrl).withExpire(mExpireTime);
		}

		@Override
		protected String getResourceUri() {
			return null;
		}

		public List<HashMap<String,String>> listAllData(IListDataRetrieveListener<String> listener,Map<String, Object> paramenters,boolean isRefreshFirst){
			//同步请求数据，结果重新组装，最多等待 10 秒
			synchronized (DefaultCacheDaoListDataProvider.this) {
				try {
					mBegin = new CountDownLatch(1);
					mList = null;
					list(listener,paramenters,isRefreshFirst);
					// The wait ends on the first callback of any kind or after 10 seconds; a
					// timeout is not reported, and whatever mList holds by then is used.
					mBegin.await(10, TimeUnit.SECONDS);
					if (mList==null || mList.isEmpty()) {
						return null;
					}
					List<HashMap<String, String>> returnList = new ArrayList<HashMap<String, String>>();
					for (int i = 0; i < mList.size(); i++) {
						String jsonData = mList.get(i);
						// Each element must be a JSON object string; one bad row makes the whole
						// call return null through the JSONException handler.
						HashMap<String, String> row = DataProviderUtils.Json2Map(jsonData);
						returnList.add(row);
					}
					return returnList;
				} catch (InterruptedException e) {
					// Restores the interrupt flag so callers further up can still see the
					// interruption.
					Thread.currentThread().interrupt();
					e.printStackTrace();
					Logger.w(TAG, "catch InterruptedException : "+ e.getMessage());
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.w(TAG, "catch JSONException : "+ e.getMessage());
				}
				return null;
			}
		}
	}
	
	/**
	 * 默认的请求返回逻辑
	 */
	class DefaultListener implements IListDataRetrieveListener<String> {

		DefaultListener() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onCacheDataRetrieve(List<String> value,
				Map<String, Object> attach, boolean isExpired) {

			Logger.i(TAG, "IListDataRetrieveListener : onCacheDataRetrieve");
			mList = value;
			// The latch counts from 1, so only the first callback releases the waiting query;
			// later counts have no effect, though a later callback can still replace mList before
			// it is read.
			mBegin.countDown();
		}

		@Override
		public void onServerDataRetrieve(List<String> value,
				Map<String, Object> attach) {

			Logger.i(TAG, "IListDataRetrieveListener : onServerDataRetrieve");
			mList = value;
			//通知数据变化
			notifyChange();

			mBegin.countDown();
		}

		@Override
		public void done() {
			Logger.i(TAG, "IListDataRetrieveListener : done");
			// Releases the wait even when no data callback came, so the query returns null at once
			// instead of waiting the full 10 seconds.
			mBegin.countDown();
		}

		@Override
		public void onException(Exception ex) {
			Logger.w(TAG, "IListDataRetrieveListener : onException , "+ ex.getMessage());
			ex.printStackTrace();
			mBegin.countDown();
		}

		@Override
		public Handler getCallBackLooperHandler() {
			return null;
		}			
	}
		
}
