/*
 * Binds the generic ORM data-access layer to EventBean rows keyed by their Integer generated id.
 */
package com.nd.smartcan.content.base.event;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.OrmDao;

public class EventBeanOrmDao extends OrmDao<EventBean, Integer> {

    public EventBeanOrmDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
