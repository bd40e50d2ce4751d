/*
 * Holds the table name, column names and CREATE statement for the table of user-installed emotion
 * groups. EmotionDataBase runs this statement when it creates the table and again after it drops
 * the table on upgrade. The class holds constants only and has no behaviour.
 */
package com.nd.android.sdp.im.common.emotion.library.db;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 数据表生成类
 * 
 */
@Deprecated
public class EmotionTable {
	/**
	 * 用户已安装表情包数据表
	 */
	public final static String TABLE_ORDERED_GROUP = "table_ordered_group";
	
	public EmotionTable() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * Column-name constants used to build CREATE_TABLE_ORDEREDGROUP. In table order the columns
	 * are groupId TEXT, userId INTEGER, groupPath TEXT, _env TEXT, _create_time INTEGER and
	 * groupOrder INTEGER. There is no key or unique constraint, so one group may have several
	 * rows. IF NOT EXISTS makes the statement do nothing when the table already exists.
	 */
	public final static class OrderedGroupColomns {
		/**
		 * 用户ID
		 */
		public final static String colomns_orderedgroup_uid = "userId";
		
		/**
		 * 表情组ID
		 */
		public final static String colomns_orderedgroup_id = "groupId";
		
		/**
		 * 表情组路径
		 */
		public final static String colomns_orderedgroup_path = "groupPath";
		
		/**
		 * 表情组顺序
		 */
		public final static String colomns_orderedgroup_order = "groupOrder";
		
		/**
		 * 内外网
		 */
		public final static String colomns_orderedgroup_env = "_env";
		
		/**
		 * 创建时间
		 */
		public final static String getColomns_orderedgroup_createtime = "_create_time";
		
		public OrderedGroupColomns() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}
	
	/**
	 * 创建用户群组存放数据表
	 */
	public final static String CREATE_TABLE_ORDEREDGROUP = "CREATE TABLE IF NOT EXISTS " 
		+ TABLE_ORDERED_GROUP + "(" 
		+ OrderedGroupColomns.colomns_orderedgroup_id + " TEXT," 
		+ OrderedGroupColomns.colomns_orderedgroup_uid + " INTEGER," 
		+ OrderedGroupColomns.colomns_orderedgroup_path + " TEXT," 
		+ OrderedGroupColomns.colomns_orderedgroup_env + " TEXT,"
		+ OrderedGroupColomns.getColomns_orderedgroup_createtime + " INTEGER,"
		+ OrderedGroupColomns.colomns_orderedgroup_order + " INTEGER" 
		+ ");";
}
