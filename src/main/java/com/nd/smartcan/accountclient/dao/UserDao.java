package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * 用户服务操作
 * 
 */
public interface UserDao
{

    /**
     * <b>Summary: </b>
     * 获取组织节点下的用户列表
     *
     * @param org_id  组织Id
     * @param node_id 组织节点ID
     * @param pageSize   分页大小
     * @param pageNumb   页码
     * @return List<User>
     *
     */
    public List<User> list(long org_id, long node_id, int pageSize, int pageNumb) throws DaoException;

    /**
     * <b>Summary: </b>
     * 根据term搜索用户
     *
     * @param key        关键字
     * @param org_id 组ID
     * @param node_id 分组ID
     * @param pageSize   分页大小
     * @param pageNumb   页码
     * @return List<User>
     *
     */
    public List<User> search(String key, long org_id, long node_id, int pageSize, int pageNumb) throws DaoException;

    /**
     * Searches users under a node like the shorter overload, with an extra filter string.
     */
    public List<User> search(String key, String filter, long org_id, long node_id, int pageSize, int pageNumb) throws DaoException;

    /**
     * Searches users under a node with an extra filter string and a map of additional parameters.
     */
    public List<User> search(String key, String filter, long org_id, long node_id, int pageSize, int pageNumb, Map<String, String> params) throws DaoException;

    /**
     * <b>Summary: </b>
     * 搜索用户.
     *
     * @param key    搜索关键字
     * @param pageSize 分页大小
     * @param pageNumb 页码
     * @return the list<User>
     * 
     */
    public List<User> search(String key, int pageSize, int pageNumb) throws DaoException;
    
    /**
     * <b>Summary: </b>
     * 获取用户信息
     *
     * @param uid 用户uid
     * @return User对象
     * 
     */
    public User get(long uid, String realm) throws DaoException;
    /**
     * When forceNet is true, the network is used instead of any cached copy.
     */
    public User get(long uid, String realm, boolean forceNet) throws DaoException;

    /**
     * 批量用户接口
     *
     * @param uids the uids
     * @return the user list
     * 
     */
    public List<User> getUserInfo(long uids[], String realm) throws DaoException;

    /**
     * <b>Summary: </b>
     * 通过该接口触发缓存数据和服务端数据同步
     *
     * @param org_id 组织ID
     * 
     */
    public void triggerSynchronize(long org_id) throws DaoException;

    /**
     * <b>Summary: </b>
     * 获取组织下的所有用户。
     *
     * @param org_id 		-> 组织id
     * @param pageSize 	-> 分页大小
     * @param pageNumb 	-> 页数
     * @param force 	-> 是否强制刷新
     * @return the list<User>
     * 
     */
    public List<User> listAll(long org_id, int pageSize, int pageNumb, boolean force) throws DaoException;

    /**
     * <b>Summary: </b>
     * 设置当前所属组织节点
     *
     * @param uid 		-> 用户id
     * @param org_id 	-> 组织id
     * @param node_id 	-> 组织节点id
     * @return the user
     * 
     */
	public User setCurrentNode(long uid, long org_id, long node_id) throws DaoException;

    /**
     * 获取user详情
     *
     * @param userId 用户id
     * @param realm  用户领域
     * @return 用户详情
     */
	public User getUserDetailFromCache(long userId, String realm);

    /**
     * 获取用户信息
     *
     * @param userId   用户id
     * @param realm    用户领域
     * @param forceNet 强制请求网络
     * @param listener 异步请求回调
     */
	public void getUserInfo(long userId, String realm, boolean forceNet, IDataRetrieveListener<User> listener);

}
