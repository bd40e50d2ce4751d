package com.nd.sdp.im.transportlayer.cache.greenGen;

import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.im.transportlayer.cache.CachedPacket;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds the DAOs of the transport database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cachedPacketDaoConfig;
    private final CachedPacketDao cachedPacketDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        cachedPacketDaoConfig = daoConfigMap.get(CachedPacketDao.class).clone();
        cachedPacketDaoConfig.initIdentityScope(type);
        cachedPacketDao = new CachedPacketDao(cachedPacketDaoConfig, this);
        registerDao(CachedPacket.class, cachedPacketDao);
    }

    public void clear() {
        cachedPacketDaoConfig.getIdentityScope().clear();
    }

    public CachedPacketDao getCachedPacketDao() {
        return cachedPacketDao;
    }
}
