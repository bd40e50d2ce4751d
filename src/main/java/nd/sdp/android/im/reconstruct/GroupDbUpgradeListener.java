/*
 * Applies the group module's SQLite schema changes one version step at a time, and is registered
 * through the service loader as an IGroupDbUpdateListener. onUpgrade switches on the step's
 * starting version and calls static helpers. Each helper checks that its table exists and then
 * adds columns, an index or a relation table with raw SQL through PlutoSqliteInstrumentation.
 * Every execSQL call sits inside a try that only prints the exception, so a failed statement does
 * not abort the upgrade or later steps.
 */
package nd.sdp.android.im.reconstruct;

import android.support.annotation.Keep;
import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.im.im_orm_utils.ORMUtils;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleInfo;

/**
 * 群模块数据库监听器
 */
@Keep
@Service(IGroupDbUpdateListener.class)
public class GroupDbUpgradeListener implements IGroupDbUpdateListener {

	public GroupDbUpgradeListener() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * GroupDbUtils calls this once per step, passing each version from the stored one up to one
	 * below the new one as oldVersion. A database at version 5 opened with version 10 therefore
	 * gets calls with 5, 6, 7, 8 and 9, and each call runs only the case for that step.
	 */
	@Override
	public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
		switch (oldVersion) {
			case 1:
				updateGroupTableFromVersion1(db);
				break;
			case 2:
				addGroupMemberTableColumn_AddType(db);
				break;
			case 3:
				updateGroupMemberTableFromVersion3(db);
				break;
			case 4:
				addGroupBurnMsgTypeFromVersion4(db);
				break;
			case 5:
				// Step 5 clears the shared GroupConfig instance first, then creates the role
				// relation table and adds the member and group role columns, in that order.
				GroupConfig loConf5 = GroupConfig.getInstance();
				loConf5.clear();

				//添加群成员与组角色的关系表
				createGroupRoleRelation(db);

				//为群成员添加新字段RoleID
				addGroupMemberRoleIdFromVersion5(db);

				//为群添加新字段【默认角色系统类型、更新时间、默认角色ID】
				addFieldUpdateTimeAndDefaultRoleSystemRoleIDToGroupTable5(db);
				break;
			// Cases 6 and 7 have no break after the level columns, so they fall through and also
			// run the add_time change of cases 8 and 9.
			case 6:
			case 7:
				addFieldLevelIDAndLastLevelIDToGroupTable7(db);
			case 8:
			case 9:
				//为群成员表添加字段【进群时间】
				addGroupMemberTableColumn_AddTime9(db);
				break;
			default:
				break;
		}
	}

	/**
	 * A failed lookup returns false, so callers skip their change instead of throwing.
	 */
	private static boolean isGroupTableExist(DbUtils db) {
		try {
			return db.tableIsExist(Group.class,"contack_sdk_group_list");
		} catch (Exception pE) {
			pE.printStackTrace();
		}
		return false;
	}

	/**
	 * 从版本1升级到版本2
	 * @param db 数据库对象
	 */
	private static void updateGroupTableFromVersion1(DbUtils db) {
		if (isGroupTableExist(db)) {
			//创建索引
			try {
				// IF NOT EXISTS lets this run again without error when the index on _gid is
				// already present.
				PlutoSqliteInstrumentation.execSQL(db.getDatabase(),
				"CREATE UNIQUE INDEX IF NOT EXISTS contack_sdk_group_list_idx ON contack_sdk_group_list(_gid ASC)"
				);
			} catch (Exception pE) {
				pE.printStackTrace();
			}
		}
	}

	/**
	 * Same rule as isGroupTableExist: an exception counts as a missing table.
	 */
	private static boolean isGroupMemberTableExist(DbUtils db) {
		try {
			return db.tableIsExist(GroupMember.class,"contack_group_member");
		} catch (Exception pE) {
			pE.printStackTrace();
		}
		return false;
	}

	private static void addGroupMemberTableColumn_AddTime9(DbUtils db){
		if(isGroupMemberTableExist(db)){
			try {
				// Declares add_time with type String and a default of '0', so existing rows read
				// '0' after the change.
				PlutoSqliteInstrumentation.execSQL(db.getDatabase(),
				"ALTER TABLE contack_group_member ADD COLUMN add_time String default '0'"
				);
			} catch (Exception pE) {
				pE.printStackTrace();
			}
		}
	}

	/**
	 * Step 2 adds _addtype without checking for the column; step 3 adds it again only when the
	 * column is missing.
	 */
	private static void addGroupMemberTableColumn_AddType(DbUtils db) {
		if (isGroupMemberTableExist(db)) {
			try {
				PlutoSqliteInstrumentation.execSQL(db.getDatabase(),
				"ALTER TABLE contack_group_member ADD COLUMN _addtype INT default '0'"
				);
			} catch (Exception pE) {
				pE.printStackTrace();
			}
		}
	}

	private static void updateGroupMemberTableFromVersion3(DbUtils db) {
		if (isGroupMemberTableExist(db)) {
			//字段不存在时才为群成员表添加该字段
			boolean isExist = ORMUtils.isExistColumn(db.getDatabase(),"contack_group_member","_addtype");
			if(!isExist){
				try {
					PlutoSqliteInstrumentation.execSQL(db.getDatabase(),
							"ALTER TABLE contack_group_member ADD COLUMN _addtype INT default '0'"
					);
				} catch (Exception pE) {
					pE.printStackTrace();
				}
			}
		}
	}

	private static void addGroupBurnMsgTypeFromVersion4(DbUtils db) {
		if (isGroupTableExist(db)) {
			try {
				// Existing groups get _msg_policy = 0 through the column default.
				PlutoSqliteInstrumentation.execSQL(db.getDatabase(),
				"ALTER TABLE contack_sdk_group_list ADD COLUMN _msg_policy INT default '0'"
				);
			} catch (Exception pE) {
				pE.printStackTrace();
			}
		}
	}

	/**
	 * 为群成员表添加新字段RoleID
	 * @param db DB资源
	 */
	private static void addGroupMemberRoleIdFromVersion5(DbUtils db) {
		// This checks the member table before altering it.
		if (isGroupMemberTableExist(db)) {
			try {
				PlutoSqliteInstrumentation.execSQL(db.getDatabase(),
				"ALTER TABLE contack_group_member ADD COLUMN _role_id INT default '0'"
				);
			} catch (Exception pE) {
				pE.printStackTrace();
			}
		}
	}

	/**
	 * 为群表添加新字段UpdateTime, DefaultRoleSystem, DefaultRoleID
	 * @param pDb DB资源
	 */
	private static void addFieldUpdateTimeAndDefaultRoleSystemRoleIDToGroupTable5(DbUtils pDb) {
		// All three ALTERs share one try, so if the first throws, the remaining two are not run.
		if (isGroupTableExist(pDb)) {
			try {
				PlutoSqliteInstrumentation.execSQL(pDb.getDatabase(),
				"ALTER TABLE contack_sdk_group_list ADD COLUMN _role_update_time INT default '0'"
				);

				PlutoSqliteInstrumentation.execSQL(pDb.getDatabase(),
				"ALTER TABLE contack_sdk_group_list ADD COLUMN _default_role_system INT default '0'"
				);

				PlutoSqliteInstrumentation.execSQL(pDb.getDatabase(),
				"ALTER TABLE contack_sdk_group_list ADD COLUMN _role_id INT default '0'"
				);
			} catch (Exception pE) {
				pE.printStackTrace();
			}
		}
	}

	/**
	 * 为群表添加新字段 levelID，lastLevelID
	 *
	 * @param pDb DB资源
	 */
	private static void addFieldLevelIDAndLastLevelIDToGroupTable7(DbUtils pDb) {
		Log.e("levelTest","addFieldLevelIDAndLastLevelIDToGroupTable7");
		if (isGroupTableExist(pDb)) {
			try {
				Log.e("levelTest","addFieldLevelIDAndLastLevelIDToGroupTable7 add column");
				// _level_id and _last_level_id share one try, so a failure on the first skips the
				// second.
				PlutoSqliteInstrumentation.execSQL(pDb.getDatabase(),
						"ALTER TABLE contack_sdk_group_list ADD COLUMN _level_id INT default '0'"
				);

				PlutoSqliteInstrumentation.execSQL(pDb.getDatabase(),
						"ALTER TABLE contack_sdk_group_list ADD COLUMN _last_level_id INT default '0'"
				);

			} catch (Exception pE) {
				pE.printStackTrace();
				Log.e("levelTest","addFieldLevelIDAndLastLevelIDToGroupTable7 " + pE.getMessage());
			}
		}
	}


	/**
	 * 创建群与组角色关系表(contact_group_role_relation_new)
	 * @param pDbUtils DB资源
	 */
	private static void createGroupRoleRelation(DbUtils pDbUtils) {
		// Checks contact_group_role_relation_new before creating it. The
		// create is still guarded by "if not exist".
		if (!isGroupRoleRelationExist(pDbUtils)) {
			try {
				pDbUtils.createTableIfNotExist(GroupRoleInfo.class,"contact_group_role_relation_new",false);
			} catch (Exception pE) {
				pE.printStackTrace();
			}
		}
	}

	/**
	 * Returns false on exception, which makes createGroupRoleRelation attempt the create.
	 */
	private static boolean isGroupRoleRelationExist(DbUtils db) {
		try {
			return db.tableIsExist(GroupRoleInfo.class,"contact_group_role_relation_new");
		} catch (Exception pE) {
			pE.printStackTrace();
		}
		return false;
	}
}
