/*
 * Reads, saves and deletes tenant records through an ORMLite DAO taken from the database helper,
 * keyed by biz_id rather than the row's primary key. saveOrUpdate looks the record up by biz_id
 * first, so saving a tenant again overwrites its existing row instead of adding a duplicate.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.dao.CommonDatabaseHelper;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.sql.SQLException;
import java.util.List;

//租户表实现服务
public class TenantDbServiceImpl implements ITenantDbService {


    private RuntimeExceptionDao<TenantInfoEntity, Long> mTenantDao = null;            //租户表数据服务
    public TenantDbServiceImpl(Context pContext, String pFilePath) throws SQLException {
        CommonDatabaseHelper databaseHelper = CommonDatabaseHelper.getHelper(pContext, pFilePath);
        this.mTenantDao = databaseHelper.getTenantExDao();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    //根据租户ID获取
    @Override
    public TenantInfoEntity get(long pBizID) {
        try {
            QueryBuilder<TenantInfoEntity, Long> qb = this.mTenantDao.queryBuilder();
            qb.where().eq("biz_id", pBizID);
            List<TenantInfoEntity> list = qb.query();
            // Only the first match is returned when several rows share biz_id. The result is null
            // on no match or on any query error.
            if (list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //保存或更新租户信息
    @Override
    public void saveOrUpdate(TenantInfoEntity pEntity) {
        // pEntity must not be null, because its biz ID is read first.
        TenantInfoEntity item = this.get(pEntity.getBizID());
        if (item == null) {
            this.mTenantDao.create(pEntity);
        } else {
            // Copying the stored primary key makes createOrUpdate update that row. For example, a
            // stored id of 5 means pEntity is written over row 5.
            pEntity.setId(item.getId());
            this.mTenantDao.createOrUpdate(pEntity);
        }
    }


    //根据租户ID删除
    @Override
    public boolean delete(long pBizID) {
        boolean result = false;
        try {
            DeleteBuilder<TenantInfoEntity, Long> db = this.mTenantDao.deleteBuilder();
            db.where().eq("biz_id", pBizID);
            db.delete();
            // Set to true whether or not any row matched.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
