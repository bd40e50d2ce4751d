package com.nd.sdp.im.robot.manager;

import com.nd.sdp.im.robot.RobotConstants;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The robot accounts of the signed-in user. They are loaded from the robot service
 * ({@code ROBOT_SERVICE} of the component's service configuration, {@code GET /v0.1/robots},
 * answer {"items":[{"uid":"...","tip":"..."}]}) after login and dropped at logout.
 */
public final class RobotAccountManager {

    private static final String TAG = "RobotAccountManager";

    public static final RobotAccountManager instance = new RobotAccountManager();

    private final List<RobotAccount> accounts = new CopyOnWriteArrayList<>();

    private final AtomicInteger generation = new AtomicInteger();

    private RobotAccountManager() {
    }

    /**
     * The known robot accounts, empty before they are loaded.
     */
    public List<RobotAccount> getAccounts() {
        return accounts;
    }

    /**
     * Loads the accounts in the background.
     */
    public void onLogin() {
        final String service = getServiceUrl();
        if (service == null || service.isEmpty()) {
            return;
        }
        final int gen = generation.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<RobotAccount> loaded = load(service);
                    synchronized (generation) {
                        if (gen != generation.get()) {
                            return;
                        }
                        accounts.clear();
                        accounts.addAll(loaded);
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "load robot accounts failed: " + e.getMessage());
                }
            }
        }, "im-robot").start();
    }

    public void onLogout() {
        synchronized (generation) {
            generation.incrementAndGet();
            accounts.clear();
        }
    }

    private static String getServiceUrl() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return null;
        }
        IConfigBean bean = configManager.getServiceBean(RobotConstants.INSTANCE.getComponentId());
        return bean == null ? null : bean.getProperty(RobotConstants.INSTANCE.getServiceName(), "");
    }

    static List<RobotAccount> load(String service) throws Exception {
        String base = service.endsWith("/") ? service.substring(0, service.length() - 1) : service;
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/v0.1/robots").openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        List<RobotAccount> result = new ArrayList<>();
        try {
            if (connection.getResponseCode() != 200) {
                return result;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray items = new JSONObject(out.toString("UTF-8")).optJSONArray("items");
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item != null && item.optString("uid").length() > 0) {
                        result.add(new RobotAccount(item.optString("uid"), item.optString("tip")));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        return result;
    }
}
