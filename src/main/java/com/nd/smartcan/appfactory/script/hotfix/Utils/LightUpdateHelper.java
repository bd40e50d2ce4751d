/*
 * Tracks one update-policy task per component id across activity lifecycle calls. onResume starts
 * a new LightUpdatePolicyTask only when none is recorded for the component or the recorded one has
 * finished, so repeated resumes do not stack checks. onDestroy cancels the task and forgets it. A
 * parent that implements IContainInterface is what asks the task to reload the component in the
 * background.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.app.Activity;

import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.util.HashMap;
import java.util.Map;

public class LightUpdateHelper {
    /**
     * Static and keyed by component id alone, so components that share an id but differ in type
     * share one entry.
     */
    private static Map<String, LightUpdatePolicyTask> sLightUpdatePolicy = new HashMap<String, LightUpdatePolicyTask>();

    public LightUpdateHelper(){}

    @Deprecated
    public static void onCreate(String fromComponentId, int fromComponentType){}

    @Deprecated
    public static void onResume(ILightAppUpdate lightAppUpdateHandler, Activity currentActivity, String fromComponentId, int fromComponentType) {
        // Blocks until the factory's initial build finishes if the list is not ready yet.
        LightComponentList list = LightAppFactory.getInstance().getLightComponentList();
        LightComponent currentLightComponent = list.getItem(fromComponentId, fromComponentType);
        if (currentLightComponent != null) {
            boolean isRunningInContainer = false;
            if (currentActivity != null && currentActivity.getParent() instanceof IContainInterface) {
                isRunningInContainer = true;
            }
            LightUpdatePolicyTask lastestPolicyTask = sLightUpdatePolicy.get(currentLightComponent.getComponentId());
            if (lastestPolicyTask == null || lastestPolicyTask.isFinished()) {
                LightUpdatePolicyTask policyTask = new LightUpdatePolicyTask(currentActivity.getApplicationContext(), currentLightComponent, lightAppUpdateHandler);
                sLightUpdatePolicy.put(currentLightComponent.getComponentId(), policyTask);
                policyTask.beginCheck(isRunningInContainer);
                // Called with null right after the check starts, whether or not a newer component
                // exists.
                lightAppUpdateHandler.reload(null);
            }
        }
    }

    public static void onResume(Activity currentActivity, LightComponent currentLightComponent, ILightAppUpdate lightAppUpdateHandler) {
        boolean isRunningInContainer = false;
        if (currentActivity != null && currentActivity.getParent() instanceof IContainInterface) {
            isRunningInContainer = true;
        }
        LightUpdatePolicyTask lastestPolicyTask = sLightUpdatePolicy.get(currentLightComponent.getComponentId());
        // A task started with isRunningInContainer false never executes its ReloadTask, so its
        // status stays PENDING and isFinished stays false. No new check starts for that id until
        // onDestroy removes the entry.
        if (lastestPolicyTask == null || lastestPolicyTask.isFinished()) {
            LightUpdatePolicyTask policyTask = new LightUpdatePolicyTask(currentActivity.getApplicationContext(), currentLightComponent, lightAppUpdateHandler);
            sLightUpdatePolicy.put(currentLightComponent.getComponentId(), policyTask);
            policyTask.beginCheck(isRunningInContainer);
        }
    }

    /**
     * The type argument is not used; the entry is looked up by id only.
     */
    public static void onDestroy(String fromComponentId, int fromComponentType) {
        LightUpdatePolicyTask policy = sLightUpdatePolicy.get(fromComponentId);
        if (policy != null) {
            policy.cancel();
            sLightUpdatePolicy.remove(fromComponentId);
        }
    }
}
