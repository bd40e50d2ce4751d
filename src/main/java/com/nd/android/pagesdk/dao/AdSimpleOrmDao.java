package com.nd.android.pagesdk.dao;

import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.OrmDao;

public class AdSimpleOrmDao extends OrmDao<AdSimple, Long>{

    public AdSimpleOrmDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Runs the SQL on a new thread and returns 0 at once; the real row count and any failure are
     * never passed back.
     */
    private int executeRawAsync(final String sql,
            final String... arguments) {

        new Thread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                executeRaw(sql, arguments);
            }

        }).start();
        return 0;

    }


}
