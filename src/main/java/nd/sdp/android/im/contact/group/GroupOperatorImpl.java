/*
 * Implements the group operator by delegating each network action to a GroupHttpCom helper and
 * each local action to the group database via a DbUtils built from GroupCore's context. Sync
 * revisions and sync times are read from and written to the GroupConfig singleton. A few methods
 * combine these layers: one fetches a group's detail over the network, converts it with
 * GroupOperation and saves it locally, and the search methods turn server GroupDetail lists into
 * Group objects. Raw SQL expressions for keyword search and ordered paging are assembled from the
 * string constants declared at the top of the class.
 */
package nd.sdp.android.im.contact.group;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupNode;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupRequest;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.InterestGroupDetail;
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
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDbUtils;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.GroupOperation;
import nd.sdp.android.im.sdk.group.InterestGroup;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupMessageConfig;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * GroupOperator的实现类
 * 
 */
@Keep
public class GroupOperatorImpl implements GroupOperator {

	/**
	 * Log tag used both for Log.d and for GroupLogUtils.w when a database call fails and the
	 * exception is swallowed.
	 */
	private static final String TAG = "GroupOperatorImpl";
	/**
	 * Upper bound on one page read by getGroupMemberListDb; a requested size of zero or less, or
	 * above this value, is replaced by it.
	 */
	private static final int PAGE_SIZE = 500;
	public static final int RELATED_GROUP_FIRST_ORDER = 1;
	// 数据库sql语句中的逗号 , 运算符
	public static final String SQL_COMMA = " , ";
	// 数据库sql语句中的单引号 '
	public static final String SQL_SINGLE_QUOTE = "'";
	// 数据库sql语句中LIKE通配符 %
	public static final String SQL_LIKE_WILDCARD = "%";
	// 数据库sql语句中的等于运算符 =
	public static final String SQL_OPERATOR_EQUAL = " = ";
	// 数据库sql语句中的LIKE运算符
	public static final String SQL_OPERATOR_LIKE = " LIKE ";
	// 数据库sql语句中的AND运算符
	public static final String SQL_OPERATOR_AND = " AND ";
	// 数据库sql语句中的OR运算符
	public static final String SQL_OPERATOR_OR = " OR ";
	// 数据库sql语句中的OFFSET运算符
	public static final String SQL_OPERATOR_OFFSET = " OFFSET ";
	// 数据库sql语句中的大于运算符 >
	public static final String SQL_OPERATOR_GRATER_THAN = " > ";
	// 数据库sql语句中的LIMIT
	public static final String SQL_OPERATOR_LIMIT = " LIMIT ";
	// 数据库sql语句中的排序 ORDER BY
	public static final String SQL_ORDER_BY = " ORDER BY ";
	// 数据库sql语句中的排序方式 ASC
	public static final String SQL_ASC = " ASC ";
	// 数据库sql语句中的 COLLATE
	public static final String SQL_COLLATE = " COLLATE ";
	// 数据库sql语句中的 NOCASE
	public static final String SQL_NOCASE = " NOCASE ";
	// 数据库sql语句中的 ( 运算符
	public static final String SQL_OPEN_PARENTHESIS = " ( ";
	// 数据库sql语句中的 ) 运算符
	public static final String SQL_CLOSE_PARENTHESIS = " ) ";
	// 数据库sql语句中的 INSERT INTO
	public static final String SQL_INSERT_INTO = "INSERT INTO ";
	// 数据库sql语句中的 VALUES
	public static final String SQL_VALUES = " VALUES ";

	/**
	 * Network helper set once in the constructor; the sync and recommendation methods further down
	 * call GroupHttpCom.getInstance() directly instead of reading this field.
	 */
	protected GroupHttpCom nGroupHttpCom;

	public GroupOperatorImpl() {
		nGroupHttpCom = GroupHttpCom.getInstance();
		if(Boolean.FALSE){ System.out.println(ImAppFix.class); }
	}

