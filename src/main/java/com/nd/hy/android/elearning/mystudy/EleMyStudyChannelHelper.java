/*
 * Adapts the my-study module to a channel-style component interface. It forwards lifecycle and
 * event calls to EleMyStudyComponent and EleMyStudyAppHelper, and maps channel names and page URIs
 * to fragments and activities. Setup takes two calls in order: onInitChannel stores the component
 * and starts lazy initialisation, then afterInitChannel registers it with the app helper. Several
 * entry points overwrite the static ModuleCallFactory.POLICY, which EleMyStudyComponent also
 * writes, so the latest request decides which policy later facade calls see.
 */
package com.nd.hy.android.elearning.mystudy;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.util.ActivityUtils;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.view.EleMyStudyActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenterFragment;
import com.nd.hy.android.elearning.mystudy.view.center.xlearning.EleXLearningFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyCompletedActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyLearningActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineFragment;
import com.nd.hy.android.elearning.mystudy.view.search.EleKeywordSearchActivity;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.module.mutual.common.EleComponentInfo;
import com.nd.sdp.android.module.mutual.common.IELComponent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class EleMyStudyChannelHelper implements IELComponent {
    public EleMyStudyChannelHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInitChannel(Context application, ComponentBase component) {
        // Stores the component in EleMyStudyComponent.sComponent and subscribes to its ready
        // observable, so heavy setup runs on the SchedulerFactory IO scheduler and not on this
        // caller's thread.
        EleMyStudyComponent.initLazy(component);
    }

    @Override
    public void afterInitChannel(Context application, ComponentBase component) {
        EleMyStudyAppHelper.register(component);
    }

    @Override
    public void onDestroyChannel() {
            EleMyStudyAppHelper.componentDestory();
    }

    @Override
    public void dispatchChannelEvent(final Context context, final String methodName, final MapScriptable params) {
        EleMyStudyAppHelper.receiveEvent(context, methodName, params);
    }

    @Override
    public Fragment getChannelFragment(String channel) {
        // Unlike goPage, this path forces the mutual policy without reading any URI. Only the
        // channel name emylearn yields a fragment; any other name returns null.
        ModuleCallFactory.POLICY=ModuleCallFactory.Policy.MUTUAL_CMP;;
        Fragment fragment = null;
        if(channel.contentEquals("emylearn")){
            fragment = EleStudyMineFragment.newInstance(false);
        }
        return fragment;
    }

    @Override
    public boolean goPage(Context context, PageUri pageUri) {
        // A location page is routed by its channel parameter, which must be present because
        // contentEquals is called on it directly.
        if(pageUri.getPageName().contentEquals("location")){
            String channelName= pageUri.getParam().get("channel");
            if(channelName.contentEquals("emylearn")){
                // The policy is applied before the activity starts, so the new screen runs under
                // the policy from this URI.
                paramesRead(pageUri);
                EleMyStudyActivity.start(context,true);
                return  true;
            }
        }
        else if(pageUri.getPageName().contentEquals("emylearn")){
            paramesRead(pageUri);
            String type = pageUri.getParam().get("type");
            if(!TextUtils.isEmpty(type)){
                switch(type){
                    case "learning":
                        EleMyStudyLearningActivity.start(context);
                        return true;
                    case "learned":
                        EleMyStudyCompletedActivity.start(context);
                        return true;
                    case "myqa":
                        ActivityUtils.toStartQaActivity(context);
                        return true;
                    case "download":
                        // Opens whatever component URI the download manager reports. It still
                        // returns true when that URI is empty, so the request counts as handled
                        // even though nothing opens.
                        String uri = ModuleCallFactory.getMyStudyFacade().getDownloadManager().getCmpUri();
                        if (!TextUtils.isEmpty(uri)) {
                            EleAppFactory.getInstance().goPage(context, uri);
                        }
                        return true;
                    case "search":
                        EleKeywordSearchActivity.start(context);
                        return true;
                    default:
                        return false;
                }

            }
        }
        return false;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
            // Reads the policy as a side effect for an emylearn location page but never builds a
            // wrapper, so callers always get null.
            if(pageUri.getPageName().contentEquals("location")) {
                String channelName = pageUri.getParam().get("channel");
                if (channelName.contentEquals("emylearn")) {
                    paramesRead(pageUri);

                }
            }
            return null;
        }

    /**
     * Any policy other than mutual, compared case-insensitively, selects PUB_CMP, and so does a
     * missing one. For example, policy=Mutual gives MUTUAL_CMP.
     */
    private void paramesRead(PageUri pageUri){
        Ln.d("pageUri:["+pageUri+"]");
        String policy = pageUri.getParamHaveURLDecoder("policy");
        if ("mutual".equalsIgnoreCase(policy)) {
            ModuleCallFactory.POLICY = ModuleCallFactory.Policy.MUTUAL_CMP;
        } else {
            ModuleCallFactory.POLICY = ModuleCallFactory.Policy.PUB_CMP;
        }
    }

    @Override
    public Fragment getChannelPage(String channel, String params) {
        // default 移动课程中心, oldStudy 老移动课程中心, XStudy X平台课程中心
        Fragment fragment = null;

        // Using the literal as the receiver makes the match case-insensitive and null-tolerant. A
        // null or unrecognised params value leaves fragment null.
        if ("default".equalsIgnoreCase(params)) {
            fragment = EleStudyCenterFragment.newInstance(false, true);
        } else if ("oldStudy".equalsIgnoreCase(params)) {
            fragment = EleStudyMineFragment.newInstance(false);
        } else if ("XStudy".equalsIgnoreCase(params)) {
            fragment = EleXLearningFragment.newInstance(false, true);
        }

        return fragment;
    }

    @Override
    public EleComponentInfo getComponentInfo() {
        // Identifies this component to the mutual-component framework by the name mystudy2.
        return new EleComponentInfo("mystudy2");
    }
}
