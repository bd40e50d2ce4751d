/*
 * Wraps an ORMLite RuntimeExceptionDao over the CommonDbEntity table, obtained from a database
 * helper for the given context and file path. Entries belong to a tenant and a parent directory,
 * so most queries filter on tenant_id and parent_id, with is_dir separating directories from
 * files. Single-entity reads and deletes go through entity_id instead. Most methods catch
 * exceptions, print them and return null, zero or false. batchSaveOrUpdate groups its writes under
 * one savepoint so that a failure rolls the whole batch back.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import android.content.Context;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.dao.CommonDatabaseHelper;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntityBeanType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//实体表操作服务
public class EntityDbServiceImpl implements IEntityDbService {


    private RuntimeExceptionDao<CommonDbEntity, Long> mEntityExDao = null;            //实体表数据服务
    /**
     * Kept alongside the DAO because batch writes need its writable database.
     */
    private CommonDatabaseHelper mDatabaseHelper = null;
    public EntityDbServiceImpl(Context pContext, String pFilePath) throws java.sql.SQLException {
        this.mDatabaseHelper = CommonDatabaseHelper.getHelper(pContext, pFilePath);
        this.mEntityExDao = mDatabaseHelper.getEntityExDao();
        // Boolean.FALSE unboxes to false, so the print never runs; the block only references
        // ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    //获取当前目录下子条目（文件和子目录）
    @Override
    public List<CommonDbEntity> getAllSubEntities(long pTenantID, long pParentID) {
        Map<String, Object> arg = new HashMap<String, Object>();
        arg.put("tenant_id", pTenantID);
        arg.put("parent_id", pParentID);
        // Returns rows where both columns equal the given values. RuntimeExceptionDao wraps any
        // SQLException in a RuntimeException, and that exception is not caught here.
        return this.mEntityExDao.queryForFieldValuesArgs(arg);
    }


    //获取当前目录给定分页信息的子条目（文件和子目录），排序参数未使用
    @Override
    public List<CommonDbEntity> getSubEnities(long pTenantID, long pParentID, String pSortType, String pOrderType, int pOffset, int pLimit) {
        List<CommonDbEntity> list = null;
        try {
            QueryBuilder<CommonDbEntity, Long> qb = this.mEntityExDao.queryBuilder()
                    .offset(Long.valueOf(pOffset)).limit(Long.valueOf(pLimit));
            qb.where().eq("tenant_id", pTenantID).and().eq("parent_id", pParentID);
            list = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is null, not an empty list, when the query throws.
        return list;
    }


    //获取当前目录下子目录条目
    @Override
    public List<CommonDbEntity> getAllSubDirs(long pTenantID, long pParentID) {
        Map<String, Object> arg = new HashMap<String, Object>();
        arg.put("tenant_id", pTenantID);
        arg.put("parent_id", pParentID);
        // is_dir is compared with the value of EntityBeanType.Dir here and of File in
        // getAllSubFiles, so the two methods split the same children.
        arg.put("is_dir", EntityBeanType.Dir.getValue());
        return this.mEntityExDao.queryForFieldValuesArgs(arg);
    }


    //获取当前目录下一级文件条目
    @Override
    public List<CommonDbEntity> getAllSubFiles(long pTenantID, long pParentID) {
        Map<String, Object> arg = new HashMap<String, Object>();
        arg.put("tenant_id", pTenantID);
        arg.put("parent_id", pParentID);
        arg.put("is_dir", EntityBeanType.File.getValue());
        return this.mEntityExDao.queryForFieldValuesArgs(arg);
    }


    //删除当前目录下的子条目
    @Override
    public int delSubEntities(long pTenantID, long pParentID) {
        int row = 0;
        try {
            DeleteBuilder<CommonDbEntity, Long> db = this.mEntityExDao.deleteBuilder();
            db.where().eq("parent_id", pParentID).and().eq("tenant_id", pTenantID);
            // Holds the number of rows removed, and stays 0 if the delete throws.
            row = db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }


    //获取指定的cse信息
    @Override
    public CommonDbEntity getEntity(long pEntityID) {
        try {
            QueryBuilder<CommonDbEntity, Long> qb = this.mEntityExDao.queryBuilder();
            qb.where().eq("entity_id", pEntityID);
            List<CommonDbEntity> list = qb.query();
            // Several rows may share entity_id as far as this query is concerned; only the first
            // one returned is used.
            if (list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //保存或更新cse
    @Override
    public boolean saveOrUpdate(CommonDbEntity pEntity) {
        // createOrUpdate inserts or updates by the entity's id field. Failures propagate as
        // RuntimeException, so true is returned only when no exception occurs.
        this.mEntityExDao.createOrUpdate(pEntity);
        return true;
    }


    //批量保存或更新cse
    @Override
    public boolean batchSaveOrUpdate(List<CommonDbEntity> pEntities) {
        boolean result = true;
        // A null or empty list returns false before any connection or transaction is opened.
        if ((pEntities == null) || (pEntities.size() <= 0))
            return false;
        // The second argument opens the connection read-write over the helper's writable database.
        AndroidDatabaseConnection adc = new AndroidDatabaseConnection(this.mDatabaseHelper.getWritableDatabase(), true);
        // With autocommit off, the loop's writes stay in one transaction until commit.
        this.mEntityExDao.setAutoCommit(adc, false);
        Savepoint sp = null;
        try {
            // Committing or rolling back to this savepoint applies or discards every row in
            // pEntities together.
            sp = adc.setSavePoint("batch_save");
            for (CommonDbEntity entity : pEntities) {
                this.mEntityExDao.createOrUpdate(entity);
            }
            adc.commit(sp);
            // Autocommit is switched back on here and in the catch block, so later single writes
            // on this connection commit at once.
            this.mEntityExDao.setAutoCommit(adc, true);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                adc.rollback(sp);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            this.mEntityExDao.setAutoCommit(adc, true);
            result = false;
        }
        return result;
    }


    //删除指定的cse信息
    @Override
    public boolean delete(long pEntityID) {
        boolean result = false;
        // Non-positive IDs are rejected without touching the database.
        if (pEntityID <= 0)
            return false;
        try {
            DeleteBuilder<CommonDbEntity, Long> db = this.mEntityExDao.deleteBuilder();
            db.where().eq("entity_id", pEntityID);
            db.delete();
            // Set to true even when no row matched, because the delete count is ignored.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //根据租户ID删除实体
    @Override
    public boolean deleteByTenantID(long pTenantID) {
        boolean result = false;
        if (pTenantID <= 0)
            return false;
        try {
            DeleteBuilder<CommonDbEntity, Long> db = this.mEntityExDao.deleteBuilder();
            // Removes every entity row of the tenant, whatever its parent.
            db.where().eq("tenant_id", pTenantID);
            db.delete();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Nothing to clear, since this object holds only the DAO and helper and all data lives in the
     * database.
     */
    @Override
    public void clear(){}
}
