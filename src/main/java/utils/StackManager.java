/*
 * Keeps a static list of weak references to registered activities so they can be finished
 * together. putFragmentActivity adds an activity once, and pullFragmentActivity removes it.
 * closeActivities and closeActivitiesBut finish the live entries and reset the list. Because the
 * references are weak, a collected activity is not held in memory, though its cleared entry stays
 * until the next reset.
 */
package utils;

import android.app.Activity;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     管理Fragment页面栈的util类。
 * </p>
 */
public class StackManager {

     /**
      * Shared by every static method. Entries whose activity was collected remain here until a
      * close call clears the list.
      */
     private static List<WeakReference<Activity>> fragmentActivityList = new ArrayList<>();

    public StackManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void  putFragmentActivity(Activity activity){

        if (activity != null){
            try{
                // A linear scan with equals; finding a match returns early, so each live activity
                // is listed at most once.
                for (WeakReference<Activity> wrf : fragmentActivityList) {
                    if (wrf != null){
                        Activity actInList = wrf.get();
                        if (actInList != null){
                            if (actInList.equals(activity)){
                                return;
                            }
                        }
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }


            fragmentActivityList.add(new WeakReference<>(activity));
        }
    }

    /**
     * 关闭所有页面
     */
    public static void closeActivities(){
        try {
            for (WeakReference<Activity> activityWeakReference : fragmentActivityList) {
                if (activityWeakReference != null) {
                    Activity act = activityWeakReference.get();
                    if (act != null) {
                        act.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragmentActivityList.clear();
    }

    /**
     * 关闭所有页面，保留 exceptActivity ,
     * @param exceptActivity 不被移除的页面，如果为null，则关闭所有记录的Activity
     *
     */
    public static void closeActivitiesBut(Activity exceptActivity){
        // keep becomes true only if exceptActivity is found alive in the list, so an unregistered
        // activity is not added afterward.
        boolean keep = false;
        try {
            for (WeakReference<Activity> activityWeakReference : fragmentActivityList) {
                if (activityWeakReference != null) {
                    Activity act = activityWeakReference.get();
                    if (act != null&&(exceptActivity == null || !act.equals(exceptActivity))) {
                        act.finish();
                    } else if (act != null) {
                        keep = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing drops stale and finished entries alike before the kept activity is re-added
        // under a fresh reference.
        fragmentActivityList.clear();
        if (keep) {
            fragmentActivityList.add(new WeakReference<>(exceptActivity));
        }
    }

    public static void pullFragmentActivity(Activity activity){

        try {
            if(activity != null){
                for (WeakReference<Activity> wrf : fragmentActivityList) {
                    if (wrf != null){
                        Activity actInList = wrf.get();
                        if (actInList != null){
                            if (actInList.equals(activity)){
                                    // Removing during the for-each works only because the method
                                    // returns at once; continuing the loop would throw
                                    // ConcurrentModificationException.
                                    fragmentActivityList.remove(wrf);
                                    wrf.clear();
                                    return;
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