	/**
	 * A fresh random UUID string is generated as the client token on every call, so two calls
	 * never share a token; use the overload that takes clientToken to supply one yourself.
	 * msgPolicy must be non-null because its int value is read before the request.
	 */
	@Override
	public GroupDetail createGroup(String groupName, String groupDesc,
			GroupJoinRequestPolicy groupPolicy, List<String> members,
			int groupState, GroupMsgPolicy msgPolicy, String groupCfId)
			throws Exception {
		return nGroupHttpCom.createGroup(groupName, groupDesc, groupPolicy,
				members, groupState, msgPolicy.getIntValue(), groupCfId, UUID
						.randomUUID().toString());
	}

	@Override
	public GroupDetail createGroup(String groupName, String groupDesc,
			GroupJoinRequestPolicy groupPolicy, List<String> members,
			int groupState, GroupMsgPolicy msgPolicy, String groupCfId,
			String clientToken) throws Exception {
		return nGroupHttpCom.createGroup(groupName, groupDesc, groupPolicy,
				members, groupState, msgPolicy.getIntValue(), groupCfId,
				clientToken);
	}

	/**
	 * Variant without a join policy that forwards an extra parameter map to the server, again with
	 * a newly generated UUID as client token.
	 */
	@Override
	public GroupDetail createGroup(String groupName, String groupDesc,
			List<String> members, int groupState, GroupMsgPolicy msgPolicy,
			Map<String, Object> pParam, String groupCfId) throws Exception {
		return nGroupHttpCom.createGroup(groupName, groupDesc, members,
				groupState, msgPolicy.getIntValue(), pParam, groupCfId, UUID
						.randomUUID().toString());
	}

	@Override
	public GroupDetail createGroup(String groupName, String groupDesc,
			List<String> members, int groupState, GroupMsgPolicy msgPolicy,
			Map<String, Object> pParam, String groupCfId, String clientToken)
			throws Exception {
		return nGroupHttpCom.createGroup(groupName, groupDesc, members,
				groupState, msgPolicy.getIntValue(), pParam, groupCfId,
				clientToken);
	}

	@Override
	public GroupUserConf getGroupUserConf(String uri) {
		return nGroupHttpCom.getGroupUserConf(uri);
	}

	@Override
	public Map<String, Object> getGroupDetail(long gid) throws GroupException {
		return nGroupHttpCom.getGroupDetail(gid);
	}
	
	/**
	 * The returned Observable does nothing until subscribed; each subscription runs getGroupDetail
	 * on the subscribing thread and emits one map followed by completion.
	 */
	@Override
	public Observable<Map<String, Object>> getGroupDetailObservable(final long gid) {
		return Observable.create(new Observable.OnSubscribe<Map<String,Object>>() {
			{
				if(Boolean.FALSE){ System.out.println(ImAppFix.class); }
			}
			@Override
			public void call(Subscriber<? super Map<String, Object>> subscriber) {
				try {
					Map<String, Object> result = getGroupDetail(gid);
					
					subscriber.onNext(result);
					subscriber.onCompleted();
				} catch (GroupException e) {
					e.printStackTrace();
					// Only GroupException is caught and turned into onError; the stack trace is
					// printed first.
					subscriber.onError(e);
				}
			}
		});
	}

	@Override
	public Group getGroupFromNet(long gId) {
		// The request is made on behalf of the current user, whose uri comes from GroupCore
		// through getUri.
		return this.nGroupHttpCom.getGroup(this.getUri(), gId);
	}

	/*
	 * (non-Javadoc)查询或创建聊天群组
	 * 
	 * @see
	 * nd.sdp.android.im.contact.group.GroupOperator#getListenGroupByConversationID
	 * (java.lang.String)
	 */
	@Override
	public Group getListenGroupByConversationID(String convid) throws Exception {
		// The conversation id string is parsed to a long with StringUtils.getLong and used
		// directly as the group id for the detail request.
		Map<String, Object> ret = nGroupHttpCom.getGroupDetail(StringUtils
				.getLong(convid));
		Group g = GroupOperation.getNewGroupInstance(ret);
		// The built group is written to the local database before it is returned; a DbException
		// from the save propagates to the caller.
		this.dbSaveGroup(g);
		return g;
	}

