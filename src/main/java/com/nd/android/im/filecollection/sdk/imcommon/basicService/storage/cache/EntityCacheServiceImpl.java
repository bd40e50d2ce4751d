/*
 * Keeps an in-memory list of ICSEntity objects, found by ID through a linear scan. Adding an
 * entity whose ID is already cached copies its bean data into the cached object instead of storing
 * a second entry, so holders of the cached object see the update.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.cache;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//实体缓存服务
public class EntityCacheServiceImpl implements IEntityCacheService {


	public static String TAG = "EntityCacheServiceImpl";
	//缓存列表
	private List<ICSEntity> mTenantEntities = new ArrayList<ICSEntity>();

	public EntityCacheServiceImpl() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}


	@Override
	public ICSEntity getEntity(long pEntityID) {
		// Returns the first entity with a matching ID, or null when none matches or the cache is
		// empty.
		for (ICSEntity item : mTenantEntities) {
			if (item.getID() == pEntityID) {
				return item;
			}
		}
		return null;
	}


	@Override
	public void addEntity(ICSEntity pEntity) {
        if (null != pEntity) {
            ICSEntity item = this.getEntity(pEntity.getID());
            if (item != null) {
                item.setBeanData(pEntity.getBeanData());
            } else {
                this.mTenantEntities.add(pEntity);
            }
        }
	}


	@Override
	public void delEntity(ICSEntity pEntity) {
		Iterator<ICSEntity> iterator = this.mTenantEntities.iterator();
		while (iterator.hasNext()) {
			ICSEntity item = iterator.next();
			// Removes every entry with a matching ID, not only the first; removing through the
			// iterator avoids a ConcurrentModificationException.
			if (item.getID() == pEntity.getID()) {
				iterator.remove();
			}
		}
	}


	@Override
	public void clear() {
        this.mTenantEntities.clear();
	}


}
