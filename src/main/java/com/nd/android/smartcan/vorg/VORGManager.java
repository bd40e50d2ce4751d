/*
 * Single process-wide access point for a virtual organization. It remembers the organization name
 * and lazily resolves its numeric ID. It points the ${UCVORGBaseUrl} config key at the host for
 * the current UCEnv, installs a UCManager proxy plus a request hook that adds a vorg header, and
 * fronts cache DAOs for organizations, nodes and users. Callers are expected to run an
 * initVORGManager overload first: it sets the name or ID, binds the base URL through setEnv, and
 * registers the proxy and the handler. The name and the cached ID are shared state that request
 * threads read later.
 */
package com.nd.android.smartcan.vorg;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.smartcan.vorg.dao.OrgNodeCacheDao;
import com.nd.android.smartcan.vorg.dao.OrganizationCacheDao;
import com.nd.android.smartcan.vorg.dao.UserCacheDao;
import com.nd.android.smartcan.vorg.proxy.impl.UCManagerProxyVORGImpl;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCEnv;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 虚拟组织服务类
 */
public final class VORGManager{

	private static final String TAG = "VORGManager";

	/**
	 * Double-checked singleton. volatile ensures that a thread skipping the lock sees a fully
	 * built manager.
	 */
	private static volatile VORGManager mManager;
	private String mVORGName;
	/**
	 * -1 marks the ID as unresolved. Any negative value makes getVOrganizationId query the server
	 * by name.
	 */
	private volatile long mVOrganizationId=-1;
	
