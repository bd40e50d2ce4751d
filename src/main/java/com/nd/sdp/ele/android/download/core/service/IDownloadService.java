package com.nd.sdp.ele.android.download.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;

/**
 * The download service's binder interface. The service's Stub is handed to clients in the same
 * process directly (asInterface returns it); a binder of another process is not read here.
 */
public interface IDownloadService extends IInterface {

    void setRootDownloadDirectory(String path) throws RemoteException;

    String getRootDownloadDirectory() throws RemoteException;

    String getBroadcastActionFilter() throws RemoteException;

    void setDefaultRepositoryHandler(AbsRepositoryHandler handler) throws RemoteException;

    void setRepositoryHandler(String repoName, AbsRepositoryHandler handler) throws RemoteException;

    boolean hasRepositoryHandler(String repoName) throws RemoteException;

    void addDownloadThreadFactory(DownloadThreadFactory downloadThreadFactory) throws RemoteException;

    DownloadThreadFactory getDownloadThreadFactory(String key) throws RemoteException;

    void setLogger(ILogger logger) throws RemoteException;

    void add(long taskId) throws RemoteException;

    void start(long taskId) throws RemoteException;

    void starts(long[] taskIdArray) throws RemoteException;

    void startRightNow(long taskId) throws RemoteException;

    void startRightNows(long[] taskIdArray) throws RemoteException;

    void pause(long taskId) throws RemoteException;

    void pauses(long[] taskIdArray) throws RemoteException;

    void pauseAll() throws RemoteException;

    void reDownload(long taskId) throws RemoteException;

    void reDownloads(long[] taskIdArray) throws RemoteException;

    void delete(long taskId, boolean deleteFile) throws RemoteException;

    void deletes(long[] taskIdArray, boolean deleteFile) throws RemoteException;

    void setCutInLineMode(boolean cutInLineMode) throws RemoteException;

    int getDownloadingCount() throws RemoteException;

    int getWaitingCount() throws RemoteException;

    void setMaxDownloadThreadCount(int count) throws RemoteException;

    void finish(boolean immediately) throws RemoteException;

    void addWhiteList(long taskId) throws RemoteException;

    void addWhiteLists(long[] taskIds) throws RemoteException;

    void removeWhiteList(long taskId) throws RemoteException;

    void removeWhiteLists(long[] taskIds) throws RemoteException;

    void clearWhiteList() throws RemoteException;

    boolean isInWhiteList(long taskId) throws RemoteException;

    void setDownloadOnlyWifi(boolean onlyWifi) throws RemoteException;

    boolean isDownloadOnlyWifi() throws RemoteException;

    void setPauseOnNetworkChange(boolean pause) throws RemoteException;

    boolean isPauseOnNetworkChange() throws RemoteException;

    void setAnalyzeDNS(boolean analyze) throws RemoteException;

    boolean isAnalyzeDNS() throws RemoteException;

    /** The service side: a Binder that is its own interface within the process. */
    abstract class Stub extends Binder implements IDownloadService {

        private static final String DESCRIPTOR = "com.nd.sdp.ele.android.download.core.service.IDownloadService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service interface behind a binder, or null when the binder is not of this process. */
        public static IDownloadService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDownloadService ? (IDownloadService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
