/*
 * Serves the chat file list of one conversation, named by contact type and id, by pairing
 * RemoteFileApi calls with the FileDentryDao cache. syncFiles and refreshFiles fetch from the
 * server and write the result into the local table. listFiles and searchByName read only what is
 * stored, so a search sees files only after a sync or refresh has run. removeFile deletes remotely
 * and then locally, while getTarget and syncFilesFromRemote pass straight to the remote API
 * without touching the database.
 */
package com.nd.module_im.chatfilelist.api.impl;

import android.text.TextUtils;

import com.nd.module_im.chatfilelist.api.FileService;
import com.nd.module_im.chatfilelist.bean.FileDentry;
import com.nd.module_im.chatfilelist.bean.UploadTarget;
import com.nd.module_im.chatfilelist.db.FileDentryDao;
import com.nd.module_im.chatfilelist.remote.RemoteFileApi;

import java.util.ArrayList;
import java.util.List;

public class FileServiceImpl implements FileService {

    private static volatile FileServiceImpl instance = null;

    /**
     * Double-checked lazy singleton: the volatile field lets the unlocked first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static FileServiceImpl getInstance() {
        if (instance == null) {
            synchronized (FileServiceImpl.class) {
                if (instance == null) {
                    instance = new FileServiceImpl();
                }
            }
        }
        return instance;
    }

    private FileServiceImpl() {
    }

    private List<FileDentry> fetchFromServer(String fromdentryId, int skip, String sortType, int contactType, long contactId) throws Exception {
        return RemoteFileApi.fetch(contactType, contactId, fromdentryId, skip, sortType);
    }

    @Override
    public List<FileDentry> syncFiles(String fromdentryId, int skip, String sortType, int contactType, long contactId) throws Exception {

        List<FileDentry> remoteFiles = fetchFromServer(fromdentryId, skip, sortType, contactType, contactId);
        // A null fetch is the failure case of the interface contract: nothing is written and null
        // goes back to the caller.
        if (remoteFiles == null) {
            return null;
        }

        // An empty folder id means the top-level list, stored with replaceAll; a sub-folder page
        // goes through saveAll2 instead of replacing the stored set.
        if (TextUtils.isEmpty(fromdentryId)) {
            FileDentryDao.getInstance().replaceAll(remoteFiles);
        } else {
            FileDentryDao.getInstance().saveAll2(remoteFiles);
        }

        return remoteFiles;
    }


    @Override
    public List<FileDentry> listFiles(int contactType, long contactId) throws Exception {
        return FileDentryDao.getInstance().findByContact(contactType, contactId);
    }

    @Override
    public List<FileDentry> refreshFiles(int contactType, long contactId) throws Exception {
        // Fetches with no folder, skip -1 and no sort type, then stores the result with
        // replaceAll; on a null fetch nothing is written and null is returned.
        List<FileDentry> remoteFiles = fetchFromServer(null, -1, null, contactType, contactId);
        List<FileDentry> result = null;
        if (remoteFiles != null) {
            FileDentryDao.getInstance().replaceAll(remoteFiles);
            result = remoteFiles;
        }
        return result;

    }

    @Override
    public List<FileDentry> searchByName(String name, int contactType, long contactId) throws Exception {
        List<FileDentry> filterFiles;
        List<FileDentry> allFiles = listFiles(contactType, contactId);
        // Works on stored rows only, with no server call; null or empty storage gives a new empty
        // list rather than null.
        if (allFiles == null || allFiles.isEmpty()) {
            filterFiles = new ArrayList<>();
        } else {
            // Both sides are lower-cased before contains, so the key "Rep" matches
            // "Q3_report.pdf".
            String lowerCaseKey = name.toLowerCase();
            filterFiles = new ArrayList<>();
            for (FileDentry fileDentry : allFiles) {
                if (fileDentry.getName().toLowerCase().contains(lowerCaseKey)) {
                    filterFiles.add(fileDentry);
                }
            }
        }
        return filterFiles;
    }


    @Override
    public boolean removeFile(FileDentry fileDentry, int contactType, long contactId) throws Exception {

        // The remote delete runs first, so if it throws the local row is kept and the exception
        // propagates; true is returned once both steps finish.
        RemoteFileApi.remove(fileDentry, contactType, contactId);
        FileDentryDao.getInstance().deleteByDentryId(fileDentry.getDentryId());

        return true;
    }

    @Override
    public UploadTarget getTarget(int contactType, long contactId, boolean forceUpdate) throws Exception {
        return RemoteFileApi.target(contactType, contactId, forceUpdate);
    }

    @Override
    public List<FileDentry> syncFilesFromRemote(String fromdentryId, String keyWord, int skip, String sortType, int contactType, long contactId) throws Exception {
        return RemoteFileApi.syncFromRemote(fromdentryId, keyWord, sortType, skip, contactType, contactId);
    }
}
