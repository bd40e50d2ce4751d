/*
 * Stores upload transfer records per tenant in a table reached through an ORMLite DAO from the
 * database helper. Records are found by tenant together with either a task ID or a local file
 * path. addTransmitEntity uses the local-path lookup and reuses an existing row's ID, so a save
 * does not add another row for a tenant and path that already has one. Lookups return null on
 * query errors, and the delete methods treat a null or empty lookup as nothing to delete.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.dao.CommonDatabaseHelper;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransmitDbServiceImpl implements ITransmitDbService {


    private RuntimeExceptionDao<UploadEntity, Long> mTransmitExDao = null;            //传输表数据服务
    public TransmitDbServiceImpl(Context pContext, String pFilePath) throws SQLException {
        CommonDatabaseHelper databaseHelper = CommonDatabaseHelper.getHelper(pContext, pFilePath);
        this.mTransmitExDao = databaseHelper.getTransmitExDao();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public List<UploadEntity> getAllTransmitEntity(Long pTenantID) {
        List<UploadEntity> list;
        try {
            QueryBuilder<UploadEntity, Long> qb = this.mTransmitExDao.queryBuilder();
            qb.where().eq("tenant_id", pTenantID);
            list = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        // The result is null, not an empty list, if the query throws.
        return list;
    }

    @Override
    public boolean addTransmitEntity(UploadEntity pEntity) {
        boolean result = true;
        // Records without a positive tenant ID, or with a null or empty local path, are refused
        // with false.
        if ((pEntity == null) || pEntity.getTenantID() <= 0 || TextUtils.isEmpty(pEntity.getLocalPath())) {
            return false;
        }
        List<UploadEntity> items = this.getByLocalPath(pEntity.getTenantID(), pEntity.getLocalPath());
        // If a row with the same tenant and path exists, its id is copied into pEntity so
        // createOrUpdate overwrites that row. For example, an existing id of 12 makes the new
        // record replace row 12 instead of adding a second row.
        if (items != null && items.size() > 0) {
            UploadEntity item = items.get(0);
            pEntity.setId(item.getId());
            this.mTransmitExDao.createOrUpdate(pEntity);
        } else {
            // With no match, createOrUpdate decides insert or update from pEntity's own id.
            this.mTransmitExDao.createOrUpdate(pEntity);
        }
        // Only the validation above yields false; DAO failures surface as RuntimeException
        // instead.
        return result;
    }

    @Override
    public boolean delTransEnitity(Long pTenantID, String pTaskID) {
        List<UploadEntity> items = this.getByTaskID(pTenantID, pTaskID);
        if (items != null && items.size() > 0) {
            for (UploadEntity item : items) {
                // Deletes each matching row by primary key, so every record sharing the task ID is
                // removed.
                this.mTransmitExDao.deleteById(item.getId());
            }
        }
        // Returns true even when nothing matched.
        return true;
    }

    @Override
    public boolean delByLocalPath(Long pTenantID, String pLocalPath) {
        List<UploadEntity> list = this.getByLocalPath(pTenantID, pLocalPath);
        if (list != null && list.size() > 0) {
            for (UploadEntity item : list) {
                this.mTransmitExDao.deleteById(item.getId());
            }
        }
        return true;
    }


    /**
     * Returns rows whose tenant_id and task_id both equal the arguments, or null if the query
     * throws.
     */
    public List<UploadEntity> getByTaskID(Long pTenantID, String pTaskID) {
        List<UploadEntity> list;
        try {
            Map<String, Object> arg = new HashMap<String, Object>();
            arg.put("tenant_id", pTenantID);
            arg.put("task_id", pTaskID);
            list = this.mTransmitExDao.queryForFieldValuesArgs(arg);
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }


    /**
     * Same lookup keyed on local_path; addTransmitEntity and delByLocalPath both depend on it.
     */
    public List<UploadEntity> getByLocalPath(Long pTenantID, String pLocalPath) {
        List<UploadEntity> list;
        try {
            Map<String, Object> arg = new HashMap<String, Object>();
            arg.put("tenant_id", pTenantID);
            arg.put("local_path", pLocalPath);
            list = this.mTransmitExDao.queryForFieldValuesArgs(arg);
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
