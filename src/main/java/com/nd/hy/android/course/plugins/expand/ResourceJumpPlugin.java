/*
 * Reads jump parameters from the hosting activity's intent extras at construction, then uses each
 * catalog update to pick a resource to report and, at most once, to open automatically. On the
 * first catalog, onCatalogUpdate passes the chosen jump resource to a study-record refresh through
 * MethodBridge. When auto play was requested, it either searches the flattened catalog for the
 * intent's resource id and posts an open-with-location event, or hands the last-studied or
 * first-study resource to CourseEnrollUtil. The find-and-open event receiver is registered only
 * between onResume and onPause and reuses the same catalog search, so it acts only after a catalog
 * has arrived.
 */
package com.nd.hy.android.course.plugins.expand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.OpenResourceInfo;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResourceJumpPlugin extends AbsCsPlugin {
    /**
     * Latest catalog from onCatalogUpdate; the catalog search in openResourceWithLocation returns
     * without effect while it is null.
     */
    private PlatformCatalog mPlatformCatalog;
    /**
     * Flips to true on the first catalog update, so the study-record refresh is sent only once per
     * plugin instance.
     */
    private boolean         mCatalogReady = false;
    /**
     * Start position as text from the "location" extra; "-1" stays when the key is absent, and the
     * text is parsed to a long only when auto play opens a resource by id.
     */
    private String          mLocation     = "-1";
    private String          mCourseId;
    /**
     * From the "resource_id" extra; when non-empty, auto play searches the catalog for this id
     * instead of using getJumpResource's choice.
     */
    private String          mResourceId;
    /**
     * Auto play request from "auto_play"; onCatalogUpdate clears it on first use, and
     * getJumpResource also reads it to allow the first-study fallback.
     */
    private boolean mNeedPlay = false;

    public ResourceJumpPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);

        // Construction requires the expander context to be an Activity; extras are read once here,
        // so later changes to the intent do not reach these fields.
        Activity activity = (Activity) getExpander().getContext();
        Intent intent = activity.getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            if (bundle.containsKey("location")) {
                mLocation = bundle.getString("location");
            }

            mResourceId = bundle.getString("resource_id");
            mCourseId = bundle.getString("courseId");
            if (bundle.containsKey("auto_play")) {
                mNeedPlay = bundle.getBoolean("auto_play");
            }
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the find-and-open handler active
        // only while the screen is resumed, with registrations always paired.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregisterAnnotatedReceiver(this);
    }


    @Override
    public void onCatalogUpdate(PlatformCatalog platformCatalog) {
        super.onCatalogUpdate(platformCatalog);

        mPlatformCatalog = platformCatalog;

        // Computed before mNeedPlay is cleared below, so the first-study fallback in
        // getJumpResource is still possible on the auto-play update; the result may be null.
        PlatformResource platformResource = getJumpResource();

        if (!mCatalogReady) {
            mCatalogReady = true;
            // The resource is null when the intent has no resource id and the catalog has no
            // last-study resource, and no first-study one while auto play is pending.
            MethodBridge.call("com.nd.hy.android.platform.course.OnRefreshStudyRecord", platformResource, false);
        }

        if(mNeedPlay){
            //重置值，保证自动播发 只被触发一次
            mNeedPlay = false;
            if(!TextUtils.isEmpty(mResourceId)){
                // Fallback when mLocation does not parse: "30" gives 30, while "abc" or a null
                // extra makes Long.valueOf throw NumberFormatException and leaves -1.
                long location = -1;
                try{
                    location = Long.valueOf(mLocation);
                }catch (NumberFormatException e){
                    Log.e(ResourceJumpPlugin.class.getName(), e.toString());
                }

                final OpenResourceInfo openResourceInfo = new OpenResourceInfo(mCourseId,mResourceId,location);
                // The 600 ms delay, kept on the main thread, gives the screen time to settle before
                // the open; errors are swallowed, so a failed open leaves no trace.
                Observable.just(openResourceInfo)
                        .filter(new Func1<OpenResourceInfo, Boolean>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public Boolean call(OpenResourceInfo openResourceInfo) {
                                return openResourceInfo != null;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .delay(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new Action1<OpenResourceInfo>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(OpenResourceInfo openResourceInfo) {
                                // Goes through the String overload, which still checks the course
                                // id, the resource id and that a catalog is loaded before posting
                                // anything.
                                openResourceWithLocation(openResourceInfo.getCourseId(),openResourceInfo.getResourceId(),openResourceInfo.getLocation());
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
            }
            else{
                //按照原有逻辑播放
                Observable.just(platformResource)
                        .filter(new Func1<PlatformResource, Boolean>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public Boolean call(PlatformResource platformResource) {
                                // In this branch the resource is getJumpResource's pick; dropping
                                // null means nothing opens when neither an intent id nor a study
                                // record yields a resource.
                                return platformResource != null;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .delay(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new Action1<PlatformResource>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(PlatformResource platformResource) {
                                CourseEnrollUtil.openResourceIfCan(getContext(), getPlatformCourseInfo(), platformResource);
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }

        }
    }

    /**
     * Chooses in order: an intent "resource_id" (a bare resource with only its uuid set), then the
     * catalog's last-studied resource, then the first-study resource only while auto play is
     * pending; otherwise it returns null.
     */
    private PlatformResource getJumpResource(){
        PlatformResource jumpResource = null;

        //先获取 Intent 中带的资源ID
        if (getExpander().getContext() instanceof Activity) {
            Bundle bundle = ((Activity) getExpander().getContext()).getIntent().getExtras();
            // Any present "resource_id" key wins, even before a catalog exists, and the catalog's
            // study records are then not consulted.
            if (bundle != null && bundle.containsKey("resource_id")) {
                String resourceId = bundle.getString("resource_id");
                jumpResource = new PlatformResource();
                jumpResource.setUuid(resourceId);
                return jumpResource;
            }
        }

        //获取上次学习的资源
        if (getPlatformCatalog() != null) {
            ExtendData platformCatalogExtend = getPlatformCatalog().getExtData();
            PlatformResource lastStudyPlatformResource =   (PlatformResource)platformCatalogExtend.get("courseCatalog_last_study_resource", PlatformResource.class);
            PlatformResource firstStudyPlatformResource =   (PlatformResource)platformCatalogExtend.get("courseCatalog_first_study_resource", PlatformResource.class);
            if(lastStudyPlatformResource != null){
                jumpResource = lastStudyPlatformResource;
            }else if(mNeedPlay && firstStudyPlatformResource != null){
                // After onCatalogUpdate clears mNeedPlay, later updates no longer fall back to the
                // first-study resource.
                jumpResource = firstStudyPlatformResource;
            }
        }
        return jumpResource;
    }

    /**
     * Event handler for find-and-open requests. Only a matching course clears the stored sticky
     * events of this name before opening; events for other courses are ignored and not cleared.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.FindAndOpenResourceWithId")
    private void openResourceWithLocation(OpenResourceInfo openResourceInfo) {
        if(mCourseId.equals(openResourceInfo.getCourseId())){
            EventBus.clearStickyEvents("com.nd.hy.android.platform.course.FindAndOpenResourceWithId");
            openResourceWithLocation(openResourceInfo.getCourseId(),openResourceInfo.getResourceId(),openResourceInfo.getLocation());
        }
    }

    /**
     * Flattens the catalog tree depth-first into one list: this catalog's resources, then for each
     * child its resources followed by everything below it. Each child's own resources reach the
     * list twice, directly and through the recursive call, and addAllResources drops the repeat.
     * Example: root {a}, child {b} holding grandchild {c} gives [a, b, c]. Returns null only for a
     * null catalog.
     */
    private List<PlatformResource> convertToListResource(PlatformCatalog platformCatalog) {
        if (null == platformCatalog) {
            return null;
        }

        List<PlatformResource> catalogResources = new ArrayList<PlatformResource>();
        // 搜索本目录下的资源
        List<PlatformResource> resources = platformCatalog.getResources();
        if (resources != null) {
            addAllResources(catalogResources, resources);
        }

        // 搜索所有子目录下的资源
        List<PlatformCatalog> platformCatalogList = platformCatalog.getChildren();
        if (null != platformCatalogList) {
            for (PlatformCatalog child : platformCatalogList) {
                List<PlatformResource> tempResources = child.getResources();
                if (null != tempResources) {
                    addAllResources(catalogResources, tempResources);
                }

                List<PlatformResource> childResources = convertToListResource(child);
                if (childResources != null) {
                    addAllResources(catalogResources, childResources);
                }
            }
        }
        return catalogResources;
    }

    /**
     * Returns silently for another course, an empty resource id or no catalog yet. Otherwise it
     * posts an open-with-location event for the first catalog resource whose getResourceId
     * matches.
     */
    private void openResourceWithLocation(String courseId, String resourceId, long location) {
        if (!mCourseId.equals(courseId)) {
            return;
        }

        if(TextUtils.isEmpty(resourceId)){
            return;
        }

        if (mPlatformCatalog == null) {
            return;
        }

        List<PlatformResource> resourceList = convertToListResource(mPlatformCatalog);
        if (resourceList != null) {
            for (PlatformResource resource : resourceList) {
                if (resourceId.equals(resource.getResourceId())) {
                    // Built with location 0, which the switch then overwrites for every type.
                    PlatformResourceWithLocation platformResourceWithLocation = new PlatformResourceWithLocation(mCourseId, resource,0);

                    //视频类资源的位置乘以 1000 换算
                    switch (resource.getType()) {
                        case VIDEO:
                        case NDR_VIDEO:
                            // Video types get the location times 1000: 30 becomes 30000, and the
                            // parse fallback -1 becomes -1000.
                            platformResourceWithLocation.setLocation(location * 1000);
                        break;
                        default:
                            platformResourceWithLocation.setLocation(location);
                        break;
                    }

                    EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResourceWithLocation", platformResourceWithLocation);
                    // Stops at the first match, so only one event is posted even if ids repeat in
                    // the list.
                    return;
                }
            }
        }
    }

    /**
     * Appends each resource not already present by equals, keeping first positions; contains is a
     * linear scan, so flattening grows quadratically with the resource count.
     */
    private void addAllResources(List<PlatformResource> platformResources, List<PlatformResource> resource) {
        if (resource != null) {
            for (PlatformResource res : resource) {
                if (!platformResources.contains(res)) {
                    platformResources.add(res);
                }
            }
        }
    }
}