	@Override
	public void putGroupUserConf(String uri, GroupUserConf g)
			throws GroupException {
		nGroupHttpCom.putGroupUserConf(uri, g);
	}

	@Override
	public ResultGetGroupNoticeList getGroupNoticeList(long gid, int start,
			int size) {
		return nGroupHttpCom.getGroupNoticeList(gid, start, size);
	}

	@Override
	public ResultGetGroupMemberList getGroupMemberList(long gid, int start,
			int size) throws GroupException {
		return this.nGroupHttpCom.getGroupMemberList(gid, start, size);
	}

	@Override
	public Map<String, Object> getGroupMemberDetail(long gid, String uri) {
		return this.nGroupHttpCom.getGroupMemberDetail(gid, uri);
	}

	@Override
	public Map<String, Object> modifyGroupDetail(long gid,
			Map<String, Object> g) throws GroupException {

		return nGroupHttpCom.patchGroupInfo(gid, g);
	}

	@Override
	public GroupNotice postGroupNotice(long gid, PostGroupNotice g)
			throws GroupException {
		return nGroupHttpCom.postGroupNotice(gid, g);
	}

	@Override
	public void modifyGroupNotice(long gid, long nid, PostGroupNotice g)
			throws GroupException {
		nGroupHttpCom.modifyGroupNotice(gid, nid, g);
	}

	@Override
	public GroupNotice deleteGroupNotice(long gid, long nid, PostGroupNotice g)
			throws GroupException {
		return nGroupHttpCom.deleteGroupNotice(gid, nid, g);
	}

	@Override
	public void dissolveGroup(long gid) throws GroupException {
		nGroupHttpCom.dissolveGroup(gid);
	}

	@Override
	public void approveGroup(String uri, long gid, PatchGroupApproveCont g)
			throws GroupException {
		nGroupHttpCom.approveGroup(uri, gid, g);
	}

	@Override
	public ResultGroupInvite inviteGroup(long gid, String... uri)
			throws GroupException {
		return nGroupHttpCom.inviteGroup(gid, uri);
	}

	@Override
	public boolean modGroupMemberInfo(long gid, String uri,
			Map<String, Object> g) throws GroupException {
		return nGroupHttpCom.modGroupMemberInfo(gid, uri, g);
	}

	/**
	 * Failures surface as GroupException from the helper, so reaching the return means the request
	 * went through; the same pattern is used by addGroupAdmin, cancelGroupAdmin and transferGroup.
	 */
	@Override
	public boolean removeGroupMember(long gid, String uris)
			throws GroupException {
		nGroupHttpCom.removeGroupMember(gid, uris);
		return true;
	}

	@Override
	public boolean addGroupAdmin(long gid, String... uris) throws GroupException {
		nGroupHttpCom.addGroupAdmin(gid, uris);
		return true;
	}

	@Override
	public boolean cancelGroupAdmin(long gid, String uri) throws GroupException {
		nGroupHttpCom.cancelGroupAdmin(gid, uri);
		return true;
	}

	@Override
	public void userQuitGroup(long gid, String uri) throws GroupException {
		nGroupHttpCom.userQuitGroup(gid, uri);
	}

	@Override
	public ResultSearchGroupList userSearchGroup(int cateid, String key,
			int start, int size) {
		return nGroupHttpCom.userSearchGroup(cateid, key, start, size);
	}

	/**
	 * The server's numeric result is mapped to a GroupJoinResultType and wrapped; the helper's
	 * response is assumed non-null since getResult is called on it directly.
	 */
	@Override
	public GroupJoinResult userJoinGroupReq(long gid, String reason)
			throws ClassCastException, GroupException {
		ResultUserReq ret = nGroupHttpCom.userJoinGroupReq(gid, reason,
				ResultUserReq.class);
		GroupJoinResultType resultType = GroupJoinResultType
				.getGroupJoinResultByValue(ret.getResult());
		return new GroupJoinResult(resultType);
	}

