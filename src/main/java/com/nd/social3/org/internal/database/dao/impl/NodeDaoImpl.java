/*
 * Stores and queries an organisation tree of nodes, their orgs, their node-user links and their
 * users through ORMLite DAOs, extending a base DAO keyed by node id. Sync writes go through
 * increase, which applies deletions and upserts node by node and also saves each node's org
 * record. Simple child listings use the query builder. Tag-filtered listings and counts instead
 * build raw SQL that joins the node, node_user and user tables and filters through appendTags. The
 * delete methods clear the related tables by org id so that nodes, org records, node-user links
 * and users stay in step.
 */
package com.nd.social3.org.internal.database.dao.impl;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanNodeUser;
import com.nd.social3.org.internal.data.DbBeanOrgInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.DbUtil;
import com.nd.social3.org.internal.database.core.Database;
import com.nd.social3.org.internal.database.dao.NodeDao;
import com.nd.social3.org.internal.database.dao.OrgBaseDao;
import com.nd.social3.org.internal.di.OrgDagger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NodeDaoImpl extends OrgBaseDao<DbBeanNodeInfo, Long> implements NodeDao {

	/**
	 * Shared by every instance and resolved from the dependency graph when the class loads, so
	 * that graph must be ready before this class is first used.
	 */
	private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();

	/**
	 * Sibling DAOs come from the base class on each call, and every caller here checks them for
	 * null before use.
	 */
	private RuntimeExceptionDao<DbBeanOrgInfo, String> getOrgDao() throws SQLException {
		return getDao(DbBeanOrgInfo.class);
	}

	private RuntimeExceptionDao<DbBeanNodeUser, String> getNodeUserDao() throws SQLException {
		return getDao(DbBeanNodeUser.class);
	}

	private RuntimeExceptionDao<DbBeanUserInfo, String> getUserDao() throws SQLException {
		return getDao(DbBeanUserInfo.class);
	}

	/**
	 * The node DAO goes to the base class, which getDao() then returns; the other DAOs are looked
	 * up later through getDao(Class).
	 */
	public NodeDaoImpl(RuntimeExceptionDao<DbBeanNodeInfo, Long> dao, Database database) {
		super(dao, database);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public boolean increase(List<DbBeanNodeInfo> data) throws SQLException {
		// Returns false, without writing anything, when the list is null or empty or the node DAO
		// is missing; true means every item was processed.
		if (data == null || data.isEmpty() || getDao() == null) {
			return false;
		}

		for (DbBeanNodeInfo item : data) {

			// A node flagged deleted (is_deleted 1) is only removed by its id and then skipped, so
			// its attached org record is not written.
			if (item.getIsDeleted() == 1) {
				deleteById(item.getNodeId());
				continue;
			}
			// The org record is saved before the node, so the org row exists by the time the node
			// that refers to it is stored.
			DbBeanOrgInfo dbBeanOrgInfo = item.getDbBeanOrgInfo();
			if(dbBeanOrgInfo != null) {
				insertOrgInfo(dbBeanOrgInfo);
			}
			// Insert-or-replace by node id, so resending the same node updates it instead of
			// failing on a duplicate key.
			createOrUpdate(item);
		}
		return true;
	}

	@Override
	public long getUpdateTimeMax() throws SQLException {
		// Stays 0 when the DAO is missing or the node table is empty, so callers get 0 in those
		// cases.
		long updateTime = 0;
		Log.d("Org", "NodeDaoImpl getUpdateTimeMax() execute.");
		if (getDao() == null) {
			Log.e("Org", "NodeDaoImpl getUpdateTimeMax() RuntimeExceptionDao is null. return");
		} else {
			QueryBuilder<DbBeanNodeInfo, Long> qb = getDao().queryBuilder();
			// Sorting update_time in descending order makes the first row the one with the latest
			// update time.
			qb.orderBy("update_time", false);
			DbBeanNodeInfo node = qb.queryForFirst();
			if (node != null) {
				updateTime = node.getUpdateTime();
			}
		}
		return updateTime;
	}

	@Override
	public List<NodeInfoInternal> getChildNode(long parentId, int pageId, int pageSize) throws SQLException {
		if (getDao() == null) {
			return Collections.emptyList();
		}
		long start = System.currentTimeMillis();
		QueryBuilder<DbBeanNodeInfo, Long> qb = getDao().queryBuilder();
		// Only direct children: rows whose parent_id equals the given id, not deeper descendants.
		qb.where().eq("parent_id", parentId);
		// Ordering by seq and then node_id gives a fixed order even when seq values repeat, so
		// consecutive pages do not overlap or skip rows.
		qb.orderBy("seq", true);
		qb.orderBy("node_id", true);
		// pageId is used directly as a row offset, not a page number; for example pageId 20 with
		// pageSize 10 returns the 21st to 30th children.
		qb.offset((long) pageId);
		qb.limit((long) pageSize);
		List<DbBeanNodeInfo> data = qb.query();
		// Stays null only if the query gives no list; otherwise the rows are converted through
		// DbUtil.
		List<NodeInfoInternal> result = null;
		if (data != null) {
			result = DbUtil.toNodeInfo(data);
		}
		long cost = System.currentTimeMillis() - start;
		Log.d("Org", "NodeDaoImpl getChildNode use time: " + cost);
		return result;
	}

	@Override
	public List<DbBeanNodeInfo> getChildOrgNode(long parentId, int skip, int count) throws SQLException {
		if (getDao() == null) {
			return Collections.emptyList();
		}
		long start = System.currentTimeMillis();
		QueryBuilder<DbBeanNodeInfo, Long> qb = getDao().queryBuilder();
		qb.where().eq("parent_id", parentId);
		qb.orderBy("seq", true);
		qb.orderBy("node_id", true);
		qb.offset((long) skip);
		qb.limit((long) count);
		List<DbBeanNodeInfo> data = qb.query();
		long cost = System.currentTimeMillis() - start;
		Log.d("Org", "NodeDaoImpl getChildNode use time: " + cost);
		return data;
	}

	@Override
	public List<DbBeanNodeInfo> getOrgNodes(List<Long> orgTags, List<Long> userTags, int pageId, int pageSize) throws SQLException {

		if (getDao() == null) {
			return Collections.emptyList();
		}

		// Org tags are tested on n1, which the join below matches to either n2's org or n2 itself,
		// so a node qualifies when it or its org carries a matching tag.
		String isOrgTagsSql = appendTags(orgTags, "n1");
		String tags2Sql = appendTags(userTags, "u");

		String sql = "select distinct n2.node_id, n2.node_type, n2.org_id, n2.node_path from node n1, node n2, node_user nu, user u "
				+ "where (n1.node_id = n2.org_id or n1.node_id = n2.node_id) ";
		// The node_user and user join conditions are added only when user tags are given, since
		// only then do the u.tag_ids filters apply.
		if (userTags != null && !userTags.isEmpty()) {
			sql += "and n2.node_id = nu.node_id and nu.user_id = u.user_id ";
		}

		// Grouping by n2.node_id keeps one row per node; nodes are ordered by path, and within the
		// same path by node_type descending.
		sql += isOrgTagsSql + tags2Sql + "group by n2.node_id order by n2.node_path asc, n2.node_type desc limit " + (pageSize) + " offset " + pageId;

		GenericRawResults<String[]> resultList = getDao().queryRaw(sql);
		List<DbBeanNodeInfo> result = new ArrayList<DbBeanNodeInfo>();
		// Array indexes follow the select list: node_id, node_type, org_id, node_path. Only these
		// four fields are set on each bean.
		for (String[] r : resultList) {
			DbBeanNodeInfo node = new DbBeanNodeInfo();
			node.setNodeId(Long.parseLong(r[0]));
			node.setNodeType(r[1]);
			node.setOrgId(Long.valueOf(r[2]));
			node.setNodePath(r[3]);
			result.add(node);
		}
		return result;
	}

	@Override
	public void deleteOrgs(List<Long> orgIds) throws SQLException {
		// All four DAOs are checked before anything is deleted, so a missing DAO throws before any
		// table is touched, even when the id list is empty.
		if (getDao() == null || getOrgDao() == null || getNodeUserDao() == null || getUserDao() == null) {
			throw new SQLException("dao is null");
		}
		// A null or empty id list deletes nothing; an empty IN clause is never built.
		if (orgIds == null || orgIds.isEmpty()) {
			return;
		}

		// Rows for the given orgs are removed from nodes, org records, node-user links and users,
		// in that order, using the same IN filter each time.
		DeleteBuilder<DbBeanNodeInfo, Long> deleteBuilderNode = getDao().deleteBuilder();
		deleteBuilderNode.where().in("org_id", orgIds);
		deleteBuilderNode.delete();

		DeleteBuilder<DbBeanOrgInfo, String> deleteBuilderOrg = getOrgDao().deleteBuilder();
		deleteBuilderOrg.where().in("org_id", orgIds);
		deleteBuilderOrg.delete();

		DeleteBuilder<DbBeanNodeUser, String> deleteBuilderNodeUser = getNodeUserDao().deleteBuilder();
		deleteBuilderNodeUser.where().in("org_id", orgIds);
		deleteBuilderNodeUser.delete();

		DeleteBuilder<DbBeanUserInfo, String> deleteBuilderUser = getUserDao().deleteBuilder();
		deleteBuilderUser.where().in("org_id", orgIds);
		deleteBuilderUser.delete();

	}

	@Override
	public void deleteNodesAndUsersWithinOrg(long orgId) throws SQLException {
		if (getDao() == null || getNodeUserDao() == null || getUserDao() == null) {
			throw new SQLException("dao is null");
		}

		DeleteBuilder<DbBeanNodeInfo, Long> deleteBuilderNode = getDao().deleteBuilder();
		// Only rows with is_org 0 are deleted, so the nodes that stand for orgs remain while the
		// other nodes of the org are removed.
		deleteBuilderNode.where().eq("org_id", orgId).and().eq("is_org", 0);
		deleteBuilderNode.delete();

		// Every node-user link and every user row for the org is removed, whatever its node.
		DeleteBuilder<DbBeanNodeUser, String> deleteBuilderNodeUser = getNodeUserDao().deleteBuilder();
		deleteBuilderNodeUser.where().eq("org_id", orgId);
		deleteBuilderNodeUser.delete();

		DeleteBuilder<DbBeanUserInfo, String> deleteBuilderUser = getUserDao().deleteBuilder();
		deleteBuilderUser.where().eq("org_id", orgId);
		deleteBuilderUser.delete();

	}

	@Override
	public List<DbBeanNodeInfo> getOrgNodeList(List<Long> orgTags, List<Long> userTags, int pageId, int pageSize) throws SQLException {

		if (getDao() == null) {
			return Collections.emptyList();
		}

		// Org tags are tested on the org alias and user tags on u; with both lists empty, both
		// strings are empty and no tag filter is applied.
		String tags1Sql = appendTags(orgTags, "org");
		String tags2Sql = appendTags(userTags, "u");

		// Each node is joined to its org node (n.org_id = org.node_id), and the org is returned
		// when it has a node with a user; group by org.node_id returns each org once, in ascending
		// level order.
		String sql = "select org.node_id, org.node_name, org.node_type, org.node_name_py, org.node_name_pinyin, org.seq, org.org_id, org.level "
				+ "from node n, node org, node_user nu, user u "
				+ "where n.org_id = org.node_id and n.node_id=nu.node_id and nu.user_id=u.user_id " + tags1Sql + tags2Sql
				+ "group by org.node_id " + "order by org.level asc limit " + pageSize + " offset " + pageId;
		GenericRawResults<String[]> resultList = getDao().queryRaw(sql);
		List<DbBeanNodeInfo> result = new ArrayList<DbBeanNodeInfo>();
		// Indexes 0 to 7 follow the select list order; level is parsed with Long.parseLong, so it
		// must come back as a number.
		for (String[] r : resultList) {
			DbBeanNodeInfo node = new DbBeanNodeInfo();
			node.setNodeId(Long.parseLong(r[0]));
			node.setNodeName(r[1]);
			node.setNodeType(r[2]);
			node.setNodeNamePy(r[3]);
			node.setNodeNamePinyin(r[4]);
			node.setSeq(r[5]);
			node.setOrgId(Long.valueOf(r[6]));
			node.setLevel(Long.parseLong(r[7]));
			result.add(node);
		}
		return result;
	}

	@Override
	public void insertOrgInfo(DbBeanOrgInfo orgInfo) throws SQLException {
		RuntimeExceptionDao<DbBeanOrgInfo, String> orgDao = getOrgDao();
		// A null DAO or a null org record is ignored without an error; otherwise the record is
		// inserted or replaced by its key.
		if(orgDao != null && orgInfo != null) {
			orgDao.createOrUpdate(orgInfo);
		}
	}

	@Override
	public List<Long> getOrgIds() throws SQLException {
		if (getDao() == null) {
			return Collections.emptyList();
		}
		// Only the org_id column is selected, with distinct, so each returned bean carries only
		// orgId and each org id appears once.
		List<DbBeanNodeInfo> queryResult = getDao().queryBuilder().selectColumns("org_id").distinct().query();
		List<Long> orgIds = new ArrayList<Long>();
		if (queryResult != null && !queryResult.isEmpty()) {
			for (DbBeanNodeInfo dbBeanNodeInfo : queryResult) {
				if (dbBeanNodeInfo != null) {
					orgIds.add(dbBeanNodeInfo.getOrgId());
				}
			}
		}
		return orgIds;
	}

	@Override
	public List<DbBeanNodeInfo> getOrgsByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int pageId, int pageSize)
			throws SQLException {
		if (getDao() == null) {
			return Collections.emptyList();
		}

		String sql;
		// Each of the four branches requires userTags to be non-empty, and together they cover
		// every empty or non-empty mix of orgTags and nodeTags, so the final else throws exactly
		// when userTags is null or empty.
		if (!CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
			String tags1Sql = appendTags(orgTags, "org");
			String tags2Sql = appendTags(nodeTags, "n");
			String tags3Sql = appendTags(userTags, "u");

			sql = "select org.node_id, org.node_name, org.node_type, org.node_name_py, org.node_name_pinyin, org.seq, org.org_id, org.level "
					+ "from node n, node org, node_user nu, user u "
					+ "where n.node_id = nu.node_id and n.org_id = org.node_id and nu.user_id = u.user_id " + tags1Sql + tags2Sql + tags3Sql
					+ "group by org.node_id " + "order by org.node_name_pinyin asc limit " + pageSize + " offset " + pageId;
		} else if (CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
			String tags2Sql = appendTags(nodeTags, "n");
			String tags3Sql = appendTags(userTags, "u");

			sql = "select org.node_id, org.node_name, org.node_type, org.node_name_py, org.node_name_pinyin, org.seq, org.org_id, org.level "
					+ "from node n, node org, node_user nu, user u "
					+ "where n.node_id = nu.node_id and nu.user_id = u.user_id and n.org_id = org.node_id " + tags2Sql + tags3Sql
					+ "group by org.node_id " + "order by org.node_name_pinyin asc limit " + pageSize + " offset " + pageId;
		} else if (!CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
			String tags1Sql = appendTags(orgTags, "org");
			String tags3Sql = appendTags(userTags, "u");

			// Without node tags the n alias is dropped and users are linked through nodes that are
			// themselves tagged as orgs (org.node_id = nu.node_id).
			sql = "select org.node_id, org.node_name, org.node_type, org.node_name_py, org.node_name_pinyin, org.seq, org.org_id, org.level "
					+ "from node org, node_user nu, user u "
					+ "where org.node_id = nu.node_id and nu.user_id = u.user_id " + tags1Sql + tags3Sql
					+ "group by org.node_id " + "order by org.node_name_pinyin asc limit " + pageSize + " offset " + pageId;
		} else if (CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
			String tags3Sql = appendTags(userTags, "u");

			// With only user tags, users are linked by org id (org.node_id = nu.org_id) and rows
			// are grouped by org.org_id instead of org.node_id.
			sql = "select org.node_id, org.node_name, org.node_type, org.node_name_py, org.node_name_pinyin, org.seq, org.org_id, org.level "
					+ "from node org, node_user nu, user u "
					+ "where org.node_id = nu.org_id and nu.user_id = u.user_id " + tags3Sql
					+ "group by org.org_id " + "order by org.node_name_pinyin asc limit " + pageSize + " offset " + pageId;
		} else {
			throw new SQLException();
		}

		GenericRawResults<String[]> resultList = getDao().queryRaw(sql);

		List<DbBeanNodeInfo> result = new ArrayList<DbBeanNodeInfo>();
		// Column order and parsing match getOrgNodeList, so the four branches must keep the same
		// select list.
		for (String[] r : resultList) {
			DbBeanNodeInfo node = new DbBeanNodeInfo();
			node.setNodeId(Long.parseLong(r[0]));
			node.setNodeName(r[1]);
			node.setNodeType(r[2]);
			node.setNodeNamePy(r[3]);
			node.setNodeNamePinyin(r[4]);
			node.setSeq(r[5]);
			node.setOrgId(Long.valueOf(r[6]));
			node.setLevel(Long.parseLong(r[7]));
			result.add(node);
		}
		return result;
	}

	@Override
	public int getOrgAmountByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags) throws SQLException {
		if (getDao() == null) {
			return 0;
		}
		String sql;
		// As in getOrgsByTags, userTags must be non-empty or the final else throws SQLException;
		// every branch is also limited to the one org through org.node_id = orgId.
		if (!CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) &&!CollectionUtils.isEmpty(userTags)) {
			String tags1Sql = appendTags(nodeTags, "n");
			String tags2Sql = appendTags(userTags, "u");

			// count(distinct u.user_id) counts each user once even when several of their nodes
			// match.
			sql = "select count(distinct u.user_id) as user_amount " + "from node n, node org, node_user nu, user u "
					+ "where n.node_id = nu.node_id and n.org_id = org.node_id and nu.user_id = u.user_id and org.node_id = " + orgId + " "
					+ tags1Sql + tags2Sql;
		} else if (CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
			String tags1Sql = appendTags(nodeTags, "n");
			String tags2Sql = appendTags(userTags, "u");

			sql = "select count(distinct u.user_id) as user_amount " + "from node n, node org, node_user nu, user u "
					+ "where n.node_id = nu.node_id and nu.user_id = u.user_id and n.org_id = org.node_id and org.node_id = " + orgId + " "
					+ tags1Sql + tags2Sql;
		} else if (!CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
			String tags1Sql = appendTags(userTags, "u");

			sql = "select count(distinct u.user_id) as user_amount " + "from node org, node_user nu, user u "
					+ "where org.node_id = nu.node_id and nu.user_id = u.user_id and org.node_id = " + orgId + " " + tags1Sql;
		} else if (CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
			String tags1Sql = appendTags(userTags, "u");

			sql = "select count(distinct u.user_id) as user_amount " + "from node org, node_user nu, user u "
					+ "where org.org_id = nu.org_id and nu.user_id = u.user_id and org.node_id = " + orgId + " " + tags1Sql;
		} else {
			throw new SQLException();
		}
		// The mapper turns the single count column into an Integer; an aggregate query without
		// group by gives exactly one row, which get(0) reads.
		GenericRawResults<Integer> genericRawResults = getDao()
				.queryRaw(sql, new RawRowMapper<Integer>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public Integer mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
						return Integer.valueOf(resultColumns[0]);
					}
				});
		return genericRawResults.getResults().get(0);
	}

	@Override
	public List<DbBeanUserInfo> getUsersByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int pageId,
			int pageSize) throws SQLException {
		if (getDao() == null) {
			return Collections.emptyList();
		}
		String sql;
		// Branch choice follows the same rule as getOrgAmountByTags, with userTags required, and
		// the filter matches the counting query, so this page comes from the set that
		// getOrgAmountByTags counts.
		if (!CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) &&!CollectionUtils.isEmpty(userTags)) {
			String tags1Sql = appendTags(nodeTags, "n");
			String tags2Sql = appendTags(userTags, "u");

			sql = "select distinct u.user_id, u.real_name, u.real_name_py, u.real_name_pinyin, u.nick_name, u.nick_name_py, u.nick_name_pinyin, "
					+ "u.org_user_code, u.country_code, u.mobile, u.email, u.passport, u.telephone, u.id_card, u.birthday, u.gender, u.is_enable "
					+ "from node n, node org, node_user nu, user u "
					+ "where n.node_id = nu.node_id and n.org_id = org.node_id and nu.user_id = u.user_id and org.node_id = "
					+ orgId + " " + tags1Sql + tags2Sql + "order by u.nick_name_pinyin " + "limit " + pageSize + " offset "
					+ pageId;
		} else if (CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
			String tags1Sql = appendTags(nodeTags, "n");
			String tags2Sql = appendTags(userTags, "u");

			sql = "select distinct u.user_id, u.real_name, u.real_name_py, u.real_name_pinyin, u.nick_name, u.nick_name_py, u.nick_name_pinyin, "
					+ "u.org_user_code, u.country_code, u.mobile, u.email, u.passport, u.telephone, u.id_card, u.birthday, u.gender, u.is_enable "
					+ "from node n, node org, node_user nu, user u "
					+ "where n.node_id = nu.node_id and nu.user_id = u.user_id and n.org_id = org.node_id and org.node_id = "
					+ orgId + " " + tags1Sql + tags2Sql + "order by u.nick_name_pinyin " + "limit " + pageSize + " offset "
					+ pageId;
		} else if (!CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
			String tags1Sql = appendTags(userTags, "u");

			sql = "select distinct u.user_id, u.real_name, u.real_name_py, u.real_name_pinyin, u.nick_name, u.nick_name_py, u.nick_name_pinyin, "
					+ "u.org_user_code, u.country_code, u.mobile, u.email, u.passport, u.telephone, u.id_card, u.birthday, u.gender, u.is_enable "
					+ "from node org, node_user nu, user u "
					+ "where org.node_id = nu.node_id and nu.user_id = u.user_id and org.node_id = "
					+ orgId + " " + tags1Sql + "order by u.nick_name_pinyin " + "limit " + pageSize + " offset " + pageId;
		} else if (CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
			String tags1Sql = appendTags(userTags, "u");

			sql = "select distinct u.user_id, u.real_name, u.real_name_py, u.real_name_pinyin, u.nick_name, u.nick_name_py, u.nick_name_pinyin, "
					+ "u.org_user_code, u.country_code, u.mobile, u.email, u.passport, u.telephone, u.id_card, u.birthday, u.gender, u.is_enable "
					+ "from node org, node_user nu, user u "
					+ "where org.org_id = nu.org_id and nu.user_id = u.user_id and org.node_id = "
					+ orgId + " " + tags1Sql + "order by u.nick_name_pinyin " + "limit " + pageSize + " offset " + pageId;
		} else {
			throw new SQLException();
		}
		GenericRawResults<String[]> resultList = getDao().queryRaw(sql);
		List<DbBeanUserInfo> result = new ArrayList<DbBeanUserInfo>();
		// Indexes 0 to 16 follow the select list; gender and is_enable are parsed with
		// Integer.valueOf, so those columns must hold numeric text.
		for (String[] r : resultList.getResults()) {
			DbBeanUserInfo user = new DbBeanUserInfo();
			user.setUid(Long.valueOf(r[0]));
			user.setRealName(r[1]);
			user.setRealNamePy(r[2]);
			user.setRealNamePinyin(r[3]);
			user.setNickName(r[4]);
			user.setNickNamePy(r[5]);
			user.setNickNamePinyin(r[6]);
			user.setOrgUserCode(r[7]);
			user.setCountryCode(r[8]);
			user.setMobile(r[9]);
			user.setEmail(r[10]);
			user.setPassport(r[11]);
			user.setTelephone(r[12]);
			user.setIdCard(r[13]);
			user.setBirthday(r[14]);
			user.setGender(Integer.valueOf(r[15]));
			user.setIsEnable(Integer.valueOf(r[16]));
			result.add(user);
		}
		return result;
	}

	// Builds "and (t.tag_ids like '%,id,%' or ...) " for the given table alias, or "" when there are no tags
	private String appendTags(List<Long> tags, String table) {
		// For tags [5, 12] and alias "u" the result is "and (u.tag_ids like '%,5,%' or u.tag_ids
		// like '%,12,%' ) ". A tag matches only when its id stands between commas, so ",5,"
		// matches 5 but ",15," does not.
		String tagsSql = "";
		if (tags != null && !tags.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			int size = tags.size();
			for (int index = 0; index < size; index++) {
				// The first tag opens the group and later ones join it with "or", so the whole
				// group is ANDed onto the query as one condition.
				if (index == 0) {
					sb.append("and (");
				} else {
					sb.append("or ");
				}
				// In the format string, %% yields a literal %, so the LIKE pattern matches the id
				// anywhere inside tag_ids.
				sb.append(String.format("%s.tag_ids like '%%,%s,%%' ", table, String.valueOf(tags.get(index))));
				if (index == size - 1) {
					sb.append(") ");
				}
			}
			tagsSql = sb.toString();
		}

		return tagsSql;
	}

    @Override
    public void deleteAll() throws SQLException {
        RuntimeExceptionDao<DbBeanNodeInfo, Long> nodeDao = getDao();
        RuntimeExceptionDao<DbBeanOrgInfo, String> orgDao = getOrgDao();
        // If either DAO is missing, nothing is deleted, so the node and org tables are never
        // cleared one without the other for that reason.
        if(nodeDao == null | orgDao == null) {
            return;
        }

        // Deletes every node row and then every org row; node-user links and users are left
        // unchanged.
        nodeDao.deleteBuilder().delete();
        orgDao.deleteBuilder().delete();
    }
}
