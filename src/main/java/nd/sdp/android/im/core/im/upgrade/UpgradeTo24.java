/*
 * Upgrade step that adds a contactType column to the conversation table and fills it from
 * entityGroupType. It acts only when the table exists and the column is still missing, so a rerun
 * returns false and leaves the data alone. A null DbUtils also returns false.
 */
package nd.sdp.android.im.core.im.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 *升级，修改conversation的contactType
 */
public class UpgradeTo24 implements IDbUpgrade{
	public UpgradeTo24() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public boolean upgrade(DbUtils dbUtils) {
		boolean ret = false;
		if (dbUtils != null){
			SQLiteDatabase db = dbUtils.getDatabase();
			if (IMDbUtils.isTableExist(db, "conversation") &&
					!IMDbUtils.isExistColumn(db, "conversation", "contactType")){
				//contactType column does not exist yet, add it
				IMDbUtils.alertColumn(db, "conversation",
						"contactType", "INT");

				StringBuilder sb = new StringBuilder();
				// Builds: update conversation set contactType = (case when entityGroupType = <P2P
				// value> then <PERSON value> else <GROUP_MEMBER value> end ) where
				// length(contactId) < 15. Only rows whose contactId is shorter than 15 characters
				// are set; the others keep NULL.
				sb.append("update ").append("conversation").append(" set ")
						.append("contactType").append(" = (case when ")
						.append("entityGroupType").append(" = ")
						.append(EntityGroupType.P2P.getValue()).append(" then ")
						.append(MessageEntity.PERSON.getValue()).append(" else ")
						.append(MessageEntity.GROUP_MEMBER.getValue()).append(" end )")
						.append(" where ").append("length(").append("contactId").append(") < 15 ");
				// Not wrapped in try, so an SQL error propagates to the caller instead of
				// returning false.
				PlutoSqliteInstrumentation.execSQL(db, sb.toString());
				ret = true;
			}
		}
		return ret;
	}
}