	@Override
	public ResultUserReq userJoinInterestGroupReq(long gid, long rId)
			throws ClassCastException, GroupException {
		return nGroupHttpCom.userJoinInterestGroupReq(gid, rId,
				ResultUserReq.class);
	}

	@Override
	public void userConfirmGroupInvitees(long gid,
			UserConfirmGroupInviteesCont g) throws GroupException {
		nGroupHttpCom.userConfirmGroupInvitees(gid, g);
	}

	@Override
	public boolean transferGroup(long gid, String uri) throws GroupException {
		nGroupHttpCom.transferGroup(gid, uri);
		return true;
	}

	/**
	 * A null group is ignored; otherwise it is passed to saveOrUpdate on a newly created DbUtils.
	 */
	@Override
	public void dbSaveGroup(Group g) throws DbException {
		if(g!=null){
			DbUtils db = GroupDbUtils.getInstance().createDbUtil(
					GroupCore.getContext());
			db.saveOrUpdate(g);
		}
	}

	@Override
	public void dbUpdateGroupOrSave(List<Group> groups) throws DbException {
		DbUtils db;
		// A null or empty list writes nothing. Each group gets its own DbUtils, and a DbException
		// on one group ends the loop with earlier groups already written.
		if (null != groups && !groups.isEmpty()) {
			for (Group group : groups) {
				db = GroupDbUtils.getInstance().createDbUtil(
						GroupCore.getContext());
				db.saveOrUpdate(group);
			}

		}

	}

	@Override
	public void dbSaveOrUpdateGroupMember(GroupMember g) throws DbException {
		DbUtils db = GroupDbUtils.getInstance().createDbUtil(
				GroupCore.getContext());
		// Members are written with replace into the table named here; dbSaveGroupMemberList writes
		// into the same table name.
		db.replace(g, "contack_group_member");
	}

	@Override
	public void dbModGroupMember(GroupMember g) {
		// DbException is logged and printed rather than rethrown, so callers get no signal that
		// the write failed.
		try {
			this.dbSaveOrUpdateGroupMember(g);
		} catch (DbException e) {
			Log.d(TAG, "modify group member to database failed!");
			e.printStackTrace();
		}
	}

	/**
	 * Looks up one member by group id and uri; returns null both when no row matches and when the
	 * query throws.
	 */
	@Override
	public GroupMember dbGetGroupMemberByUri(long gid, String uri) {
		Selector sel = null;
		DbUtils db = null;
		GroupMember groupmember = null;
		try {
			sel = Selector.from(GroupMember.class);
			sel.where("_gid", "=", gid).and(
					"_uri", "=", uri);
			
			db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			groupmember = (GroupMember) db.findFirst(sel);
		} catch (DbException e) {
			Log.d(TAG, "get group member from database by uri failed!");
			e.printStackTrace();
		}

		return groupmember;
	}

	/**
	 * Returns every stored member of the group, or null if the query throws.
	 */
	@Override
	public List<GroupMember> dbGetGroupMembers(long gid) {
		Selector sel = null;
		DbUtils db = null;
		List<GroupMember> rst = null;
		try {
			sel = Selector.from(GroupMember.class);
			sel.where("_gid", "=", gid);
			db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			rst = db.findAll(sel);
		} catch (DbException e) {
			Log.d(TAG, "get group member from database by uri failed!");
			e.printStackTrace();
		}

		return rst;
	}

	// 先删除该群在数据库中的成员，再替换保存新的成员列表
	@Override
	public void dbSaveGroupMemberList(long gid, List<GroupMember> list)
			throws DbException {
		// A null or empty list leaves the stored members as they are, so this cannot clear a
		// group; dbDeleteGroupMember with a null uri does that. The delete and replaceAll run as
		// separate calls, so a DbException from replaceAll propagates after the old rows are
		// already gone.
		if (null != list && list.size() != 0) {
			WhereBuilder where = WhereBuilder.b("_gid", "=",
					gid);
			DbUtils db = GroupDbUtils.getInstance().createDbUtil(
					GroupCore.getContext());
			db.delete(GroupMember.class, where);
			db.replaceAll(list,
					"contack_group_member");
		}
	}

