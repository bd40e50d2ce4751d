/*
 * Wraps the six injected institution, organization, node, search, tag and user API objects behind
 * one facade that turns loosely typed option maps into the fixed argument lists those APIs take.
 * Each public method reads its options from otherParams through ParamUtil with a per-key default,
 * makes one call (or several for batched id lists), and normalizes the reply: most list replies
 * are appended to a new ArrayList by loadResult, and count replies fall back to 0. Many calls
 * first resolve the institution id through getInstId, which looks it up once by app id and caches
 * it in mInstId. Id lists for orgs, nodes and users are split into PAGE_SIZE chunks by
 * morePageRequestData, with one request per chunk. Two methods build REST requests directly with
 * ClientResource and convert ResourceException into NdUcSdkException.
 */
package com.nd.uc.account.internal.net;

import android.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.CountWithNodeIdInternal;
import com.nd.uc.account.internal.bean.entity.CountWithOrgIdInternal;
import com.nd.uc.account.internal.bean.entity.IdentityInternal;
import com.nd.uc.account.internal.bean.entity.InstTagInternal;
import com.nd.uc.account.internal.bean.entity.InstitutionInternal;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.bean.response.org.IListResponse;
import com.nd.uc.account.internal.bean.response.org.ResponseBizAttributeConfigList;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;
import com.nd.uc.account.internal.bean.response.org.ResponseCountWithNodeIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseCountWithOrgIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseIdentityList;
import com.nd.uc.account.internal.bean.response.org.ResponseIncreaseStrategy;
import com.nd.uc.account.internal.bean.response.org.ResponseIncreaseStrategyList;
import com.nd.uc.account.internal.bean.response.org.ResponseInstTagList;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeListWithCount;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgListWithCount;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgsList;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;
import com.nd.uc.account.internal.bean.response.org.ResponseUserListWithCount;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerOrgApiCmp;
import com.nd.uc.account.internal.net.request.institution.InstitutionApi;
import com.nd.uc.account.internal.net.request.node.NodeApi;
import com.nd.uc.account.internal.net.request.organization.OrganizationApi;
import com.nd.uc.account.internal.net.request.search.SearchApi;
import com.nd.uc.account.internal.net.request.tag.TagApi;
import com.nd.uc.account.internal.net.request.user.IdentityListDao;
import com.nd.uc.account.internal.net.request.user.UserApi;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * ClassName  OrgApiRepository
 *
 * @Desc Org API Repository
 */
public class OrgApiRepository {
	/**
	 * Log tag used by the warnings in updateUserInfo and getAttributeConfigs.
	 */
	private static final String TAG = OrgApiRepository.class.getSimpleName();

	/**
	 * Sentinel for an institution id that has not been resolved. getInstId returns it when no
	 * institution is found but never caches it, because only values of 0 or more count as cached.
	 */
	private static final long ID_NONE = -1;
	/**
	 * Default passed to the tag and institution APIs when an integer option key is missing from
	 * otherParams.
	 */
	private static final int DEFAULT_VALUE_INT = -1;
	/**
	 * Default for missing string options, and the value sent for search fields that some calls
	 * leave blank.
	 */
	private static final String STRING_EMPTY = "";

	/**
	 * Largest number of ids sent per request by morePageRequestData. It is public and not final,
	 * so changing it anywhere alters the chunking of every later getOrgInfos, getNodeInfos and
	 * getUserInfos call.
	 */
	public static int PAGE_SIZE = 50;

	/**
	 * The API fields have no access modifier so the generated Dagger component can assign them;
	 * they stay null until the constructor's inject call has run.
	 */
	@Inject
	InstitutionApi mInstitutionApi;

	@Inject
	NodeApi mNodeApi;

	@Inject
	OrganizationApi mOrganizationApi;

	@Inject
	SearchApi mSearchApi;

	@Inject
	TagApi mTagApi;

	@Inject
	UserApi mUserApi;

	/**
	 * 当前机构id，未获取时为 ID_NONE
	 */
	private long mInstId = ID_NONE;

