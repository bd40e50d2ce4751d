/*
 * Runs a RenameTask for each LightUpdatingComponent in the list, passing the shared weak Context
 * reference, the component id and its type; every item reports true whatever RenameTask does.
 */
package com.nd.smartcan.appfactory.script.hotfix.task;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 组件重命名
 */
public class LightRenameAsyncListTask extends NotifyableAsyncListTask<LightUpdatingComponent, Boolean> {

    private WeakReference<Context> mWeakReference;

    public LightRenameAsyncListTask(Context context, List<LightUpdatingComponent> lightUpdatingComponentList) {
        super(lightUpdatingComponentList);
        mWeakReference = new WeakReference<>(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void finish(LightUpdatingComponent lightUpdatingComponent, Boolean aBoolean) {
        
    }

    @Override
    public Boolean doInBackground(LightUpdatingComponent lightUpdatingComponent) {

        // run() is called directly, so the rename happens inline on the list task's thread rather
        // than on a new thread.
        new RenameTask(mWeakReference, lightUpdatingComponent.getComponentId(), lightUpdatingComponent.getType()).run();

        return true;
    }
}
