/*
 * Database access for AgentUser rows in the shared default common database. It adds lookup and
 * delete by uri to the generic operator.
 */
package com.nd.android.coresdk.agent;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.CommonIMDbOperator;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AgentUserDbOperator extends CommonIMDbOperator<AgentUser> {

    public AgentUserDbOperator() {
        // This must be set before any query so that the base class targets the AgentUser table.
        mTableName = AgentUser.TABLE_NAME;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void createDb() {
        mDbUtils = IMDbUtils.createDefaultCommon();
    }

    AgentUser findAgentUserByUri(String uri) {
        // A null or empty uri returns null without running a query.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        return findFirstBySelector(Selector.from(AgentUser.class).where("uri", "=", uri));
    }

    public void delete(String uri) {
        deleteByBuilder(WhereBuilder.b("uri", "=", uri));
    }

}
