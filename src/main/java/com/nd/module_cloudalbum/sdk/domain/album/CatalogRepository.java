/*
 * Reads an owner's catalog list from the cloud album service, either one page at a time or all
 * pages by repeating the same paged call.
 */
package com.nd.module_cloudalbum.sdk.domain.album;

import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

public class CatalogRepository {

    public static final int GET_CATALOG_SIZE = 200;

    /**
     * 服务端取catalog列表
     * @param id
     * @param start
     * @param size
     * @return
     */
    public static List<Catalog> getCatalogs(String id, int start, int size, AlbumOwner albumOwner, String associateId) throws ResourceException {
        return AlbumHttpClient.getCatalogs(id, start, size, albumOwner, associateId).getItems();
    }

    /**
     * 服务端批量取catalog列表
     * @param id
     * @return
     */
    public static List<Catalog> getAllCatalogs(String id, AlbumOwner albumOwner, String associateId) throws ResourceException {
        List<Catalog> allcatalog = new ArrayList<Catalog>();
        // size is the next start offset; requests step by 200 and stop at the first page shorter
        // than that, so 250 catalogs take two calls and exactly 200 need a second, empty one.
        int size = 0;
        do{
            List<Catalog> photos = getCatalogs(id,size,GET_CATALOG_SIZE, albumOwner, associateId);
            allcatalog.addAll(photos);
            size += GET_CATALOG_SIZE;
            if (photos.size() < GET_CATALOG_SIZE) {
                break;
            }
        }while (true);
        return allcatalog;
    }
}
