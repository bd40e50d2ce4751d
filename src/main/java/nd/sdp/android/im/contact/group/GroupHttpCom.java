/*
 * Wraps the group service's REST endpoints behind one lazily created instance. A method builds a
 * URL from GroupFactory.getBaseUrl(), or from GroupDaoConfig's recommendation URL for the
 * interest-group calls, and fills in path placeholders such as _gid_ and _uri_. It then sends one
 * request through a new ClientResource, which maps the reply onto the requested model class. No
 * request state is kept between calls. Error handling differs by method: some log a GroupException
 * and return null, some let it propagate, and a few log the request parameters and then rethrow.
 * The sync and member calls clamp page sizes and post-process returned nodes, so that Group and
 * GroupMember objects carry grade, role, message config or gid.
 */
package nd.sdp.android.im.contact.group;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import nd.sdp.android.im.contact.group.dao.ClientResource;
import nd.sdp.android.im.contact.group.groupFile.GroupFileSession;
import nd.sdp.android.im.contact.group.http_post_param.ApplyGroupMemberCont;
import nd.sdp.android.im.contact.group.http_post_param.CreateGroupCont;
import nd.sdp.android.im.contact.group.http_post_param.JoinInterestGroupCont;
import nd.sdp.android.im.contact.group.http_post_param.UriDefCont;
import nd.sdp.android.im.contact.group.http_post_param.UriListCont;
import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupMemberSyn;
import nd.sdp.android.im.contact.group.model.GroupNode;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupSyn;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.PatchGroupApproveCont;
import nd.sdp.android.im.contact.group.model.PostGroupNotice;
import nd.sdp.android.im.contact.group.model.ResultGetGroupList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupNoticeList;
import nd.sdp.android.im.contact.group.model.ResultGetInterestGroupList;
import nd.sdp.android.im.contact.group.model.ResultGetRecomGroupList;
import nd.sdp.android.im.contact.group.model.ResultGroupInvite;
import nd.sdp.android.im.contact.group.model.ResultGroupMemberSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupRequestList;
import nd.sdp.android.im.contact.group.model.ResultGroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSynInfoRev;
import nd.sdp.android.im.contact.group.model.ResultGroupSynRev;
import nd.sdp.android.im.contact.group.model.ResultSearchGroupList;
import nd.sdp.android.im.contact.group.model.ResultUserReq;
import nd.sdp.android.im.contact.group.model.SGroupSyncTime;
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMessageConfig;

/**
 * 群组网络请求
 * 
 */
public final class GroupHttpCom {
	private final static String TAG = "GroupHttpCom";
	/**
	 * Holds the single instance; it is created on the first getInstance call and then reused.
	 */
	private static GroupHttpCom INSTANCE;

