/*
 * Serves dynamic tab configuration as key-value data under a fixed provider name and filter. On
 * creation it loads the rows for the current app version from DynamicTabDao into tabDataMap, picks
 * the data for the local language, and seeds mData with a priority, a push flag, that data and the
 * stored image md5. getString answers the data key from tabDataMap first and mData second, while
 * the numeric getters parse mData values. The upDate methods compare incoming values, and for tab
 * data also the image md5, against mData and call notifyChange only when something differs.
 */
package com.nd.component.dynamictab;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicTabKvDataProvider extends KvDataProviderBase {

    private static final String TAG = "DynamicTabKvDataProvider";
    private final String IMAGE_MD5 = "image_md5";
    private static final String PUSH_FLAG = "replace";//强制推送时填写
    private static final int DEFAULT_PRIORITY = 3;//优先级,默认发3

    private static volatile DynamicTabKvDataProvider mInstance = null;
    private HashMap<String, String> mData = null;//由于全量写入,所以缓存中存在数据时必定覆盖,无需调用containsKey方法
    /**
     * Environment-to-data map for the current version, refilled by each getDyTabDaoData call and
     * read directly by getString.
     */
    private HashMap<String, String> tabDataMap = new HashMap<>();
    private DynamicTabDao tabDao;
    private String imageMd5 = null;//保存上次的md5如果不同则整体通知


    public static DynamicTabKvDataProvider getInstance() {
        // Double-checked lazy creation; the field is volatile.
        if (mInstance == null) {
            synchronized (DynamicTabKvDataProvider.class) {
                if (mInstance == null) {
                    mInstance = new DynamicTabKvDataProvider();
                }
            }
        }
        return mInstance;
    }

    public DynamicTabKvDataProvider() {
        // Without an application context, mData and tabDao stay null, so the getters return null
        // and upDate(String) does nothing.
        if (AppContextUtils.getContext() == null) {
            Logger.w(TAG, "context is null");
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        } else {
            mData = new HashMap<>();
            tabDao = new DynamicTabDao(AppContextUtils.getContext());
            insertData();
        }
    }


    private void insertData() {
        //初装数据
        if (mData == null) {
            mData = new HashMap<>();
        }
        mData.put(KEY_PRIORITY, String.valueOf(DEFAULT_PRIORITY));
        mData.put(KEY_FLAG, PUSH_FLAG);
        mData.put(KEY_DATA, getDyTabDaoData());
        // Called only from the constructor, where imageMd5 is still null, so the stored md5 starts
        // out null.
        mData.put(IMAGE_MD5, imageMd5);
    }

    private String getDyTabDaoData() {
        // Stays "" when there is no DAO or no usable rows; when rows exist but the chosen language
        // has no entry and no other language has data, the result can be null.
        String result = "";
        if (tabDao == null) {
            Logger.w(TAG, "tabDao is null");
        } else {
            Logger.i(TAG, "将数据库中的值取出存放临时的map中");
            tabDataMap.clear();
            List<DynamicTabBean> dynamicTabDaos = tabDao.queryAllDataByCode();
            Logger.i(TAG, "查询tab数据,当前版本号为：" + Tools.getVersionCode(AppContextUtils.getContext()));
            if (dynamicTabDaos == null || dynamicTabDaos.size() == 0) {
                Logger.w(TAG, "getDyTabDaoData 当前版本的数据为空，请检查");
            } else {
                Logger.w(TAG, "getDyTabDaoData 数据库中的数据 size = " + dynamicTabDaos.size());
                for (DynamicTabBean dynamicTab : dynamicTabDaos) {
                    if (dynamicTab != null) {
                        // Rows sharing an env overwrite each other, so the last one returned wins.
                        tabDataMap.put(dynamicTab.getEnv(), dynamicTab.getData());
                    }
                }
                if (tabDataMap.size() == 0) {
                    Logger.w(TAG, "getDyTabDaoData 数据库中的数据tabDataMap为空");
                } else {
                    String env = ProtocolUtils.getLocalConfig();
                    Logger.d(TAG, "当前语言环境env = " + env);
                    result = tabDataMap.get(env);
                    if (TextUtils.isEmpty(result)) {
                        Logger.w(TAG, "当前语言环境env = " + env + ",查询不到对应的数据,尝试使用其他语言的数据");
                        // The fallback takes the first non-empty entry in HashMap iteration order,
                        // which is not defined, so with several languages any of them may be
                        // chosen.
                        Set<String> keySet = tabDataMap.keySet();
                        for (String key : keySet) {
                            String tempData = tabDataMap.get(key);
                            if (!TextUtils.isEmpty(tempData)) {
                                result = tempData;
                                Logger.i(TAG, "当前获取到的数据,语言为env = " + key);
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(result)) {
                            Logger.w(TAG, "其他语种数据也为空，请检查是否有数据下发，并保存成功");
                        }
                    }
                }
            }


        }
        return result;
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> list = new ArrayList<>();
        list.add("com.apf.main.dynamic_tab.item.filter");
        return list;
    }

    @Override
    public String getProviderName() {
        return "com.apf.main.tab.item.dynamic";
    }

    @Override
    public String getString(String path) {
        String result = null;
        if (!TextUtils.isEmpty(path)) {
            // Example: with env "en" mapped to "X" in tabDataMap, "X" is returned; if "en" has no
            // data, the value seeded or last stored in mData under KEY_DATA is returned instead.
            if (path.equals(KEY_DATA)) {
                String env = ProtocolUtils.getLocalConfig();
                Logger.d(TAG, "当前语言环境env = " + env);
                result = tabDataMap.get(env);
                if (TextUtils.isEmpty(result) && mData != null) {
                    result = mData.get(path);
                    Logger.w(TAG, "tabDataMap 取的数据 result 为空，取默认的data ：" + result);

                }
            } else if (mData != null) {
                result = mData.get(path);
            }
        }
        return result;
    }

    @Override
    public Float getFloat(String path) throws NumberFormatException {
        Float result = null;
        if (!TextUtils.isEmpty(path) && mData != null) {
            String value = mData.get(path);
            try {
                // A value that is not a number yields null.
                result = Float.valueOf(value);
            } catch (NumberFormatException e) {
                result = null;
            }
        }
        return result;
    }

    @Override
    public Long getLong(String path) throws NumberFormatException {
        Long result = null;
        if (!TextUtils.isEmpty(path) && mData != null) {
            String value = mData.get(path);
            // Long.valueOf throws NumberFormatException for a missing or non-numeric value, and it
            // is not caught here.
            result = Long.valueOf(value);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        if (mData != null) {
            mData.clear();
        }
        if (tabDataMap != null) {
            tabDataMap.clear();
        }
        if (tabDao != null) {
            // After destroy the DAO is dropped, so upDate(String) no longer reloads tab data.
            this.tabDao = null;
        }
        super.onDestroy();
    }

    @Override
    public Integer getInt(String path) throws NumberFormatException {
        Integer result = null;
        if (!TextUtils.isEmpty(path) && mData != null) {
            String value = mData.get(path);
            try {
                // A missing or non-numeric value gives 0 here, whereas getFloat gives null for a
                // non-numeric one.
                result = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public void upDate(Map<String, String> lstData) {
        if (lstData != null && !lstData.isEmpty()) {//下发数据不为空
            HashMap<String, String> haveChange = new HashMap<>();
            Set<String> keys = lstData.keySet();
            String value;
            String localValue;
            for (String key : keys) {
                value = lstData.get(key);
                // mData must be non-null here, which holds only when a context existed at
                // construction.
                localValue = mData.get(key);
                if (value == null && localValue != null) {//value为空,value被删除
                    haveChange.put(key, value);//通知value为空
                    mData.put(key, value);
                }
                // A new non-null value also passes the next check, so it is stored twice with the
                // same result.
                if (value != null && localValue == null) {//local为空,新增了数据
                    haveChange.put(key, value);//通知value数据
                    mData.put(key, value);
                }
                // Example: local "a"="1" and incoming "a"="2" stores and reports "2"; incoming "1"
                // changes nothing.
                if (value != null && !value.equals(localValue)) {//两种都不为空,value与local不同
                    haveChange.put(key, value);//通知value数据
                    mData.put(key, value);
                }
            }
            if (!haveChange.isEmpty()) {//不为空,有数据变更,需要通知其它模块
                // All changed keys go out together in one notification.
                notifyChange(haveChange);
            }
        }
    }

    public void upDate(String imageMd5) {
        Logger.d(TAG, "upDate tabDao = " + tabDao + ",imageMd5 = " + imageMd5);
        if (tabDao != null) {
            // The tab data is re-read from the database, and the md5 field must be set before the
            // keyed upDate so its comparison sees the new value.
            String result = getDyTabDaoData();
            this.imageMd5 = imageMd5;
            upDate(KEY_DATA, result);
        }
    }

    private static final String KEY_PRIORITY = "priority";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_DATA = "app_tab_data";

    @Override
    public void upDate(String key, String valueNew) {
        if (key != null) {//下发数据不能为空
            String valueLocal = mData.get(key);//获取保存的数据
            // When both the new and stored values are empty, nothing is stored or notified.
            if (TextUtils.isEmpty(valueNew) && TextUtils.isEmpty(valueLocal)) {//下发数据和本地保存数据都为空不能通知
            } else {
                String imageMd5Local = mData.get(IMAGE_MD5);
                Logger.i(TAG, "本地保存的图片md5值 imageMd5 = " + imageMd5Local +
                        ",\n 新下发的图片md5值 imageMd5 = " + this.imageMd5);
                boolean valueIsEquals = !TextUtils.isEmpty(valueNew) && valueNew.equals(valueLocal);
                Logger.i(TAG, "下发的page.json数据是否与本地一致 valueIsEquals = " + valueIsEquals);

                // An empty new md5 never counts as equal, so an update that has no md5 always
                // notifies.
                boolean md5IsEquals = !TextUtils.isEmpty(this.imageMd5) && imageMd5Local != null
                        && MessageDigest.isEqual(this.imageMd5.getBytes(), imageMd5Local.getBytes());
                Logger.i(TAG, "下发的图片是否与本地一致 md5IsEquals = " + md5IsEquals);
                // Example: same page data and same md5 skips the notify; same data with a new md5,
                // or new data with the same md5, stores both and notifies with the data.
                if (valueIsEquals && md5IsEquals) {
                    Logger.w(TAG, "下发数据与本地相同，无需更新ui");
                } else {
                    Logger.i(TAG, "通知主界面更新tab ");
                    // The new md5 is stored so the next update compares against it.
                    mData.put(IMAGE_MD5, this.imageMd5);
                    mData.put(key, valueNew);
                    notifyChange(key, valueNew);
                }

            }

        }
    }

}