	public VORGManager(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public static VORGManager getInstance() {
        if (mManager == null) {
            synchronized (VORGManager.class) {
            	if (mManager == null) {
            		mManager = new VORGManager();
            	}
            }
        }

        return mManager;
    }

	/**
     * 初始化VORGManager
     * @param vorgName 虚拟组织名称
     * @param currentUid 已登录中台，当前登录用户ID
     */
	@Deprecated
	public void initVORGManager(String vorgName,long currentUid){
		Logger.i(TAG, "initVORGManager");
		// currentUid is ignored, because getCurrentUid always reads the user from UCManager.
		initVORGManager(vorgName);
	}
	
	/**
     * 初始化VORGManager
     * @param vorgName 虚拟组织名称
     */
	public void initVORGManager(String vorgName ){
		Logger.i(TAG, "initVORGManager");
		// An empty name is only logged, not rejected, so later ID lookups will query with it.
		if(TextUtils.isEmpty(vorgName)){
			Logger.w(TAG, "initVORGManager，虚拟组织名不可为空");
		}
		// Only a changed name clears the cached ID. Re-initialising with the same name keeps an
		// already resolved ID and avoids another query, and the rest of setup still runs with the
		// possibly -1 ID.
		if(!TextUtils.equals(vorgName, mVORGName))
		{
			mVORGName=vorgName;	
			mVOrganizationId=-1;
		}
		initVORGManager(mVOrganizationId);
	}
	
	/**
     * 初始化VORGManager
     * @param vOrganizationId 虚拟组织ID
     * @param currentUid 已登录中台，当前登录用户ID
     */
	@Deprecated
	public void initVORGManager(long vOrganizationId, long currentUid){
		Logger.i(TAG, "initVORGManager");
		initVORGManager(vOrganizationId);
	}
	
	/**
     * 初始化VORGManager
     * @param vOrganizationId 虚拟组织ID
     */
	public void initVORGManager(long vOrganizationId){
		Logger.i(TAG, "initVORGManager");
		// Setting the ID directly skips the name lookup. A negative value leaves it to be resolved
		// from mVORGName later.
		mVOrganizationId=vOrganizationId;
		// The base URL is taken from whatever environment UCManager holds at the moment of init.
		setEnv( UCManager.getInstance().getEnv());
		UCManager.getInstance().setUCManagerProxy(new UCManagerProxyVORGImpl( ));
		// mBeforeHandler adds the vorg header to requests that pass through SecurityDelegate.
		SecurityDelegate.getInstance().addBeforeSendHandler(mBeforeHandler );
	}
	
	/**
     * 设置UC URL
     * @param url URL
     */	
	public void setBaseUrl(String url){
		// This binds the value behind ${UCVORGBaseUrl}, which every virtual organization URL here
		// and in LoginImpl starts with.
		GlobalHttpConfig.bindArgument(VORGConstant.HTTP_CONFIG_KEY_UC_VORG_BASE_URL,url);	
	}
	
	/**
     * 设置环境类型 {@link UCEnv}
     * @param env 环境类型
     */	
	public void setEnv(UCEnv env){
		Logger.i(TAG, "setEn="+env);
		// For example, a null env binds the production host followed by v0.1/.
		setBaseUrl(VORGConstant.getUcVORGServerUrl(env)+VORGConstant.UC_VORG_VERSION);
	}
	
	/**
     * 获取虚拟组织ID
     */
	public long getVOrganizationId() throws DaoException{

		// The unlocked check avoids the lock once the ID is resolved, and the second check under
		// the lock stops two threads from querying at once. A lookup that returns -1 leaves the ID
		// negative, so the next call queries again; a DaoException propagates and nothing is
		// cached.
		if(mVOrganizationId<0){
			synchronized (mLockVOrganizationId) {
				if(mVOrganizationId<0){
					mVOrganizationId = getVOrganizationId(mVORGName);
				}
			}
		}
		return mVOrganizationId;
	
	}
	/**
     * 获取虚拟组织ID
     * @param orgName 虚拟组织名称
     * @return 虚拟组织id
     */
	public long getVOrganizationId(String orgName) throws DaoException{
		Logger.d(TAG, "获取虚拟组织ID");
		long orgId=-1;
		// Looks the organization up by name through ${UCBaseUrl}, not the virtual organization
		// host, sending org_name as a body field.
		final ClientResource clientResource = new ClientResource("${UCBaseUrl}organizations/actions/query");
		
        clientResource.addField("org_name",orgName);

		Organization vOrg=null;
		try{

			vOrg = clientResource.post(Organization.class);
			// A null response keeps orgId at -1. That case is logged and returned rather than
			// thrown, so callers must check for a negative result.
			if(vOrg!=null)
				orgId = vOrg.getOrgId();
			
			if(orgId == -1){
				Logger.e(TAG, "没有找到虚拟组织，请确认配置是否正确。");
			}
			return orgId;
		} catch (ResourceException e) {
			// Service errors are reported with the trace ID, then wrapped as a DaoException.
			UcExceptionReporterHelper.reportException(clientResource.getTraceId(), e);
			Logger.e(TAG, "获取虚拟组织ID出错，请确认配置是否正确："+e.getMessage());
			throw new DaoException(e);
		}
		
	}
	
	/**
     * 根据虚拟组织id获取子虚拟组织
     * @param orgId 虚拟组织id
     * @param size 每页显示条数
     * @param page 页码
     * @return Organization {@link com.nd.smartcan.accountclient.core}
     */
	public List<Organization> getSubOrganization(long orgId, int size, int page) throws DaoException{
		// This accessor and the ones below build a new DAO on every call and pass their arguments
		// through unchanged.
		return new OrganizationCacheDao().getSubOrganizations(orgId, size, page);
	}

	/**
     * 根据key查找虚拟组织
     * @param key 搜索条件
     * @param size 每页显示条数
     * @param page 页码
     * @return Organization {@link com.nd.smartcan.accountclient.core}
     */
	public List<Organization> searchOrganizations(String key, int size, int page) throws DaoException {
		return new OrganizationCacheDao().searchSubOrganizations(key, size, page);
	}


	public User getUserById(long uid,String realm,boolean refresh) throws DaoException{
		return new UserCacheDao().get(uid,realm,refresh);
	}
	
	public User getUserById( long uid,String realm) throws DaoException{
		// refresh defaults to false.
		return getUserById(uid, realm, false);
	}
		
	/**
     * 获取列表用户中心子虚拟组织结点
     * @param orgId 根结点Id
     * @param parentNodeId 虚拟组织id
     * @return OrgNode 列表
     */
	public List<OrgNode> getSubOrgNodes(final long orgId, final long parentNodeId, final int size, final int page) throws DaoException{
		return new OrgNodeCacheDao().list(orgId, parentNodeId, size,page);
	}
	
	/**
     * 获取列表用户中心子虚拟组织结点中用户
     * @param orgId 根结点Id
     * @param parentNodeId 虚拟组织id
     * @return User 列表
     */
	public List<User> getSubUsers(final long orgId, final long parentNodeId, final int size, final int page) throws DaoException{
		return new UserCacheDao().list(orgId, parentNodeId, size,page);

	}
	
	/**
	 * Does nothing; the current UID always comes from UCManager.
	 */
	@Deprecated
	public void setCurrentUid( long currentUid ){
		
	}
	
	public long getCurrentUid(){

		// Returns 0 when no user is logged in or the current entry has no User, so 0 means there
		// is no current user.
		return (UCManager.getInstance().getCurrentUser() != null && UCManager.getInstance().getCurrentUser().getUser() != null ? 
				UCManager.getInstance().getCurrentUser().getUser().getUid() : 0);
	}
	
	public String getVORGName(){
		return mVORGName;
	}

	/**
     * 根据组织ID，获取{@link com.nd.smartcan.accountclient.core.Organization}对象.
     * @param orgId 组织ID
     */
	public Organization getOrganization(long orgId) throws DaoException{
		
		return new OrganizationCacheDao().get(orgId);

	}
	
	/**
     * 当前游戏登录令牌是否有效
     * @return true：有效；false:过期失效，未知。
     */
	public boolean validToken(){
		// isValid becomes true only if every step up to the SDK validToken call finishes without
		// an exception. No login, no MAC token or any caught failure all give false.
		boolean isValid = false;
    	if(UCManager.getInstance().getCurrentUser() != null 
    			&& UCManager.getInstance().getCurrentUser().getMacToken() != null){
        	String token = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        	// The access token becomes part of the path, and ${v_org_id} is bound below to the
        	// lazily resolved ID.
        	ClientResource cr = new ClientResource("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/tokens/" + token + "/actions/valid");
        	try {
        		cr.bindArgument("v_org_id", getVOrganizationId());//为验证Token添加一个v_org_id参数
				String fullPath = cr.getURI();
				Uri fullUri = Uri.parse(fullPath);
				String host = fullUri.getAuthority();
				String path = fullPath.substring(fullPath.indexOf("v0.1/") - 1);
				String json_str = SecurityDelegate.getInstance().calculateMACContent(1, host, path, false);
	            // The nonce and mac fields feed the SDK check. A missing field raises
	            // JSONException, which is caught below and leaves false.
	            JSONObject retJson = new JSONObject(json_str);
	            final String nonce = retJson.getString("nonce"); //随机字符串
	            final String mac = retJson.getString("mac");
	            //service server的信息
	            final String ecHost = host;
	            final String uri = path;
	            
	            final String method = "POST"; //这个值是固定的，表示请求方法
	            
	            NdUc.getIAuthenticationManager().validToken(mac, nonce, 
	            		UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken(), ecHost, uri, method);
	            
	            isValid = true;
	            
			} catch (JSONException | DaoException e) {
				// 不影响正常流程因此不上抛异常
				Logger.w(TAG, "validToken:" + e.getMessage());
			} catch (NdUcSdkException e) {
				// An SDK rejection also leaves false, with only a stack trace printed.
				e.printStackTrace();
			}
        }
        
        return isValid;
	}
	
	/**
	 * 设置登录游戏模块的登录接口
     */
	public void setLoginOnVORG(boolean isLoginOnVORG){
		// Registers LoginImpl with UCManager under the TAG key when enabled, and passes null for
		// that key when disabled.
		UCManager.getInstance().setLogin(TAG, isLoginOnVORG ? new LoginImpl() : null);
	}
	
	/**
	 * 设置虚拟组织子用户的当前组织节点ID
	 * 
	 * @param v_org_id 虚拟组织ID
	 * @param org_node_id 组织节点ID
	 * 
	 */
	public User setCurrentNode(long v_org_id, long org_node_id) throws DaoException{
		UserCacheDao userCacheDao = new UserCacheDao();
		// The UID comes from getCurrentUid, which is 0 when nobody is logged in.
		return userCacheDao.setCurrentNode(getCurrentUid(), v_org_id, org_node_id);
	}
	/**
	 * 获取用户中台的用户总数
	 * 
	 */
	public long getUserAmount() throws DaoException{
		return new OrgNodeCacheDao().getUserAmount(0, 0);
	}
	
	/**
     * 获取当前虚拟组织。
     * @return Organization {@link com.nd.smartcan.accountclient.core.Organization}
     */
	public Organization getVOrganization() throws DaoException{
		Logger.d(TAG, "获取虚拟组织");
		// getVOrganizationId runs first, so this may trigger the name lookup, and its
		// DaoException, before the organization request is even built.
		final ClientResource clientResource = new ClientResource("${UCVORGBaseUrl}virtual_organizations/"
				+ getVOrganizationId());
		
		
		try
		{
			return clientResource.get(Organization.class);
	        
		} catch (ResourceException e1) {
			// Failures are reported and wrapped the same way as in the ID lookup.
			UcExceptionReporterHelper.reportException(clientResource.getTraceId(), e1);
			Logger.e(TAG, "获取虚拟组织出错，请确认配置是否正确："+e1.getMessage());
			throw new DaoException(e1);
		}
	        
	}
	        
  
	/**
	 * Runs on each request after initVORGManager registers it. mVORGName is read at send time, so
	 * a later name change applies to the requests that follow, and no header is added while the
	 * name is null or empty.
	 */
	private BeforeSendHandler mBeforeHandler = new BeforeSendHandler(){
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void handle(IRequestDelegate delegate) throws ResourceException {
	        if(!TextUtils.isEmpty(mVORGName)){
	        	delegate.setRequestHead("vorg", mVORGName);
	        }
		};
	};

	/**
	 * Guards only the lazy ID lookup. Like every field initializer, it is set before the
	 * constructor body runs, even though it is declared last.
	 */
	private Object mLockVOrganizationId = new Object();
}
