package com.nd.sdp.networkmonitor.net;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect0.BaseQCDao;
import com.nd.apm.collect0.req.CollectBodyReq;
import com.nd.apm.collect0.resp.CollectionResp;
import com.nd.apm.net.MarsNetException;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;

import java.util.List;

/**
 * Sends the stored network records to the collect service ({@code <server>/api/collect/net}) in
 * batches, on the APM upload thread. Sent records are deleted; a failed batch stays for the next
 * upload. Over mobile data nothing is sent unless mobile sync is allowed.
 */
@Keep
public class DataBundle {

    private static final int BATCH = 50;

    public void upload2Server(final Context context, final PlutoApmConfig config, final boolean fullQuantity) {
        if (context == null || config == null) {
            return;
        }
        RxSchedulers.getSingleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                upload(context, config, fullQuantity);
            }
        });
    }

    /** Sends one batch, or all batches when {@code fullQuantity}; returns how many were sent. */
    public int upload(Context context, PlutoApmConfig config, boolean fullQuantity) {
        if (!config.isMobileSync() && !AppUtils.isWifi(context) && !config.isReportImmediately()) {
            return 0;
        }
        int sent = 0;
        do {
            List<NetworkMonitorCell> cells = NetMonitorCache.query(context, BATCH);
            if (cells.isEmpty()) {
                break;
            }
            try {
                CollectionResp resp = new NetworkCollectDao(context, config).request(
                        new NetworkReportReq(context, config, cells));
                MafLog.log("network upload resp code " + (resp == null ? -1 : resp.getCode()));
            } catch (MarsNetException e) {
                MafLog.error(e);
                break;
            } catch (RuntimeException e) {
                MafLog.error(e);
                break;
            }
            NetMonitorCache.delete(context, cells);
            sent += cells.size();
        } while (fullQuantity);
        return sent;
    }

    /** Collect body carrying the network records. */
    static class NetworkReportReq extends CollectBodyReq {
        private List<NetworkMonitorCell> content;

        NetworkReportReq(Context context, PlutoApmConfig config, List<NetworkMonitorCell> content) {
            super(context, config);
            this.content = content;
        }
    }

    /** Posts the network records. */
    static class NetworkCollectDao extends BaseQCDao<CollectionResp, NetworkReportReq> {
        NetworkCollectDao(Context context, PlutoApmConfig config) {
            super(context, config);
        }

        @Override
        protected String getResourceUri() {
            return config.getServerHost() + "/api/collect/net";
        }

        @Override
        protected CollectionResp doNet(NetworkReportReq req) throws MarsNetException {
            return post(req);
        }
    }
}