	public OrgApiRepository() {
		// Injection must come first, because the API-backed methods dereference the injected
		// fields.
		DaggerOrgApiCmp.create().inject(this);
		// 不会执行
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取当前用户的instId
	 *
	 * @return
	 */
	public Long getInstId() throws NdUcSdkException {
		// Only a non-negative id counts as cached; ID_NONE (-1) falls through to a fresh lookup.
		if (mInstId >= 0) {
			return mInstId;
		} else {
			// The app id comes from the common component, and the institution is resolved from it
			// through getInstitutionInfo.
			String appId = NdUcDagger.instance.getCommonCmp().getAppId();
			InstitutionInternal institutionInternal = getInstitutionInfo(appId);
			// When no institution is found, ID_NONE is returned without being stored, so the next
			// call retries the lookup; callers then pass -1 as the institution id.
			if (institutionInternal == null) {
				return ID_NONE;
			} else {
				// The stored value is reused by every later call on this instance. A negative id
				// from the server would be returned but looked up again next time, since the check
				// above requires a value of 0 or more.
				mInstId = institutionInternal.getInstId();
				return mInstId;
			}
		}
	}

	/**
	 * 根据appId获取机构信息
	 *
	 * @param appId
	 * @return
	 * @throws NdUcSdkException
	 */
	public InstitutionInternal getInstitutionInfo(final String appId)
			throws NdUcSdkException {
		// The two trailing string arguments are always passed as empty strings.
		return mInstitutionApi.getInstitutionInfo(appId, STRING_EMPTY, STRING_EMPTY);
	}

	/**
	 * 获取组织信息
	 *
	 * @param orgId
	 * @param otherParams (key:with_relation, Type:Boolean)
	 *                    关联父组织的信息(默认false)
	 *                    (key:with_tag, Type:Boolean)
	 *                    是否取组织的标签
	 *                    (key:force_net, Type:Boolean)
	 *                    强制走网络
	 *                    (key:allow_degrade, Type:Boolean)
	 *                    是否允许降级
	 * @return
	 * @throws NdUcSdkException
	 */
	public OrgInternal getOrgInfo(final long orgId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// Each option defaults to false when its key is missing, and all four are handed straight
		// to the organization API.
		return mOrganizationApi.getOrgInfo(orgId,
				ParamUtil.getBoolean(otherParams, "with_relation", false),
				ParamUtil.getBoolean(otherParams, "with_tag", false),
				ParamUtil.getBoolean(otherParams, "force_net", false),
				ParamUtil.getBoolean(otherParams, "allow_degrade", false));
	}

	/**
	 * 获取多个组织信息
	 *
	 * @param orgIds
	 * @param otherParams
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<OrgInternal> getOrgInfos(final List<Long> orgIds, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// Results from every chunk are appended to this one list, in the order the chunks are
		// requested.
		List<OrgInternal> result = new ArrayList<>();
		// orgIds is split into PAGE_SIZE chunks and the anonymous request below is called once per
		// chunk. An exception from any chunk ends the whole call, and results already gathered are
		// dropped.
		morePageRequestData(result, orgIds, new OnePageRequest<OrgInternal>() {
			{
				// 不会执行
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			public IListResponse<OrgInternal> request(final List<Long> orgIds) throws NdUcSdkException {
				// with_ext defaults to true here, unlike getChildOrgInfos and getAncestorOrgInfos,
				// where it defaults to false.
				return mOrganizationApi.getOrgInfos(orgIds,
						ParamUtil.getBoolean(otherParams, "with_ext", true),
						ParamUtil.getBoolean(otherParams, "with_relation", false));
			}
		});
		return result;
	}

	/**
	 * 获取下属组织信息
	 *
	 * @param orgId
	 * @param offset
	 * @param limit
	 * @param otherParams (key:with_tag, Type:Boolean)
	 *                    是否取组织的标签
	 *                    (key:with_relation, Type:Boolean)
	 *                    关联父组织的信息(默认false)
	 *                    (key:with_ext, Type:Boolean)
	 *                    是否取扩展属性
	 *                    (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<OrgInternal> getChildOrgInfos(final long orgId, final int offset,
	                                          final int limit, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<OrgInternal> ret = new ArrayList<>();
		// This call is scoped to the current institution, so getInstId runs first. The fixed true
		// argument and the option flags are forwarded in the API's positional order.
		ResponseOrgListWithCount response = mOrganizationApi.getChildOrgInfos(getInstId(), orgId, offset, limit,
				ParamUtil.getBoolean(otherParams, "with_tag", false),
				ParamUtil.getBoolean(otherParams, "with_relation", false),
				true,
				ParamUtil.getBoolean(otherParams, "with_ext", false),
				ParamUtil.getBoolean(otherParams, "force_net", false));
		// A null reply or one with no items yields the empty list created above, never null.
		return loadResult(ret, response);
	}

	/**
	 * 获取下属组织公开信息
	 *
	 * @param orgId
	 * @param offset
	 * @param limit
	 * @param otherParams
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<OrgInternal> getChildOrgPublicInfos(final long orgId, final int offset,
	                                                final int limit, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<OrgInternal> ret = new ArrayList<>();
		// Passes 0 as the institution argument instead of getInstId(), so this call never triggers
		// the institution lookup.
		ResponseOrgListWithCount response = mOrganizationApi.getChildOrgPublicInfos(0,
				orgId,
				offset,
				limit,
				ParamUtil.getBoolean(otherParams, "with_relation", false),
				true,
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return loadResult(ret, response);
	}

	/**
	 * 获取当前组织的全部祖先组织的id
	 *
	 * @param orgId       orgId
	 * @param otherParams (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<Long> getAncestorOrgIds(final long orgId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<Long> result = new ArrayList<>();
		// force_net is the only option read here.
		ResponseIdList response = mOrganizationApi.getAncestorOrgIds(getInstId(), orgId,
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return loadResult(result, response);
	}

	/**
	 * 获取当前组织的全部祖先组织
	 *
	 * @param orgId       orgId
	 * @param otherParams (key:with_ext, Type:Boolean)
	 *                    是否取扩展属性
	 *                    (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<List<OrgInternal>> getAncestorOrgInfos(final long orgId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<List<OrgInternal>> result = new ArrayList<>();
		// loadResult appends the reply's inner lists as they are, without copying each one.
		ResponseOrgsList response = mOrganizationApi.getAncestorOrgInfos(getInstId(), orgId,
				ParamUtil.getBoolean(otherParams, "with_ext", false),
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return loadResult(result, response);
	}

	/**
	 * 获取在某组织下的，全部部门包括子孙部门数
	 *
	 * @param orgId
	 * @param otherParams (key:descendant, Type:Boolean)
	 *                    是否包含子孙部门(默认是true)
	 *                    (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public int getCountOfNodesWithinInst(final long orgId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// descendant defaults to true when absent.
		ResponseCount response = mOrganizationApi.getCountOfNodesWithinInst(getInstId(), orgId,
				ParamUtil.getBoolean(otherParams, "descendant", true),
				ParamUtil.getBoolean(otherParams, "force_net", false));
		// A null reply is reported as a count of 0, so callers cannot tell it apart from a real
		// zero.
		return response == null ? 0 : response.getCount();
	}

	/**
	 * 获取在某组织下，全部用户数
	 *
	 * @param orgId
	 * @param otherParams (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public int getCountOfUsersWithinOrg(final long orgId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// Besides force_net, the descendant option is read here too, and it defaults to true.
		ResponseCount response = mOrganizationApi.getCountOfUsersWithinOrg(getInstId(), orgId,
				ParamUtil.getBoolean(otherParams, "descendant", true),
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return response == null ? 0 : response.getCount();
	}

	/**
	 * 获取某组织，全部用户数
	 *
	 * @param orgIds
	 * @param otherParams
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<CountWithOrgIdInternal> getCountsOfUserWithinOrg(final List<Long> orgIds,
	                                                             final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<CountWithOrgIdInternal> ret = new ArrayList<>();
		// The whole id list goes out in one request; unlike getOrgInfos, it is not chunked by
		// PAGE_SIZE.
		ResponseCountWithOrgIdList response = mOrganizationApi.getCountsOfUserWithinOrg(getInstId(), orgIds,
				ParamUtil.getBoolean(otherParams, "descendant", true));
		return loadResult(ret, response);
	}

	/**
	 * 获取部门信息
	 *
	 * @param orgId the organization id
	 * @param nodeId the department id
	 * @param otherParams (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return the node internal bean
	 * @throws NdUcSdkException
	 */
	public NodeInternal getNodeInfo(final long orgId, final long nodeId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// with_tag and allow_degrade are read as well as force_net, and all three default to
		// false.
		return mNodeApi.getNodeInfo(orgId, nodeId,
				ParamUtil.getBoolean(otherParams, "with_tag", false),
				ParamUtil.getBoolean(otherParams, "force_net", false),
				ParamUtil.getBoolean(otherParams, "allow_degrade", false));
	}

	/**
	 * 获取多个部门信息
	 *
	 * @param orgId the organization id
	 * @param nodeIds the department id list
	 * @param otherParams (key:with_ext, Type:Boolean)
	 *                    是否取扩展属性
	 * @return the node internal bean list
	 * @throws NdUcSdkException
	 */
	public List<NodeInternal> getNodeInfos(final long orgId,
	                                       final List<Long> nodeIds,
	                                       final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<NodeInternal> result = new ArrayList<>();
		// Uses the same chunking as getOrgInfos; orgId is captured by the anonymous request and
		// sent with every chunk.
		morePageRequestData(result, nodeIds, new OnePageRequest<NodeInternal>() {
			{
				// 不会执行
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			public IListResponse<NodeInternal> request(final List<Long> nodeIds) throws NdUcSdkException {
				// with_ext defaults to true for this batch lookup.
				return mNodeApi.getNodeInfos(orgId, nodeIds,
						ParamUtil.getBoolean(otherParams, "with_ext", true));
			}
		});
		return result;
	}

	/**
	 * 获取部门信息和对应组织信息
	 *
	 * @param nodeIds     the department id list
	 * @param otherParams (key:with_ext, Type:Boolean)
	 *                    是否取扩展属性
	 * @return A pair contains organization list and department list
	 * @throws NdUcSdkException
	 */
	public Pair<List<OrgInternal>, List<NodeInternal>> getOrgInfosAndNodeInfos(
			final List<Long> nodeIds,
			final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// Node ids are sent in one request without chunking, and the returned Pair is passed
		// through unchanged.
		return mNodeApi.getOrgInfosAndNodeInfos(getInstId(), nodeIds,
				ParamUtil.getBoolean(otherParams, "with_ext", false));
	}

	/**
	 * 获取某部门子部门信息
	 *
	 * @param orgId
	 * @param nodeId
	 * @param offset
	 * @param limit
	 * @param otherParams (key:user_amount, Type:Boolean)
	 *                    是否包含部门下子孙用户数
	 *                    (key:with_ext, Type:Boolean)
	 *                    是否取扩展属性
	 *                    (key:tags, Type:String)
	 *                    标签过滤
	 *                    (key:with_tag, Type:Boolean)
	 *                    是否返回标签(默认false)
	 *                    (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<NodeInternal> getChildNodeInfos(final long orgId,
	                                            final long nodeId, final int offset,
	                                            final int limit, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<NodeInternal> ret = new ArrayList<>();
		// tags defaults to the empty string when absent, and the remaining option flags default to
		// false.
		ResponseNodeListWithCount response = mNodeApi.getChildNodes(orgId, nodeId, offset, limit,
				ParamUtil.getBoolean(otherParams, "user_amount", false),
				ParamUtil.getBoolean(otherParams, "with_ext", false),
				ParamUtil.getString(otherParams, "tags", STRING_EMPTY),
				ParamUtil.getBoolean(otherParams, "with_tag", false),
				true,
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return loadResult(ret, response);
	}

	/**
	 * 获取部门下用户列表
	 *
	 * @param orgId
	 * @param nodeId
	 * @param offset
	 * @param limit
	 * @param otherParams (key:tags, Type:String)
	 *                    标签过滤
	 *                    (key:with_ext, Type:Boolean)
	 *                    扩展属性
	 *                    (key:with_tag, Type:Boolean)
	 *                    是否返回标签(默认false)
	 *                    (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<UserInternal> getUserInfosWithinNode(final long orgId,
	                                                 final long nodeId, final int offset,
	                                                 final int limit, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<UserInternal> ret = new ArrayList<>();
		// The positional order here (tags before with_ext and with_tag) differs from getChildNodes
		// above, so a new option must be inserted at the position this API expects.
		ResponseUserListWithCount response = mNodeApi.getUserInfosWithinNode(orgId, nodeId, offset, limit,
				ParamUtil.getString(otherParams, "tags", STRING_EMPTY),
				ParamUtil.getBoolean(otherParams, "with_ext", false),
				ParamUtil.getBoolean(otherParams, "with_tag", false),
				true,
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return loadResult(ret, response);
	}

	/**
	 * 获取某部门下，全部部门数
	 *
	 * @param orgId
	 * @param nodeId
	 * @return
	 * @throws NdUcSdkException
	 */
	public int getCountOfNodesWithinOrg(final long orgId,
	                                    final long nodeId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// Unlike the organization-level counts, this one is addressed by orgId directly and does
		// not call getInstId.
		ResponseCount response = mNodeApi.getCountOfNodesWithinOrg(
				orgId,
				nodeId,
				ParamUtil.getBoolean(otherParams, "descendant", true),
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return response == null ? 0 : response.getCount();
	}

	/**
	 * 获取某部门祖先部门id
	 *
	 * @param orgId
	 * @param nodeId
	 * @param otherParams (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<Long> getAncestorNodeIdsWithinOrg(final long orgId,
	                                               final long nodeId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<Long> ret = new ArrayList<>();
		// Scoped by the given orgId, so no institution lookup is made.
		ResponseIdList response = mNodeApi.getAncestorNodeIdsWithinOrg(orgId, nodeId,
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return loadResult(ret, response);
	}

	/**
	 * 获取某部门祖先部门
	 *
	 * @param orgId
	 * @param nodeId
	 * @param otherParams (key:with_ext, Type:Boolean)
	 *                    是否取扩展属性
	 *                    (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<NodeInternal> getAncestorNodeInfosWithinOrg(final long orgId,
	                                                        final long nodeId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<NodeInternal> ret = new ArrayList<>();
		// Delegates to the API method named getAncestorOrgNodeInfosWithinOrg; only with_ext and
		// force_net are read, and both default to false.
		ResponseNodeList response = mNodeApi.getAncestorOrgNodeInfosWithinOrg(orgId, nodeId,
				ParamUtil.getBoolean(otherParams, "with_ext", false),
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return loadResult(ret, response);
	}

	/**
	 * 获取某部门下，全部用户数
	 *
	 * @param orgId
	 * @param nodeId
	 * @return
	 * @throws NdUcSdkException
	 */
	public int getCountOfUserWithinNode(final long orgId, final long nodeId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// descendant defaults to true here, matching the other single counts.
		ResponseCount response = mNodeApi.GetCountOfUsersWithinNode(orgId, nodeId,
				ParamUtil.getBoolean(otherParams, "descendant", true),
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return response == null ? 0 : response.getCount();
	}

	/**
	 * 获取某部门，全部用户数
	 *
	 * @param orgId
	 * @param nodeIds
	 * @param otherParams
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<CountWithNodeIdInternal> getCountsOfUserWithinNode(final long orgId,
	                                                               final List<Long> nodeIds, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<CountWithNodeIdInternal> ret = new ArrayList<>();
		// descendant defaults to false here, whereas getCountOfUserWithinNode defaults it to true.
		ResponseCountWithNodeIdList response = mNodeApi.getCountsOfUserWithinNode(orgId, nodeIds,
				ParamUtil.getBoolean(otherParams, "descendant", false));
		return loadResult(ret, response);
	}

	/**
	 * 获取用户信息
	 *
	 * @param userId
	 * @param otherParams (key:with_tag, Type:Boolean)
	 *                    是否取标签
	 *                    (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public UserInternal getUserInfo(final long userId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// The second argument is fixed to true; with_tag, force_net and allow_degrade default to
		// false.
		return mUserApi.getUserInfo(userId, true,
				ParamUtil.getBoolean(otherParams, "with_tag", false),
				ParamUtil.getBoolean(otherParams, "force_net", false),
				ParamUtil.getBoolean(otherParams, "allow_degrade", false));
	}

	/**
	 * 获取用户信息
	 *
	 * @param userIds
	 * @param otherParams
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<UserInternal> getUserInfos(final List<Long> userIds, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<UserInternal> result = new ArrayList<>();
		// Chunked like getOrgInfos. Every chunk is requested with the same fixed true flag,
		// whatever otherParams holds.
		morePageRequestData(result, userIds, new OnePageRequest<UserInternal>() {
			{
				// 不会执行
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			public IListResponse<UserInternal> request(final List<Long> userIds) throws NdUcSdkException {
				return mUserApi.getUserInfos(userIds, true);
			}
		});
		return result;
	}

	/**
	 * 循环请求多个接口，统一处理并合并返回list
	 *
	 * @param localCollection
	 * @param remoteCollection
	 * @param onePageRequest
	 * @param <T>
	 * @throws NdUcSdkException
	 */
	private <T> void morePageRequestData(List<T> localCollection,
	                                     List<Long> remoteCollection,
	                                     OnePageRequest<T> onePageRequest)
			throws NdUcSdkException {
		// i is the start index of the next chunk. Example with PAGE_SIZE 50 and 120 ids: the loop
		// sends [0,50) and [50,100), then stops because 150 is not below 120, and the tail sends
		// [100,120), three requests in all. A null id list fails at size() before any request.
		int i = 0;
		int size = remoteCollection.size();
		// The strict comparison leaves the last full or partial chunk for the tail request. With
		// 100 ids the loop sends only [0,50) and the tail sends [50,100), so an exact multiple
		// does not produce an extra empty request.
		while (i + PAGE_SIZE < size) {
			// subList returns a view backed by remoteCollection, so the caller's list must not be
			// structurally changed while paging runs.
			List<Long> remoteUserIdPageList = remoteCollection.subList(i, i + PAGE_SIZE);
			i += PAGE_SIZE;
			// Each chunk's items are appended to localCollection before the next chunk is
			// requested.
			loadResult(localCollection, onePageRequest.request(remoteUserIdPageList));
		}
		// This tail request always runs once, so an empty input list still produces a single
		// request with an empty id list.
		List<Long> remoteUserIdPageList = remoteCollection.subList(i, size);
		loadResult(localCollection, onePageRequest.request(remoteUserIdPageList));
	}

	/**
	 * Searches organizations by name or code, passing 0 as the institution argument rather than
	 * calling getInstId(). Paging comes from the offset and limit options, which default to 0 and
	 * 20, and org_path_list is read with ParamUtil.getList.
	 */
	public List<OrgInternal> searchOrgWithinInst(final String orgName, final String orgCode,
	                                             final Map<String, Object> otherParams) throws NdUcSdkException {
		List<OrgInternal> ret = new ArrayList<>();
		ResponseOrgList response = mSearchApi.searchOrgWithinInst(0, orgName, orgCode,
				ParamUtil.getBoolean(otherParams, "with_ext", false),
				ParamUtil.getBoolean(otherParams, "force_net", false),
				ParamUtil.getString(otherParams, "org_path", STRING_EMPTY),
				ParamUtil.getLong(otherParams, "org_id", 0),
				ParamUtil.getInt(otherParams, "offset", 0),
				ParamUtil.getInt(otherParams, "limit", 20),
				ParamUtil.getString(otherParams, "tag_filter", STRING_EMPTY),
				ParamUtil.getBoolean(otherParams, "method_post", false),
				ParamUtil.getList(otherParams, "org_path_list"));
		return loadResult(ret, response);
	}

	/**
	 * Searches departments by name under a node within orgId. descendant defaults to true, and the
	 * matches are appended to a new list by loadResult.
	 */
	public List<NodeInternal> searchNodeWithinOrg(final long orgId, final long nodeId,
	                                              final String nodeName,
	                                              final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<NodeInternal> ret = new ArrayList<>();
		ResponseNodeList response = mSearchApi.searchNodeWithinOrg(orgId, nodeId, nodeName,
				ParamUtil.getBoolean(otherParams, "with_ext", false),
				ParamUtil.getBoolean(otherParams, "descendant", true),
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return loadResult(ret, response);
	}

	/**
	 * Reuses the institution-wide user search with the org and node taken from the arguments. The
	 * path fields are passed blank, method_post is false and the path list is null, so only the
	 * name, org_code, tag_filter, role_code_filter and paging narrow the search.
	 */
	public List<UserInternal> searchUserWithinNode(final long orgId, final long nodeId,
	                                               final String userName, final int offset,
	                                               final int limit, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<UserInternal> ret = new ArrayList<>();
		ResponseUserList response = mSearchApi.searchUserWithinInst(getInstId(),
				orgId,
				nodeId,
				userName,
				ParamUtil.getString(otherParams, "org_code", STRING_EMPTY),
				ParamUtil.getString(otherParams, "tag_filter", STRING_EMPTY),
				offset,
				limit,
				ParamUtil.getBoolean(otherParams, "with_ext", false),
				ParamUtil.getBoolean(otherParams, "force_net", false),
				STRING_EMPTY,
				ParamUtil.getString(otherParams, "role_code_filter", STRING_EMPTY),
				STRING_EMPTY,
				false,
				null);
		return loadResult(ret, response);
	}

	/**
	 * The option keys here are upper-case, unlike the rest of this class. Each integer defaults to
	 * -1, and force_net defaults to true, unlike every other method.
	 */
	public List<InstTagInternal> getTagInfos(final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<InstTagInternal> ret = new ArrayList<>();
		ResponseInstTagList response = mTagApi.getTags(getInstId(),
				ParamUtil.getInt(otherParams, "TAG_DIMENSION_ID", DEFAULT_VALUE_INT),
				ParamUtil.getInt(otherParams, "TAG_TYPE", DEFAULT_VALUE_INT),
				ParamUtil.getInt(otherParams, "QUERY_STATUS", DEFAULT_VALUE_INT),
				ParamUtil.getInt(otherParams, "VISIBLE_STATUS", DEFAULT_VALUE_INT),
				ParamUtil.getBoolean(otherParams, "force_net", true));
		return loadResult(ret, response);
	}

	/**
	 * Fetches increase strategies for the given org ids and update time through the tag API,
	 * scoped to the current institution; no options are read.
	 */
	public List<ResponseIncreaseStrategy> getIncreaseStrategy(final List<Long> orgIds,
	                                                          final long updateTime)
			throws NdUcSdkException {
		List<ResponseIncreaseStrategy> ret = new ArrayList<>();
		ResponseIncreaseStrategyList response = mTagApi.getIncreaseStrategy(getInstId(), orgIds, updateTime);
		return loadResult(ret, response);
	}

	/**
	 * 部门搜索
	 *
	 * @param keyword
	 * @param offset
	 * @param limit
	 * @param otherParams (key:tag_filter, Type:String)
	 *                    标签过滤(默认空)
	 *                    (key:with_ext, Type:Boolean)
	 *                    是否取扩展属性(默认false)
	 *                    (key:force_net, Type:Boolean)
	 *                    强制走网络
	 *                    (key:org_path, Type:String)
	 *                    组织路径
	 *                    (key:org_id, Type:Long)
	 *                    组织id
	 *                    (key:node_path, Type:String)
	 *                    部门路径
	 *                    (key:method_post, Type:Boolean)
	 *                    以 POST 方式提交到服务端(默认false)
	 *                    (key:path_list, Type:List)
	 *                    组织路径列表
	 * @return
	 * @throws NdUcSdkException
	 */
	@SuppressWarnings("unchecked")
	public Pair<List<OrgInternal>, List<NodeInternal>> searchNodeWithinInst(
			final String keyword, final int offset,
			final int limit, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// The Pair from the search API is returned unchanged. Empty string and 0 defaults are sent
		// for every absent filter, and path_list is read with ParamUtil.getList.
		return mSearchApi.searchNodeWithinInst(getInstId(),
				keyword,
				ParamUtil.getString(otherParams, "tag_filter", STRING_EMPTY),
				offset,
				limit,
				ParamUtil.getBoolean(otherParams, "with_ext", false),
				ParamUtil.getBoolean(otherParams, "force_net", false),
				ParamUtil.getString(otherParams, "org_path", STRING_EMPTY),
				ParamUtil.getLong(otherParams, "org_id", 0),
				ParamUtil.getString(otherParams, "node_path", STRING_EMPTY),
				ParamUtil.getBoolean(otherParams, "method_post", false),
				ParamUtil.getList(otherParams, "path_list")
		);
	}

	/**
	 * 用户在范围内的搜索
	 *
	 * @param keyword
	 * @param offset
	 * @param limit
	 * @param otherParams (key:org_id, Type:long)
	 *                    组织id
	 *                    (key:org_path, Type:String)
	 *                    组织路径
	 *                    (key:node_id, Type:long)
	 *                    部门id
	 *                    (key:node_path, Type:String)
	 *                    部门路径
	 *                    (key:tag_filter, Type:String)
	 *                    标签过滤(默认空)
	 *                    (key:with_ext, Type:Boolean)
	 *                    是否取扩展属性(默认false)
	 *                    (key:force_net, Type:Boolean)
	 *                    强制走网络
	 *                    (key:method_post, Type:Boolean)
	 *                    以 POST 方式提交到服务端(默认false)
	 *                    (key:path_list, Type:List<StringIntegerMap>)
	 *                    组织路径列表
	 * @return
	 * @throws NdUcSdkException
	 */
	@SuppressWarnings("unchecked")
	public List<UserInternal> searchUserWithinInst(
			final String keyword, final int offset,
			final int limit, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<UserInternal> ret = new ArrayList<>();
		// Same search as searchUserWithinNode, except that org_id and node_id come from
		// otherParams with a default of 0. The org_path, node_path, method_post and path_list
		// options are forwarded instead of fixed blanks.
		ResponseUserList response = mSearchApi.searchUserWithinInst(getInstId(),
				ParamUtil.getLong(otherParams, "org_id", 0),
				ParamUtil.getLong(otherParams, "node_id", 0),
				keyword,
				ParamUtil.getString(otherParams, "org_code", STRING_EMPTY),
				ParamUtil.getString(otherParams, "tag_filter", STRING_EMPTY),
				offset,
				limit,
				ParamUtil.getBoolean(otherParams, "with_ext", false),
				ParamUtil.getBoolean(otherParams, "force_net", false),
				ParamUtil.getString(otherParams, "org_path", STRING_EMPTY),
				ParamUtil.getString(otherParams, "role_code_filter", STRING_EMPTY),
				ParamUtil.getString(otherParams, "node_path", STRING_EMPTY),
				ParamUtil.getBoolean(otherParams, "method_post", false),
				ParamUtil.getList(otherParams, "path_list"));
		return loadResult(ret, response);
	}

	/**
	 * Looks up public organization data by a type and a list of codes, both passed through as
	 * given.
	 */
	public List<OrgInternal> getOrgPublicInfos(final String type, final List<String> codes)
			throws NdUcSdkException {
		List<OrgInternal> ret = new ArrayList<>();
		ResponseOrgList response = mOrganizationApi.getOrgPublicInfos(type, codes);
		return loadResult(ret, response);
	}

	/**
	 * Lists the organizations of the institution, passing 0 as its id rather than calling
	 * getInstId().
	 */
	public List<OrgInternal> getOrgInfosByInstitution() throws NdUcSdkException {
		List<OrgInternal> ret = new ArrayList<>();
		ResponseOrgList response = mInstitutionApi.getOrgInfosByInstitution(0);
		return loadResult(ret, response);
	}

	/**
	 * Sends the params map to the user resource with PATCH and returns the updated user parsed
	 * from the reply. An empty params map only logs a warning and returns null, and no request is
	 * made.
	 */
	public UserInternal updateUserInfo(final long userId, final Map<String, Object> params) throws NdUcSdkException {
		if (CollectionsUtil.isEmpty(params)) {
			Logger.w(TAG, "params 是空的！");
			return null;
		}
		// The nickname check runs on the raw params before any request, so a rejected value never
		// reaches the server.
		boolean isInnerContainSensitive = NdUcDagger.instance.getCommonCmp().getSensitiveLooker().checkNickName(params);
		if (isInnerContainSensitive) {
			// Callers can recognise this refusal by the NDUC/CONTAIN_SENSITIVE_WORD code.
			throw new NdUcSdkException("NDUC/CONTAIN_SENSITIVE_WORD", "contains sensitive word!");
		}

		// The ${...} placeholders are filled through ClientResource: user_id is bound on the next
		// line, and BaseUrl is not bound in this class.
		ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}");
		cr.bindArgument("user_id", userId);
		cr.addField((Object) params);
		try {
			// patch returns the reply parsed into UserInternal.
			return cr.patch(UserInternal.class);
		} catch (ResourceException e) {
			Logger.w(TAG, e.getMessage());
			// The failure is logged and rethrown as NdUcSdkException, so callers see a single
			// exception type.
			throw ExceptionUtil.resourceException2NdUcSdkException(e);
		}
	}

	/**
	 * Reads the join_org attribute configuration for one organization, sending orgId as tenant_id
	 * with tenant type "1". All three query values are bound as placeholders into the URL
	 * template.
	 */
	public ResponseBizAttributeConfigList getAttributeConfigs(final long orgId,
	                                                          final Map<String, Object> otherParams)
			throws NdUcSdkException {
		ClientResource cr = new ClientResource("${BaseUrl}/biz/${biz_code}/attributes" +
				"?tenant_id=${tenant_id}&tenant_type=${tenant_type}");
		cr.bindArgument("biz_code", "join_org");
		cr.bindArgument("tenant_type", "1");
		cr.bindArgument("tenant_id", orgId);
		try {
			// Returns the parsed config list; a ResourceException is logged and converted as in
			// updateUserInfo.
			return cr.get(ResponseBizAttributeConfigList.class);
		} catch (ResourceException e) {
			Logger.w(TAG, e.getMessage());
			throw ExceptionUtil.resourceException2NdUcSdkException(e);
		}
	}

	/**
	 * Lists organizations in the institution by join type, passing 0 as the institution id.
	 * person_join_type defaults to -1, and the last argument is fixed to false.
	 */
	public List<OrgInternal> getOrgInfosWithinInstitution(final Map<String, Object> otherParams)
			throws NdUcSdkException {
		List<OrgInternal> ret = new ArrayList<>();
		ResponseOrgList response = mInstitutionApi.getOrgInfosWithinInstitution(0,
				ParamUtil.getInt(otherParams, "person_join_type", DEFAULT_VALUE_INT),
				false);

		return loadResult(ret, response);
	}

	/**
	 * Loads the user's identities through a new IdentityListDao on each call. Returns null, not an
	 * empty list, when the DAO yields no reply.
	 */
	public List<IdentityInternal> getUserIdentities(final long userId, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		try {
			IdentityListDao identityListDao = new IdentityListDao();
			ResponseIdentityList responseIdentityList = identityListDao.get(userId,
					ParamUtil.getBoolean(otherParams, "force_net", false));
			return responseIdentityList == null ? null : responseIdentityList.getItems();
		} catch (DaoException e) {
			e.printStackTrace();
			// DaoException is converted so that this method throws only NdUcSdkException, like the
			// API-backed methods.
			throw ExceptionUtil.daoException2NdUcSdkException(e);
		}
	}

	/**
	 * 获取组织子部门通用公开信息
	 *
	 * @param orgId
	 * @param nodeId
	 * @param offset
	 * @param limit
	 * @param otherParams (key:force_net, Type:Boolean)
	 *                    强制走网络
	 * @return
	 * @throws NdUcSdkException
	 */
	public List<NodeInternal> getChildNodePublicInfos(final long orgId, final long nodeId, final int offset,
	                                                  final int limit, final Map<String, Object> otherParams)
			throws NdUcSdkException {
		// Unlike the other list methods, this one does not use loadResult and returns the reply's
		// item list directly.
		ResponseNodeList ret = mNodeApi.getChildNodePublicInfos(orgId, nodeId, offset, limit,
				ParamUtil.getBoolean(otherParams, "force_net", false));
		return ret.getItems();
	}

	/**
	 * Appends the reply's items to target and returns target itself, so the caller's freshly
	 * created list becomes the result. A null reply or an empty item list leaves target unchanged,
	 * so the result is never null.
	 */
	private <R> List<R> loadResult(List<R> target, IListResponse<R> response) {
		if (response == null || CollectionsUtil.isEmpty(response.getItems())) {
			return target;
		} else {
			target.addAll(response.getItems());
			return target;
		}
	}

	/**
	 * One batched call for a chunk of ids from morePageRequestData; the implementations capture
	 * the caller's options and return that chunk's reply.
	 */
	private interface OnePageRequest<T> {
		IListResponse<T> request(final List<Long> userIds) throws NdUcSdkException;
	}

}
