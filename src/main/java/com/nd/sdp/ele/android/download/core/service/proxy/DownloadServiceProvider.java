package com.nd.sdp.ele.android.download.core.service.proxy;

import android.os.IBinder;
import android.os.RemoteException;

import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.IDownloadService;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;

/**
 * Turns the binder of the connected download service into the proxy DownloadManager uses.
 */
public final class DownloadServiceProvider {

    private DownloadServiceProvider() {
    }

    /** The proxy, or null when the binder is not a download service of this process. */
    public static DownloadServiceProxy provideDownloadServiceProxy(ServiceType serviceType, IBinder binder) {
        IDownloadService service = IDownloadService.Stub.asInterface(binder);
        if (service == null) {
            Logger.getLogger().warn("DownloadServiceProvider", serviceType + " binder is not a local download service");
            return null;
        }
        return new BinderProxy(service);
    }

    /** Forwards to the service; a binder failure is logged and answered like a disconnected service. */
    private static final class BinderProxy implements DownloadServiceProxy {

        private final IDownloadService mService;

        BinderProxy(IDownloadService service) {
            mService = service;
        }

        @Override
        public void setRootDownloadDirectory(String path) {
            try {
                mService.setRootDownloadDirectory(path);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "setRootDownloadDirectory failed: " + e);
            }
        }

        @Override
        public String getRootDownloadDirectory() {
            try {
                return mService.getRootDownloadDirectory();
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "getRootDownloadDirectory failed: " + e);
            }
            return null;
        }

        @Override
        public String getBroadcastActionFilter() {
            try {
                return mService.getBroadcastActionFilter();
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "getBroadcastActionFilter failed: " + e);
            }
            return null;
        }

        @Override
        public void setDefaultRepositoryHandler(AbsRepositoryHandler handler) {
            try {
                mService.setDefaultRepositoryHandler(handler);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "setDefaultRepositoryHandler failed: " + e);
            }
        }

        @Override
        public void setRepositoryHandler(String repoName, AbsRepositoryHandler handler) {
            try {
                mService.setRepositoryHandler(repoName, handler);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "setRepositoryHandler failed: " + e);
            }
        }

        @Override
        public boolean hasRepositoryHandler(String repoName) {
            try {
                return mService.hasRepositoryHandler(repoName);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "hasRepositoryHandler failed: " + e);
            }
            return false;
        }

        @Override
        public void addDownloadThreadFactory(DownloadThreadFactory factory) {
            try {
                mService.addDownloadThreadFactory(factory);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "addDownloadThreadFactory failed: " + e);
            }
        }

        @Override
        public DownloadThreadFactory getDownloadThreadFactory(String key) {
            try {
                return mService.getDownloadThreadFactory(key);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "getDownloadThreadFactory failed: " + e);
            }
            return null;
        }

        @Override
        public void setLogger(ILogger logger) {
            try {
                mService.setLogger(logger);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "setLogger failed: " + e);
            }
        }

        @Override
        public void add(long taskId) {
            try {
                mService.add(taskId);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "add failed: " + e);
            }
        }

        @Override
        public void start(long[] taskIds) {
            try {
                mService.starts(taskIds);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "start failed: " + e);
            }
        }

        @Override
        public void startRightNow(long[] taskIds) {
            try {
                mService.startRightNows(taskIds);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "startRightNow failed: " + e);
            }
        }

        @Override
        public void pause(long[] taskIds) {
            try {
                mService.pauses(taskIds);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "pause failed: " + e);
            }
        }

        @Override
        public void pauseAll() {
            try {
                mService.pauseAll();
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "pauseAll failed: " + e);
            }
        }

        @Override
        public void reDownload(long[] taskIds) {
            try {
                mService.reDownloads(taskIds);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "reDownload failed: " + e);
            }
        }

        @Override
        public void delete(long[] taskIds, boolean deleteFile) {
            try {
                mService.deletes(taskIds, deleteFile);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "delete failed: " + e);
            }
        }

        @Override
        public void setCutInLineMode(boolean cutInLineMode) {
            try {
                mService.setCutInLineMode(cutInLineMode);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "setCutInLineMode failed: " + e);
            }
        }

        @Override
        public int getDownloadingCount() {
            try {
                return mService.getDownloadingCount();
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "getDownloadingCount failed: " + e);
            }
            return 0;
        }

        @Override
        public int getWaitingCount() {
            try {
                return mService.getWaitingCount();
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "getWaitingCount failed: " + e);
            }
            return 0;
        }

        @Override
        public void setMaxDownloadThreadCount(int count) {
            try {
                mService.setMaxDownloadThreadCount(count);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "setMaxDownloadThreadCount failed: " + e);
            }
        }

        @Override
        public void finish(boolean immediately) {
            try {
                mService.finish(immediately);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "finish failed: " + e);
            }
        }

        @Override
        public void addWhiteList(long[] taskIds) {
            try {
                mService.addWhiteLists(taskIds);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "addWhiteList failed: " + e);
            }
        }

        @Override
        public void removeWhiteList(long[] taskIds) {
            try {
                mService.removeWhiteLists(taskIds);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "removeWhiteList failed: " + e);
            }
        }

        @Override
        public void clearWhiteList() {
            try {
                mService.clearWhiteList();
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "clearWhiteList failed: " + e);
            }
        }

        @Override
        public boolean isInWhiteList(long taskId) {
            try {
                return mService.isInWhiteList(taskId);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "isInWhiteList failed: " + e);
            }
            return false;
        }

        @Override
        public void setDownloadOnlyWifi(boolean onlyWifi) {
            try {
                mService.setDownloadOnlyWifi(onlyWifi);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "setDownloadOnlyWifi failed: " + e);
            }
        }

        @Override
        public boolean isDownloadOnlyWifi() {
            try {
                return mService.isDownloadOnlyWifi();
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "isDownloadOnlyWifi failed: " + e);
            }
            return false;
        }

        @Override
        public void setPauseOnNetworkChange(boolean pause) {
            try {
                mService.setPauseOnNetworkChange(pause);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "setPauseOnNetworkChange failed: " + e);
            }
        }

        @Override
        public boolean isPauseOnNetworkChange() {
            try {
                return mService.isPauseOnNetworkChange();
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "isPauseOnNetworkChange failed: " + e);
            }
            return false;
        }

        @Override
        public void setAnalyzeDNS(boolean analyze) {
            try {
                mService.setAnalyzeDNS(analyze);
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "setAnalyzeDNS failed: " + e);
            }
        }

        @Override
        public boolean isAnalyzeDNS() {
            try {
                return mService.isAnalyzeDNS();
            } catch (RemoteException e) {
                Logger.getLogger().error("DownloadServiceProvider", "isAnalyzeDNS failed: " + e);
            }
            return false;
        }

    }
}
