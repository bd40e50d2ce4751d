package com.nd.sdp.android.centralsdk.dao;

import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 配置中心一体化接口
 *
 */
public interface IConfigCentralDao {
	/**
	 * 获取配置列表数据,同步调用
	 * @param queryParam	查询参数,根据此参数从网络或者本地缓存中获取内容
	 * @param netWork	是否大网
	 * @return 查询的结果配置列表
	 */
	List<ConfigResponse> getConfigList(String queryParam, boolean netWork) throws DaoException;

	/**
	 * 获取配置列表数据,异步调用
	 * @param listener	外部调用接口
	 * @param queryParam	查询参数,根据此参数从网络或者本地缓存中获取内容
	 * @param netWork	是否大网
	 */
	void getConfigList(IConfigCentralResultListener listener, String queryParam, boolean netWork);
}