	@Override
	public void dbDeleteGroupMemberList(long gid, List<Long> list) {

		// Builds a filter of the group id AND _uri IN the given list.
		WhereBuilder whereBuilder = WhereBuilder.b("_gid",
				"=", gid).and("_uri", "in", list);
		DbUtils db;
		try {
			db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			db.delete(GroupMember.class, whereBuilder);
		} catch (DbException e) {
			Log.d(TAG, "delete group member list within database failed!");
			e.printStackTrace();
		}
	}

	@Override
	public void dbDeleteGroupMember(long gid, String uri) throws DbException {
		// A null uri deletes every member row of the group; a non-null uri narrows the delete to
		// that one member.
		if (uri == null) {
			WhereBuilder wb = WhereBuilder.b("_gid", "=",
					gid);
			GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext())
					.delete(GroupMember.class, wb);
		} else {
			WhereBuilder wb = WhereBuilder.b("_gid", "=",
					gid);
			wb.and("_uri", "=", uri);
			GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext())
					.delete(GroupMember.class, wb);
		}
	}

	@Override
	public void dbDeleteGroup(long gid) throws DbException {
		// The group row is deleted first, then its member rows; a DbException from the first
		// delete stops before members are removed.
		WhereBuilder wb = WhereBuilder.b("_gid", "=", gid);
		GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext()).delete(Group.class, wb);

		wb = WhereBuilder.b("_gid", "=", gid);
		GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext()).delete(GroupMember.class,
				wb);
	}

	/**
	 * 修改数据库中群组消息配置信息
	 */
	@Override
	public void dbModGroupMessageConf(long gid, GroupMessageConfig msgConf) {
		try {
			DbUtils db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			// The group is read by primary key; when it is not stored, the method returns without
			// creating a row.
			Group group = db.findById(Group.class, gid);
			if (group == null) {
				return;
			}
			// msgConf is converted to its int value; a null msgConf throws outside the DbException
			// handler.
			group.setGroupMessageConfig(msgConf.getIntValue());
			db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			db.saveOrUpdate(group);
		} catch (DbException e) {
			GroupLogUtils.w(TAG, "modify group message configuration to database failed!");
			e.printStackTrace();
		}
	}
	
	@Override
	public void dbModGroupName(Group group) {
		try {
			DbUtils db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			// Only the _groupName column of the passed group is updated; other fields on the
			// object are not written.
			db.update(group, "_groupName");
		} catch (DbException e) {
			GroupLogUtils.w(TAG, "modify group name to database failed!");
			e.printStackTrace();
		}
	}

	@Override
	public Group dbGetGroup(String convid) {
		Selector sel = null;
		DbUtils db = null;
		Group rst = null;
		try {
			sel = Selector.from(Group.class);
			sel.where("_convid", "=", convid);

			db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			rst = (Group) db.findFirst(sel);
		} catch (DbException e) {
			GroupLogUtils.w(TAG, "get group from database by conversation id failed!");
			e.printStackTrace();
		}

		return rst;
	}

	@Override
	public Group dbGetGroup(long gid) {
		Selector sel = null;
		DbUtils db = null;
		Group rst = null;
		try {
			sel = Selector.from(Group.class);
			sel.where("_gid", "=", gid);
			db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			rst = (Group) db.findFirst(sel);

		} catch (DbException e) {
			GroupLogUtils.w(TAG, "get group from database failed!");
			e.printStackTrace();
		}

		return rst;
	}

	@Override
	public List<Group> dbSearchGroup(GroupTag pTag, String pKeyword, int offset,
			int limit) throws DbException {
		Selector selector = Selector.from(Group.class);
		// 单引号转义，防止关键字破坏SQL语句
		String strKeyword = SQL_SINGLE_QUOTE + SQL_LIKE_WILDCARD
				+ String.valueOf(pKeyword).replace("'", "''")
				+ SQL_LIKE_WILDCARD + SQL_SINGLE_QUOTE;
		// pTag must be non-null; its value is quoted into the expression as a string literal.
		String strTagCondition = "_tag" + " = " + "'" + pTag.getValue()
				+ "'" + SQL_OPERATOR_AND;
		String strKeywordCondition = "_groupName" + SQL_OPERATOR_LIKE
				+ strKeyword + SQL_OPERATOR_OR + "_gid"
				+ SQL_OPERATOR_LIKE + strKeyword + SQL_OPERATOR_OR
				+ "_fullSequencer" + SQL_OPERATOR_LIKE + strKeyword
				+ SQL_OPERATOR_OR + "_sequencer" + SQL_OPERATOR_LIKE
				+ strKeyword + " ESCAPE '\\' ";
		String strLimitAndOffsetCondition = SQL_OPERATOR_LIMIT + limit
				+ SQL_OPERATOR_OFFSET + offset;
		String expr = strTagCondition + "("
				+ strKeywordCondition + ")"
				+ strLimitAndOffsetCondition;
		selector.expr(expr);
		DbUtils db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
		return db.findAll(selector);
	}

	@Override
	public List<Group> dbSearchGroup(String pKeyword, int offset, int limit)
			throws DbException {
		Selector selector = Selector.from(Group.class);

		// 单引号转义，防止关键字破坏SQL语句
		String strKeyword = SQL_SINGLE_QUOTE + SQL_LIKE_WILDCARD
				+ String.valueOf(pKeyword).replace("'", "''")
				+ SQL_LIKE_WILDCARD + SQL_SINGLE_QUOTE;
		String strKeywordCondition = "_groupName" + SQL_OPERATOR_LIKE
				+ strKeyword + SQL_OPERATOR_OR + "_gid"
				+ SQL_OPERATOR_LIKE + strKeyword + SQL_OPERATOR_OR
				+ "_fullSequencer" + SQL_OPERATOR_LIKE + strKeyword
				+ SQL_OPERATOR_OR + "_sequencer" + SQL_OPERATOR_LIKE
				+ strKeyword + " ESCAPE '\\' ";
		String strLimitAndOffsetCondition = SQL_OPERATOR_LIMIT + limit
				+ SQL_OPERATOR_OFFSET + offset;
		// Only the OR conditions are parenthesized here, since there is no preceding AND to bind
		// against.
		String expr = "(" + strKeywordCondition
				+ ")" + strLimitAndOffsetCondition;
		selector.expr(expr);
		DbUtils db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
		return db.findAll(selector);
	}

	@Override
	public List<GroupMember> getGroupMemberListDb(long gid, int start, int size) {
		int iSize=size;
		if(size<=0||size>PAGE_SIZE){
			iSize=PAGE_SIZE;
		}
		Selector sel = null;
		DbUtils db = null;
		List<GroupMember> rst = null;
		try {
			sel = Selector.from(GroupMember.class);
			sel.where("_gid", "=", gid);
			sel.offset(start);
			sel.limit(iSize);
			sel.orderBy("_uri");
			db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			rst = db.findAll(sel);
			
		} catch (DbException e) {
			GroupLogUtils.w(TAG, "get group member list within database failed!");
			e.printStackTrace();
		}

		return rst;
	}

	@Override
	public List<Group> netGetGroupList(int start, int size)
			throws GroupException {

		ResultGetGroupList ret = nGroupHttpCom.getGroupList(
				GroupCore.getCurrentUri(), start, size);
		List<GroupNode> gnList = ret.getList();
		return Group.groupNodes2Groups(gnList);

	}
	
	@Override
	public List<Group> dbGetGroupList(int start, int size) {
		Selector sel = null;
		DbUtils db = null;
		List<Group> rst = null;
		try {
			sel = Selector.from(Group.class);
			String expr = "_gid" + SQL_OPERATOR_GRATER_THAN + "0"
					+ SQL_ORDER_BY + "_sequencer" + SQL_COLLATE
					+ SQL_NOCASE + SQL_COMMA + "_gid" + SQL_ASC
					+ SQL_OPERATOR_LIMIT + size + SQL_OPERATOR_OFFSET + start;
			sel.expr(expr);
			db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			rst = db.findAll(sel);
		} catch (DbException e) {
			GroupLogUtils.w(TAG, "get group list from database failed!");
			e.printStackTrace();
			// On a database error this returns an empty list instead of null, unlike the other
			// database getters here.
			rst = new ArrayList<Group>();
		}
		return rst;
	}

	@Override
	public Group dbGetGroupListByGid(long gid) {
		Group rst = null;
		try {
			DbUtils db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
			rst = db.findById(Group.class, gid);
		} catch (DbException e) {
			GroupLogUtils.w(TAG, "get group list via network failed!");
			e.printStackTrace();
		}
		return rst;
	}

	@Override
	public List<GroupRequest> getGroupJoinRequestListByPage(long gid,
			int pageNum, int pageSize) {
		ResultGroupRequestList resultGroupRequestList = nGroupHttpCom
				.getGroupJoinRequestListByPage(gid, pageNum, pageSize);

		List<GroupRequest> requestList = null;
		if (resultGroupRequestList != null) {
			requestList = resultGroupRequestList.getGroupRequests();
		}

		return requestList;
	}

	@Override
	public Group searchGroup(long groupId) throws GroupException {

		ResultSearchGroupList ret = nGroupHttpCom.searchGroup(groupId);
		List<GroupDetail> list = ret.getList();
		if (list == null || list.isEmpty())
			return null;
		return GroupOperation.getNewGroupInstance(list.get(0));
	}

	@Override
	public boolean netModGroupMessageConfig(long gid, String uri,
			GroupMessageConfig config) {
		return nGroupHttpCom.netModGroupMessageConfig(gid, uri, config);
	}

	/**
	 * 搜索网络上群
	 */
	@Override
	public List<Group> searchGroupByKeyword(String keyword, int start, int size)
			throws GroupException {
		ResultSearchGroupList groupList = nGroupHttpCom.searchGroupByKeyword(keyword, start, size);
		List<GroupDetail> groupDetailList = groupList.getList();
		List<Group> p = new ArrayList<Group>();
		
		if (groupDetailList != null) {
			
			for (int i = 0, len = groupDetailList.size(); i < len; i++) {
				GroupDetail detail = groupDetailList.get(i);
				Group group = createGroupFromDetails(detail);
				p.add(group);
			}
		} 

		return p;
	}

	/**
	 * Wraps GroupOperation.getNewGroupInstance so search and recommendation results are converted
	 * the same way; annotated non-null for callers.
	 */
	@NonNull
	private Group createGroupFromDetails(GroupDetail pDetail) {
		return GroupOperation.getNewGroupInstance(pDetail);
	}

	/**
	 * Current user's uri as held by GroupCore; used when fetching a single group from the network.
	 */
	public String getUri() {

		return GroupCore.getCurrentUri();
	}
	
	/**
	 * Emits the id and maps it through getGroupFromNet, so the network request runs when
	 * subscribed and again for every new subscriber.
	 */
	@Override
	public Observable<Group> getGroupObservableFromNet(final long gid) {
		return Observable.just(gid)
				.map(new Func1<Long, Group>() {
					{
						if(Boolean.FALSE){ System.out.println(ImAppFix.class); }
					}
					@Override
					public Group call(Long gid) {
						return getGroupFromNet(gid);
					}
				});
	}

	/**
	 * The sync methods below forward to the server helper unchanged; rev and limit are passed
	 * through without checks.
	 */
	@Override
	public ResultGroupSynRev getGroupSynRev(String uri)
			throws GroupException {
		return GroupHttpCom.getInstance().getGroupSynRev(uri);
	}

	@Override
	public ResultGroupSyn getGroupSyn(String uri, long rev, long limit)
			throws GroupException {
		return GroupHttpCom.getInstance().getGroupSyn(uri, rev, limit);
	}

	@Override
	public ResultGroupSynInfoRev getGroupSynInfoRev(String gid) throws GroupException {
		return GroupHttpCom.getInstance().getGroupInfoRev(gid);
	}

	@Override
	public ResultGroupMemberSyn getGroupMemberSyn(long gid, long rev,
			long limit) throws GroupException {
		return GroupHttpCom.getInstance().getGroupMemberSyn(gid, rev, limit);
	}

	/**
	 * Reads the last stored group-list sync revision from GroupConfig.
	 */
	@Override
	public long getGroupSynRevLocal() {
		GroupConfig groupConfig = GroupConfig.getInstance();
		return groupConfig.getGroupSynRev();
	}

	@Override
	public long getGroupMemberSynRevLocal(long groupid) {
		GroupConfig groupConfig = GroupConfig.getInstance();
		return groupConfig.getGroupMemberSynRev(groupid + "");
	}

	@Override
	public void saveGroupSynRev(long rev) {
		GroupConfig groupConfig = GroupConfig.getInstance();
		groupConfig.saveGroupSynRev(rev);
	}

	@Override
	public void saveGroupMemberSynRev(long groupid, long rev) {
		GroupConfig groupConfig = GroupConfig.getInstance();
		groupConfig.saveGroupMemberSynRev(groupid + "", rev);
	}

	@Override
	public void saveGroupSynTime(long time) {
		GroupConfig groupConfig = GroupConfig.getInstance();
		groupConfig.saveSynGroupTime(time);
	}

	@Override
	public long getGroupSynTime() {
		GroupConfig groupConfig = GroupConfig.getInstance();
		return groupConfig.getSynGroupTime();
	}
	
	@Override
	public void saveGroupLevelSynTime(long pTime){
		GroupConfig.getInstance().saveGroupLevelSynTime(pTime);
	}
	
	@Override
	public long getGroupLevelSynTime(){
		GroupConfig groupConfig = GroupConfig.getInstance();
		return groupConfig.getGroupLevelSynTime();
	}

	@Override
	public List<Group> getHotGroupList(long start, long size)
			throws GroupException {
		ResultGetRecomGroupList result = GroupHttpCom.getInstance().getRecomGroupList(start, size);
		List<Group> groups = new ArrayList<Group>();
		if (result != null && result.getTotal() > 0) {
			List<GroupDetail> groupDetails = result.getList();
			if (groupDetails != null && groupDetails.size() > 0) {
				for (GroupDetail detail : groupDetails) {
					Group group = createGroupFromDetails(detail);
					groups.add(group);
				}
			}
		}
		return groups;
	}

	@Override
	public List<InterestGroup> getInterestGroupList(long start, long size) throws GroupException {
		ResultGetInterestGroupList result = GroupHttpCom.getInstance().getInterestGroupList(start, size);
		List<InterestGroup> groups = new ArrayList<InterestGroup>();
		if (result != null && result.getTotal() > 0) {
			List<InterestGroupDetail> groupDetails = result.getList();
			if (groupDetails != null && groupDetails.size() > 0) {
				for (InterestGroupDetail groupDetal : groupDetails) {
					groups.add(new InterestGroup(groupDetal));
				}
			}
		}
		return groups;
	}

	@Override
	public List<Group> getGroupByTagDb(GroupTag groupTag) throws Exception {
		Selector selector = Selector.from(Group.class);
		selector.where("_tag", " = ", groupTag.getValue());
		DbUtils db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
		return db.findAll(selector);
	}
	
	@Override
	public List<Group> getAllGroupDb() throws Exception {
		DbUtils db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
		return db.findAll(Group.class);
	}
	
	@Override
	public void batchModGroupMemberInfo(String gid, BatchModifyGroupNickParam param) throws GroupException {
		nGroupHttpCom.batchModGroupMemberInfo(gid, param);
	}

}
