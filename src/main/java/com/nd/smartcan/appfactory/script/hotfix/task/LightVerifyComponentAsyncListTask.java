/*
 * Checks each locally stored component against the file digests recorded in
 * LightComponentVerificationDao and marks it dirty when one of its files fails. Asset and online
 * components are skipped. For the others, doInBackground loads the rows that match the component
 * id and type, lists the files Path.searchVerifyFile finds under the component's folder, and needs
 * each file to match a row by path and by time-and-size digest. The first file without a match
 * sets the dirty flag and writes the component back to the factory's component list, either
 * updating its entry there or adding it as a dirty item.
 */
package com.nd.smartcan.appfactory.script.hotfix.task;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightVerificationInfo;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightComponentVerificationDao;
import com.nd.smartcan.appfactory.script.security.SecurityUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校验组件文件是否被篡改
 */
public class LightVerifyComponentAsyncListTask extends NotifyableAsyncListTask<LightComponent, Boolean> {
    private static final String TAG = LightVerifyComponentAsyncListTask.class.getSimpleName();

    /**
     * Held weakly so queued checks do not keep the Context alive; a cleared reference makes that
     * item report false.
     */
    private WeakReference<Context> mWeakReference;

    public LightVerifyComponentAsyncListTask(Context context, List<LightComponent> lightComponentList) {
        super(lightComponentList);
        mWeakReference = new WeakReference<>(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void finish(LightComponent lightComponent, Boolean aBoolean) {

    }

    @Override
    public Boolean doInBackground(final LightComponent lightComponent) {
        if ((lightComponent.getLocation() == LightComponent.Location.ASSET) || (lightComponent.getLocation() == LightComponent.Location.ONLINE)) {
            // 内置或在线组件不做校验
        } else {
            // The filter map restricts the query to rows for this component id and type.
            Map<String, Object> fieldValues = new HashMap<String, Object>(){
                {
                    put("componentId", lightComponent.getComponentId());
                    put("type", lightComponent.getType());
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }
            };
            List<LightVerificationInfo> lightVerificationInfoList = LightComponentVerificationDao.getInstance().query(fieldValues);
            Context context = mWeakReference.get();
            if (context == null) {
                Logger.w(TAG, "context is null...");
                return false;
            } else {
                String path = Path.getPath(context, lightComponent.getComponentId(), lightComponent.getType(), lightComponent.getLocation(), lightComponent.getCreateTime());
                List<String> filePaths = Path.searchVerifyFile(path);
                // 逐个校验文件md5是否与数据库记录一致

                boolean isComponentDirty = true;
                // A component whose folder has no files to verify never enters this loop and is
                // never marked dirty.
                for (String filePath : filePaths) {
                    for (LightVerificationInfo verificationInfo : lightVerificationInfoList) {
                        // Rows are matched on the whole path string, so stored names must use the
                        // same form that searchVerifyFile gives.
                        if (verificationInfo.getFileName().equals(filePath)) {
                            String fileMd5 = SecurityUtils.getFileMd5ByTimeAndSize(filePath);
                            if (fileMd5.equals(verificationInfo.getMd5())) {    // 校验通过
                                isComponentDirty = false;
                                break;
                            }
                        }
                    }
                    if (isComponentDirty) {
                        lightComponent.setDirty(true);
                        Log.w(TAG, lightComponent.getComponentId() + "组件被篡改,更新时间:" + lightComponent.getCreateTime());

                        // queryForId decides whether the component already has a row that can be
                        // updated or must be added through addDirtyItem.
                        LightComponent result = LightAppFactory.getInstance().getLightComponentList().queryForId(lightComponent.getId());
                        if (result != null) {
                            LightAppFactory.getInstance().getLightComponentList().updateWithItem(lightComponent);
                        } else {
                            LightAppFactory.getInstance().getLightComponentList().addDirtyItem(lightComponent);
                        }
                        // One failing file is enough, so the rest of the files are not checked.
                        break;
                    } else {
                        isComponentDirty = true;
                    }
                }
            }
        }

        // Skipped, clean and dirty components all give true; only a cleared Context gives false.
        return true;
    }
}