	private GroupHttpCom() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Synchronized so that two threads making the first call at the same time cannot each create
	 * an instance.
	 */
	public synchronized static GroupHttpCom getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new GroupHttpCom();
		}
		return INSTANCE;
	}

	/**
	 * 获取群组用户配置信息
	 * 
	 * @param uri
	 * @return
	 */
	GroupUserConf getGroupUserConf(String uri) {
		// Stays null when the request fails with GroupException, so a null return means failure.
		// Other exception types are not caught here.
		GroupUserConf result = null;

		// For uri "123" the URL becomes base + "/entities/123/configs". putGroupUserConf uses the
		// same resource.
		String url = GroupFactory.getBaseUrl()
				+ "/entities/_uri_/configs";
		url = url.replaceAll("_uri_", uri);
		
		ClientResource cr = new ClientResource(url);
		try {

			GroupUserConf s = cr.get(GroupUserConf.class);
			if (null != s) {
				result = s;
			}
		} catch (GroupException e) {
			e.printStackTrace();
			LogProxy.e(TAG, "getGroupUserConf fail url = " + url + ",error="
					+ e.getMessage() + ", code=" + e.getCode());
		}
		return result;
	}

	/**
	 * Sends the config as a PATCH to the same configs URL that getGroupUserConf reads from. The
	 * String reply is discarded, and any GroupException reaches the caller.
	 */
	void putGroupUserConf(String uri, GroupUserConf g) throws GroupException {
		String url = GroupFactory.getBaseUrl()
				+ "/entities/_uri_/configs";
		url = url.replaceAll("_uri_", uri);
		
		ClientResource cr = new ClientResource(url);
		cr.patch(g, String.class);
	}

	/**
	 * 普通群创建网络请求
	 * 
	 * @param name
	 * @param introduction
	 * @param groupPrivacy
	 *            加群策略
	 * @param uris
	 *            群成员列表
	 * @param tag
	 *            对应接口参数“tag”
	 * @param pRoleTemplateID 要使用的角色模板的id
	 * @return
	 * @throws GroupException
	 */
    GroupDetail createGroup(String name, String introduction,
			GroupJoinRequestPolicy groupPrivacy, List<String> uris, int tag, int msgPolicy, String pRoleTemplateID, String uuid)
			throws GroupException {
		// groupPrivacy must be non-null because getValue() is called on it here and again in the
		// failure log.
		CreateGroupCont req = new CreateGroupCont();
		req.setIntroduction(introduction);
		req.setGroupName(name);
		req.setRequestPolicy(groupPrivacy.getValue());
		req.setTag(tag);
		req.setMembers(uris);
		req.setMsgPolicy(msgPolicy);
		req.setRoleTemplateID(pRoleTemplateID);
		
		String url = GroupFactory.getBaseUrl() + "/groups";
		// The uuid query parameter is added only when uuid is non-empty; otherwise the plain
		// /groups URL is posted.
		if (!TextUtils.isEmpty(uuid)) {
			url = url + "?uuid=" + uuid;
		}
		
		ClientResource cr = new ClientResource(url);
		try {
			return cr.post(req, GroupDetail.class);
		} catch (GroupException e) {
			e.printStackTrace();
			// A code of 0 is logged as "blank", and so is a null message. For example, code 0 with
			// message null logs "code:blank,msg:blank". The member list is not included in the log
			// line. The original exception is rethrown after logging.
			String code = "" + e.getCode();
			if(e.getCode() == 0){
				code = "blank";
			}
			String msg = e.getMessage() == null ? "blank" : e.getMessage();
			String message = String.format("CreateParam:{introduction:%s,name:%s,policy:%s,tag:%s},URL:%s,Exception:{code:%s,msg:%s}", 
					introduction, name,
					groupPrivacy.getValue(),
					tag, url, code, msg);
			GroupLogUtils.e(TAG,message);
			throw e;
		}
	}
	/**
	 * 创建群组接口 多了一个扩展参数
	 * @param name
	 * @param introduction
	 * @param uris
	 * @param tag
	 * @param msgPolicy
	 * @param pParam
	 * @param pRoleTemplateID
	 * 			要使用的角色模板的id
	 * @return
	 * @throws Exception
	 */
    GroupDetail createGroup(String name, String introduction, List<String> uris, int tag, int msgPolicy, Map<String,Object> pParam,
    		String pRoleTemplateID, String uuid)
			throws Exception {
    	// Unlike the overload above, this one sets no request policy. Extra fields come from
    	// pParam through addParam, and any exception from the post reaches the caller unchanged.
    	CreateGroupCont req = new CreateGroupCont();
		req.setIntroduction(introduction);
		req.setGroupName(name);
		req.setTag(tag);
		req.setMembers(uris);
		req.setMsgPolicy(msgPolicy);
		req.setRoleTemplateID(pRoleTemplateID);
		req.addParam(pParam);
		
		String url = GroupFactory.getBaseUrl() + "/groups";
		if (!TextUtils.isEmpty(uuid)) {
			url = url + "?uuid=" + uuid;
		}

		ClientResource cr = new ClientResource(url);
		try {
			return cr.post(req, GroupDetail.class);
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * 获取群组信息
	 * 
	 * @param gid
	 * @return
	 * @throws GroupException
	 */
    Map<String,Object> getGroupDetail(long gid) throws GroupException {
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		
		ClientResource cr = new ClientResource(url);
		try {
			// The reply is read as an untyped map rather than a model class, so every field keeps
			// whatever type the parser chose.
			Map<String,Object> result = cr.get(Map.class);
			Object oGid = result.get("gid");
			// When the parser produced an Integer for "gid", it is replaced with
			// StringUtils.getLong of its string form. A gid read as Integer 12345 is stored back
			// as the result of getLong("12345"). Values of other types are left as they are.
			if(oGid instanceof Integer){
				result.put("gid",StringUtils.getLong(oGid.toString()));
			}
			return result;
		} catch (GroupException e) {
			e.printStackTrace();
			String code = "" + e.getCode();
			if(e.getCode() == 0){
				code = "blank";
			}
			String msg = e.getMessage() == null ? "blank" : e.getMessage();
			// Formats with the default locale. The failure is logged with the gid, the URL, and a
			// code or message of "blank" when missing, and then rethrown.
			String message = String.format(Locale.getDefault(),"GetGroupDetailParam:{gid:%d},URL:%s,Exception:{code:%s,msg:%s}",
					gid,url, code, msg);
			GroupLogUtils.e(TAG,message);
			throw e;
		}
	}


	/**
	 * 获取群公告列表
	 * @param gid
	 * @param start
	 * @param size
	 * @return 失败时为 null
	 */
    ResultGetGroupNoticeList getGroupNoticeList(long gid, int start, int size) {
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/notices";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		// Paging is added only when start or size is positive. With start 0 and size 20 the query
		// is "?$offset=0&$limit=20"; with both 0 there is no query, and the server's default page
		// applies.
		if (start > 0 || size > 0) {
			url = url + "?$offset=" + start + "&$limit=" + size;
		}
		ClientResource cr = new ClientResource(url);
		ResultGetGroupNoticeList result = null;
		try {
			// A GroupException is logged and swallowed, leaving result null.
			result = cr.get(ResultGetGroupNoticeList.class);
		} catch (GroupException e) {
			e.printStackTrace();
			LogProxy.e(TAG, "getGroupNoticeList fail url = " + url + ",gid = "
					+ gid + ", error=" + e.getMessage() + ", code="
					+ e.getCode());
		}
		return result;
	}

	/**
	 * 获取用户群列表
	 * 
	 * @param uri
	 * @param start
	 * @param size
	 * @return
	 * @throws GroupException
	 */
    ResultGetGroupList getGroupList(String uri, int start,
			int size) throws GroupException {
		
		String url = GroupFactory.getBaseUrl()
				+ "/entities/_uri_/groups?$offset=_offset_&$limit=_limit_";
		// The uri goes through replaceAll, while the numeric offset and limit use the literal
		// replace. Offset and limit are always sent, even when they are 0.
		url = url.replaceAll("_uri_", uri);
		url = url.replace("_offset_", String.valueOf(start));
		url = url.replace("_limit_", String.valueOf(size));
		
		ClientResource cr = new ClientResource(url);
		return cr.get(ResultGetGroupList.class);
	}

	/**
	 * 获取群信息
	 * 
	 * @param uri
	 * @param gid
	 * @return 失败时为 null
	 */
    Group getGroup(String uri, long gid) {
		String url = GroupFactory.getBaseUrl()
				+ "/entities/_uri_/groups/_gid_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		url = url.replaceAll("_uri_", uri);
		
		ClientResource cr = new ClientResource(url);
		Group result = null;
		try {
			// The reply wraps the group. Grade, role id and message config come from the wrapper
			// node and are copied onto the Group it contains. getGroupSyn applies the same copying
			// to sync results.
			GroupNode groupNode = cr.get(GroupNode.class);
			result = groupNode.getGroup_info();
			result.grade = groupNode.getMember_grade();
			result.setRoleID(groupNode.getMember_role_id());
			int mobileConfig = groupNode.getGroupMessageConfig();
			result.setGroupMessageConfig(mobileConfig);
		} catch (GroupException e) {
			e.printStackTrace();
			LogProxy.e(TAG, "getGroup fail url = " + url + ",gid = " + gid
					+ ", error=" + e.getMessage() + ", code=" + e.getCode());
		}
		// Null when the GET failed with GroupException.
		return result;
	}

	ResultGetGroupMemberList getGroupMemberList(long gid, int start,
			int size) throws GroupException {
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/members";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		// Uses the same paging rule as getGroupNoticeList. Exceptions are not caught here.
		if (start > 0 || size > 0) {
			url = url + "?$offset=" + start + "&$limit=" + size;
		}
		
		ClientResource cr = new ClientResource(url);
		ResultGetGroupMemberList ret = cr.get(ResultGetGroupMemberList.class);
		// createIds receives the gid before the list is returned, so callers get members that are
		// already tied to this group.
		ret.createIds(gid);
		return ret;
	}

	/**
	 * 群成员详细信息
	 * 
	 * @param gid
	 * @param uri
	 * @return
	 */
    Map getGroupMemberDetail(long gid, String uri) {
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/members/_uri_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		url = url.replaceAll("_uri_", uri);
		Map result = null;
		
		ClientResource cr = new ClientResource(url);
		try {
			// Returns the raw reply map, or null after a logged GroupException.
			result = cr.get(Map.class);
		} catch (GroupException e) {
			e.printStackTrace();
			LogProxy.e(TAG, "getGroupMemberDetail fail url = " + url + ",gid = "
					+ gid + ", error=" + e.getMessage() + ", code="
					+ e.getCode());
		}
		return result;
	}

	/**
	 * 更新群信息
	 * 
	 * @param gid
	 * @param g
	 * @throws GroupException
	 */
    Map<String,Object> patchGroupInfo(long gid, Map<String,Object> g) throws GroupException {
		// PATCHes the given field map onto the group and returns the server's reply as a map.
		// Errors propagate.
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		
		ClientResource cr = new ClientResource(url);
		return cr.patch(g, Map.class);
	}

	/**
	 * 发布群公告
	 * 
	 * @param gid
	 * @param g
	 * @throws GroupException
	 */
    GroupNotice postGroupNotice(long gid, PostGroupNotice g)
			throws GroupException {
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/notices";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		ClientResource cr = new ClientResource(url);
		// Returns the notice as the server created it.
		return cr.post(g, GroupNotice.class);
	}

	/**
	 * 修改群公告
	 * 
	 * @param gid
	 * @param nid
	 * @param g
	 * @throws GroupException
	 */
    void modifyGroupNotice(long gid, long nid, PostGroupNotice g)
			throws GroupException {
		String url = GroupFactory.getBaseUrl()
				+ "/groups/_gid_/notices/_nid_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		url = url.replaceAll("_nid_", String.valueOf(nid));
		
		ClientResource cr = new ClientResource(url);
		// The GroupNotice reply of the PATCH is not kept. Success is signalled only by the absence
		// of an exception.
		cr.patch(g, GroupNotice.class);
	}

	/**
	 * 删除群公告
	 * 
	 * @param gid
	 * @param nid
	 * @param g
	 * @throws GroupException
	 */
    GroupNotice deleteGroupNotice(long gid, long nid, PostGroupNotice g)
			throws GroupException {
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/notices/_nid_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		url = url.replaceAll("_nid_", String.valueOf(nid));
		
		ClientResource cr = new ClientResource(url);
		// The DELETE reply is parsed as PostGroupNotice. Only its notice text is copied into a new
		// GroupNotice as content, so the other fields of the returned object keep their defaults.
		PostGroupNotice notice = cr.delete(PostGroupNotice.class);
		GroupNotice groupNotice = new GroupNotice();
		groupNotice.setContent(notice.getNotice());
		return groupNotice;
	}

	/**
	 * 群转让
	 * 
	 * @param gid
	 * @param pUri
	 * @throws GroupException
	 */
    void transferGroup(long gid, String pUri) throws GroupException {
		// The new owner's uri travels in the PUT body, not in the path.
		UriDefCont requestParam = new UriDefCont();
		requestParam.setUri(pUri);

		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/owner";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		
		ClientResource cr = new ClientResource(url);
		cr.put(requestParam);
	}

	/**
	 * 解散群
	 * 
	 * @param gid
	 * @throws GroupException
	 */
    void dissolveGroup(long gid) throws GroupException {
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		
		ClientResource cr = new ClientResource(url);
		// Deleting the group resource itself dissolves the group. Compare userQuitGroup, which
		// deletes the user-side link instead.
		cr.delete();
	}

	/**
	 * /// 管理员处理申请加入群请求
	 * 
	 * @param gid
	 * @param uri
	 * @param g
	 * @return
	 * @throws GroupException
	 */
    boolean approveGroup(String uri, long gid, PatchGroupApproveCont g) throws GroupException {
		String url = GroupFactory.getBaseUrl()
				+ "/groups/_gid_/requests/_uri_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		url = url.replaceAll("_uri_", uri);
		
		ClientResource cr = new ClientResource(url);
		// The decision in g is PATCHed onto the request resource of the applicant uri. The method
		// returns true whenever no exception is thrown.
		cr.patch(g);
		return true;
	}

	/**
	 * /// 邀请用户加入群接口
	 * 
	 * @param gid
	 * @param uris
	 * @throws GroupException
	 */
    ResultGroupInvite inviteGroup(long gid, String... uris) throws GroupException {
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/invitees";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		
		UriListCont data = new UriListCont();
		// Every given uri goes into one body, so a single POST invites them all. With no uris an
		// empty list is posted.
		for (String d : uris) {
			data.addUid(d);
		}
		ClientResource cr = new ClientResource(url);
		try {
			return cr.post(data, ResultGroupInvite.class);
		} catch (GroupException e) {
			e.printStackTrace();
			String code = ""+e.getCode();
			if(e.getCode() == 0){
				code = "blank";
			}
			String msg;
			if(e.getMessage()==null){
				msg = "blank";
			}else{
				msg = e.getMessage();
			}
			// The uris are appended with no separator, so "a" and "b" log as
			// "InviteMemberParam:ab,URL:...".
			StringBuilder message = new StringBuilder("InviteMemberParam:");
			for(String uri:uris){
				message.append(uri);
			}
			message.append(String.format(",URL:%s,Exception:{code:%s,msg:%s}", url, code, msg));
			// A failure while logging is caught separately, so the original GroupException is
			// still the one rethrown.
			try {
				GroupLogUtils.e(TAG,message.toString());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw e;
		}
	}

	/**
	 * 修改群成员信息
	 */
    boolean modGroupMemberInfo(long gid, String uri,
			Map<String,Object> g) throws GroupException {
		String url = GroupFactory.getBaseUrl()
				+ "/groups/_gid_/members/_uid_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		// The _uid_ placeholder is filled with the member uri. String.valueOf turns a null uri
		// into "null" instead of throwing.
		url = url.replaceAll("_uid_", String.valueOf(uri));
		
		ClientResource cr = new ClientResource(url);
		cr.patch(g);
		return true;
	}

    /**
     * Takes gid as a String and PATCHes every member update in param to one batch_update endpoint.
     */
    public void batchModGroupMemberInfo(String gid, BatchModifyGroupNickParam param) throws GroupException {
		String url = GroupFactory.getBaseUrl()
				+ "/groups/_gid_/members/actions/batch_update";
		url = url.replaceAll("_gid_", String.valueOf(gid));

		ClientResource cr = new ClientResource(url);
		cr.patch(param);
	}

	/**
	 * 移除群成员
	 *
	 * @param gid
	 * @param uri
	 * @throws GroupException
	 */
    void removeGroupMember(long gid, String uri) throws GroupException {
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/members/_uri_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		url = url.replaceAll("_uri_", String.valueOf(uri));

		ClientResource cr = new ClientResource(url);
		// Removes the member through the group's member collection. This is the group-side
		// counterpart of userQuitGroup.
		cr.delete();
	}

	/**
	 * 添加群管理员
	 *
	 * @param gid
	 * @param uris
	 * @throws GroupException
	 */
    void addGroupAdmin(long gid, String... uris) throws GroupException {
		UriListCont requestParam = new UriListCont();
		for (String adminUri : uris) {
			// Admin uris are added straight to the container's own list, unlike inviteGroup, which
			// goes through addUid.
			requestParam.getUris().add(adminUri);
		}

		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/admins";
		url = url.replaceAll("_gid_", String.valueOf(gid));

		ClientResource cr = new ClientResource(url);
		// The String reply is ignored; failures surface only as GroupException.
		cr.post(requestParam, String.class);
	}

	/**
	 * 取消群管理员
	 *
	 * @param gid
	 * @param uri
	 * @throws GroupException
	 */
    void cancelGroupAdmin(long gid, String uri) throws GroupException {
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/admins/_uid_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		url = url.replaceAll("_uid_", String.valueOf(uri));

		ClientResource cr = new ClientResource(url);
		cr.delete();
	}

    boolean netModGroupMessageConfig(long gid, String uri, GroupMessageConfig config){
        return false;
    }

	/**
	 * 用户退群
	 * 
	 * @param gid
	 * @throws GroupException
	 */
    boolean userQuitGroup(long gid, String uri) throws GroupException {
		// Deletes the link from the user's own entity to the group, not the member entry under the
		// group. Returns true when no exception is thrown.
		String url = GroupFactory.getBaseUrl()
				+ "/entities/_uri_/groups/_gid_";
		url = url.replaceAll("_gid_", String.valueOf(gid));
		url = url.replaceAll("_uri_", String.valueOf(uri));

		ClientResource cr = new ClientResource(url);
		cr.delete();
		return true;
	}

    /**
	 * 搜索群
	 * @param cateid 群组分类
	 * @param key 搜索关键字 （key是群名或描述）
	 * @param start 起始位置
	 * @param size 返回长度
	 * @return
	 */
    ResultSearchGroupList userSearchGroup(int cateid, String key, int start,
			int size){
		String url = GroupFactory.getBaseUrl() + "/api/groups";
		
		// A non-empty key takes priority, and cateid is then not sent. The key is URL-encoded.
		if(TextUtils.isEmpty(key)){
            url = url + "?cateid=" + cateid;
        }else{
            url = url + "?key=" + Uri.encode(key);
        }
        
		// The '&' joins are valid because a '?' parameter is always present. With an empty key,
		// cateid 3, start 0 and size 10, the URL ends "/api/groups?cateid=3&size=10". start is
		// added only when it is non-zero, and size only when it is positive.
		if (start != 0) {
            url = url + "&start=" + start;
        }
		if(size > 0){
            url = url + "&size=" + size;
        }
		ClientResource cr = new ClientResource(url);
		ResultSearchGroupList result = null;
		try {
			// A failure is printed but not logged, and the caller receives null.
			result = cr.get(ResultSearchGroupList.class);
		} catch (GroupException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 申请加入普通群
	 * 
	 * @param gid
	 * @param message
	 * @param pClass
	 *            返回类型
	 * @return
	 * @throws GroupException
	 */
    public <T extends ResultUserReq> T userJoinGroupReq(long gid, String message, Class<T> pClass)
			throws GroupException {
		String url = GroupFactory.getBaseUrl()
				+ "/groups/_gid_/requests";
		url = url.replaceAll("_gid_", String.valueOf(gid));

		ClientResource cr = new ClientResource(url);
		// The applicant's message is sent as the note. The caller picks the reply type through
		// pClass.
		ApplyGroupMemberCont model = new ApplyGroupMemberCont();
		model.setNote(message);
		return cr.post(model, pClass);
	}

	/**
	 * 申请加入兴趣群
	 * 
	 * @param gid
	 * @param rid
	 *            推荐id
	 * @param pClass
	 *            返回类型
	 * @return
	 * @throws GroupException
	 */
    <T extends ResultUserReq> T userJoinInterestGroupReq(long gid,
			long rid, Class<T> pClass) throws GroupException {
		// Goes to the recommendation service base URL rather than GroupFactory's.
		String url = GroupDaoConfig.getGroupRecommendUrl()
				+ "/groups/_gid_/actions/join";
		url = url.replaceAll("_gid_", String.valueOf(gid));

		ClientResource cr = new ClientResource(url);
		ResultUserReq req;
		// A positive rid is sent in a JoinInterestGroupCont body. Otherwise the POST has no body.
		if(rid>0)
		{
			JoinInterestGroupCont model = new JoinInterestGroupCont(rid);
			req = cr.post(model, pClass);	
		}
		else
		{
			req = cr.post(null, pClass);
		}
		// Casts the reply back to the caller's type, which pClass determined when the reply was
		// parsed.
		return (T) req;
		
	}

	/**
	 * /// 用户确定接收群邀请
	 * 
	 * @param gid
	 * @param g
	 * @return
	 * @throws GroupException
	 */
    boolean userConfirmGroupInvitees(long gid, UserConfirmGroupInviteesCont g) throws GroupException {
		String url = GroupFactory.getBaseUrl()
				+ "/groups/_gid_/invitees";
		url = url.replaceAll("_gid_", String.valueOf(gid));

		ClientResource cr = new ClientResource(url);
		// Answers the invitation by PATCHing the invitees collection. true means the call did not
		// throw.
		cr.patch(g);
		return true;
	}

	/**
	 * 获取群待处理请求列表接口
	 * 
	 * @param gid
	 * @param start
	 * @param size
	 * @return 失败时为 null
	 */
    ResultGroupRequestList getGroupJoinRequestListByPage(long gid,
			int start, int size){
		StringBuilder url = new StringBuilder();
		url.append(GroupFactory.getBaseUrl());
		url.append("/groups/_gid_/requests".replaceAll("_gid_", String.valueOf(gid)) );
		// Unlike the other list calls, paging is added only when size is positive and start is not
		// negative. The parameter names here also lack the '$'
		// prefix.
		if (start >= 0 && size > 0) {
			url.append("?offset=");
			url.append(start);
			url.append("&limit=");
			url.append(size);
		}
		// A failure is printed and null is returned.
		ClientResource cr = new ClientResource(url.toString());
		ResultGroupRequestList result;
		try {
			result = cr.get(ResultGroupRequestList.class);
		} catch (GroupException e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}

	//通过群号查询群
    ResultSearchGroupList searchGroup(long gid) throws GroupException {
		// Looks the group up by its number through the gno query parameter. Exceptions propagate.
		final ClientResource cr = new ClientResource(GroupFactory.getBaseUrl()
				+ "/groups?gno=" + gid);
		return cr.get(ResultSearchGroupList.class);
	}


	/**
	 * 获取群文件上传会话
	 * @param gid
	 * @return
	 */
	public GroupFileSession getGroupsContentSession(long gid){
		// Opens an upload session with an empty POST to the group's gshare sessions path,
		// returning null on failure.
		final ClientResource cr = new ClientResource(GroupFactory.getBaseUrl() + "/groups/" + gid + "/sessions/gshare");
		GroupFileSession s = null;
		try {
			s = cr.post(null, GroupFileSession.class);
		} catch (GroupException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	public GroupFileSession getGroupsAvatarSession(long gid) throws GroupException{
		// Same request as getGroupsContentSession but for the avatar session, and failures are
		// thrown instead of turned into null.
		final ClientResource cr = new ClientResource(GroupFactory.getBaseUrl() + "/groups/" + gid + "/sessions/avatar");
		return cr.post(null, GroupFileSession.class);
	}

    /**
     *根据关键字搜群，关键字可以是群名或群包含标签或群描述
     *
     * @param keyword
     * @param start 起始位置
     * @param size 群个数
     * @return
     * @throws GroupException
     */
    ResultSearchGroupList searchGroupByKeyword(String keyword, int start, int size) throws GroupException {
        // The keyword is URL-encoded. Offset and limit are always sent exactly as given, without
        // clamping.
        String k = Uri.encode(keyword);
        String baseUrl = GroupFactory.getBaseUrl();
        final ClientResource cr = new ClientResource(baseUrl
                + "/groups?keyword=" + k + "&$offset=" + start + "&$limit=" + size);
        return cr.get(ResultSearchGroupList.class);
    }
    
	/**
	 * 获取关系链上一次同步时间
	 * @param pUri
	 * @return
	 */
	SGroupSyncTime getListSyncTime(String pUri) throws GroupException {
			// The user's entity resource supplies the last sync time of the group relationship
			// chain.
			ClientResource c = new ClientResource(GroupFactory.getBaseUrl()+"/entities/"+pUri);
			return c.get(SGroupSyncTime.class);
	}

	/***
	 * 获取当前关系链的最新版本号
	 * @param uri
	 * @return
	 */
	ResultGroupSynRev getGroupSynRev(String uri) throws GroupException {
			// Reads the latest revision of the user's group chain. getGroupSyn can then be called
			// with a rev to pull changes.
			ClientResource c = new ClientResource(GroupFactory.getBaseUrl()+"/sync/entities/"+uri);
			return c.get(ResultGroupSynRev.class);
	}

	/**
	 *
	 * @param uri 用户uri
	 * @param rev 增量pull的起始版本号
	 * @param limit 返回群的个数（最多100个，最少50个）
	 * @return
	 * @throws GroupException
	 */
	ResultGroupSyn getGroupSyn(String uri, long rev, long limit) throws GroupException {
		// Clamps limit to 50..100: 10 becomes 50, 500 becomes 100, and 80 stays 80.
		if (limit < 50) {
			limit = 50;
		}
		if (limit > 100) {
			limit = 100;
		}
		String url = GroupFactory.getBaseUrl()+"/sync/entities/"+uri + "/groups?rev=" + rev + "&$limit=" + limit;
			ClientResource c = new ClientResource(url);
		ResultGroupSyn result = c.get(ResultGroupSyn.class);

		// Each level is null-checked, so a reply without a list or an entry without info is passed
		// through untouched. Groups that are present get grade, role id and message config copied
		// from their node, as in getGroup.
		if (result != null) {
			List<GroupSyn> groupSyns = result.groupSyns;
			if (groupSyns != null) {
				for (GroupSyn groupSyn : groupSyns) {
					GroupNode groupNode = groupSyn.info;
					if (groupNode != null) {
						Group group = groupNode.getGroup_info();
						group.grade = groupNode.getMember_grade();
						group.setRoleID(groupNode.getMember_role_id());
						int mobileConfig = groupNode.getGroupMessageConfig();
						group.setGroupMessageConfig(mobileConfig);
					}
				}
			}
		}

		return result;
	}

	/**
	 *获取群当前的信息版本号
	 * @param gid
	 * @return
	 * @throws GroupException
	 */
	ResultGroupSynInfoRev getGroupInfoRev(String gid) throws GroupException {
			// gid is passed as a String and concatenated straight into the sync path.
			ClientResource c = new ClientResource(GroupFactory.getBaseUrl()+"/sync/groups/" + gid);
			return c.get(ResultGroupSynInfoRev.class);
	}

	ResultGroupMemberSyn getGroupMemberSyn(long gid, long rev, long limit) throws GroupException {
		// Applies the same 50..100 clamp as getGroupSyn.
		if (limit < 50) {
			limit = 50;
		}
		if (limit > 100) {
			limit = 100;
		}

		String url = GroupFactory.getBaseUrl()+"/sync/groups/" + gid + "/members?rev=" + rev + "&$limit=" + limit;
			ClientResource c = new ClientResource(url);
		ResultGroupMemberSyn result = c.get(ResultGroupMemberSyn.class);

		if (result != null) {
			List<GroupMemberSyn> groupMemberSyns = result.groupMemberSyns;
			if (groupMemberSyns != null) {
				for (GroupMemberSyn groupMemberSyn : groupMemberSyns) {
					GroupMember groupMember = groupMemberSyn.info;
					// Each synced member gets gid from the argument before createId is called, the
					// same pairing getGroupMemberList applies through createIds(gid). Null info
					// entries are skipped.
					if (groupMember != null) {
						groupMember.gid = gid;
						groupMember.createId();
					}
				}
			}
		}

		return result;

	}

	/**
	 * 获取推荐的群列表
	 *
	 * @param offset   偏移量
	 * @param limit    返回条数（最少20，最多100）
	 *
	 * @return ResultGetRecomGroupList 返回推荐群实体的列表
	 *
	 * @throws GroupException
	 */
	public ResultGetRecomGroupList getRecomGroupList(long offset, long limit) throws GroupException {
		// Clamps limit to 20..100: 150 becomes 100 and 5 becomes 20. offset is used as given.
		if (limit > 100) {
			limit = 100;
		}
		if (limit < 20) {
			limit = 20;
		}
		String url = GroupFactory.getBaseUrl()+"/recom/groups?$offset=" + offset + "&$limit=" + limit;
		ClientResource c = new ClientResource(url);

		return c.get(ResultGetRecomGroupList.class);
	}

	/**
	 * 获取兴趣群列表接口
	 *
	 * @param offset   偏移量
	 * @param limit    返回条数（最少20，最多100）
	 *
	 * @return ResultGetInterestGroupList 返回兴趣群实体的列表
	 *
	 * @throws GroupException
	 */
	public ResultGetInterestGroupList getInterestGroupList(long offset, long limit) throws GroupException {
		// Applies the same 20..100 clamp as getRecomGroupList, but reads from the recommendation
		// service base URL.
		if (limit > 100) {
			limit = 100;
		}
		if (limit < 20) {
			limit = 20;
		}
		String url = GroupDaoConfig.getGroupRecommendUrl() + "/groups/interest?$offset=" + offset + "&$limit=" + limit;
		ClientResource c = new ClientResource(url);

		return c.get(ResultGetInterestGroupList.class);
	}

}
