/*
 * Rotates a download through a list of hosts when it fails over. The chosen host is remembered per
 * service and host list in process-wide LRU caches, so later downloads start from the last host
 * used. The constructor may reset the cached host to the list's first entry and then reads the
 * cached host. onFailover advances to the next host in list order, wrapping to the first, and
 * writes it back to the shared cache. getFailoverInfo hands the current host to the executor, and
 * canFailover allows one fewer failover than there are hosts.
 */
package com.nd.smartcan.content.obj.failover;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import org.json.JSONArray;

/**
 * 下载Failover机制
 */
public class DownloadFailover<T, R> extends Failover<T, R> {

    private List<String> mHosts;                // 本次下载的所有服务器
    private String mHost;                       // 本次下载选择的服务器
    private String mKey;                        // 根据服务名+服务器列表生成的 key，在记录最优服务器时使用

    private int mFailoverTimes;                                      // 本次下载已经failover了的次数

    private static final int FAILOVER_HOST_RESET_DURATION = 180000;  // 最少3分钟才能重置服务器

    /**
     * Shared by all instances and capped at 100 keys each; writes go through the synchronized
     * static helpers below.
     */
    public static LruCache<String, String> globalAvailableHostMap = new LruCache<>(100);           // 当前最优服务器
    public static LruCache<String, Long> globalTimesUpdateTimeMap = new LruCache<>(100);           // 最优服务器刷新时间

    public DownloadFailover(String service_name, List<String> hosts, IExecutor<T, R> executor) {
        super(executor);
        mHosts = hosts;

        // 该key值由服务名和服务器列表区分
        mKey = generateKey(service_name, mHosts);

        // 默认取hosts的第一个作为最优服务器，满足条件时重置
        tryResetHost(mKey, mHosts.get(0));

        // 从全局缓存中取出当前最优服务器
        mHost = globalAvailableHostMap.get(mKey);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 生成一个静态map的key
     *
     * @param service_name 服务名
     * @param hosts        服务器列表
     * @return 生成的key
     */
    private String generateKey(String service_name, List<String> hosts) {
        JSONArray jsonArray = new JSONArray(hosts);
        // Example: service svc with hosts [a, b] gives the key svc;["a","b"], so the same hosts in
        // another order form a separate key.
        return service_name + ";" + jsonArray.toString();
    }

    private static synchronized String setGlobalFailoverHost(String key, String host) {
        globalAvailableHostMap.put(key, host);
        globalTimesUpdateTimeMap.put(key, System.currentTimeMillis());
        return host;
    }

    /**
     * 尝试重置最优服务器
     * 条件1：现在没有host或没有更新时间
     * 条件2：用户指定了一个与当前最优服务器不同的，并且上次更新host的时间大于3分钟，则用用户选择的服务器刷新
     *
     * @param key      对应host集合的key
     * @param bestHost 指定的最优服务器
     */
    private static synchronized void tryResetHost(String key, String bestHost) {
        String host = globalAvailableHostMap.get(key);
        Long lastUpdateTime = globalTimesUpdateTimeMap.get(key);
        if (TextUtils.isEmpty(host) || lastUpdateTime == null ||
                (!host.equals(bestHost) && System.currentTimeMillis() - lastUpdateTime > FAILOVER_HOST_RESET_DURATION)) {
            setGlobalFailoverHost(key, bestHost);
        }
    }


    @Override
    void onFailover() {
        // Example with hosts [a, b, c]: from a the next is b, from c it wraps to a, and a host not
        // in the list (index -1) restarts at a.
        int indexOfHost = mHosts.indexOf(mHost);
        int nextIndex = 0;
        if (indexOfHost != -1 && indexOfHost + 1 != mHosts.size()) {
            nextIndex = indexOfHost + 1;
        }
        mHost = setGlobalFailoverHost(mKey, mHosts.get(nextIndex));
        mFailoverTimes++;
    }

    @Override
    public Object getFailoverInfo() {
        return mHost;
    }


    @Override
    boolean canFailover() {
        // With three hosts this permits two failovers, so three attempts in total; a single host
        // permits none.
        return mFailoverTimes < mHosts.size() - 1;
    }
}
