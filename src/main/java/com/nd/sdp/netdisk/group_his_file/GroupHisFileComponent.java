/*
 * Registers a group-history-file menu provider with the app factory data center and opens the
 * restricted file list page on request. Registration happens in afterInit unless the component
 * config marks the component for lazy init. goPage handles only the page name "HistoryGroupFile"
 * and ignores every other page. getPage and goPageForResult do nothing useful: the first returns
 * null and the second is empty.
 */
package com.nd.sdp.netdisk.group_his_file;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.nd.android.sdp.netdisk.ui.activity.RestrictFileListActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

@Keep
public class GroupHisFileComponent extends ComponentBase {

    public static final String PAGE_RESTRICT_FILE_LIST = "HistoryGroupFile";

    public GroupHisFileComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        super.afterInit();
        if(!isLazy()){
            // Registration is skipped when lazy, so in that mode the provider is never added here.
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new NetDiskGroupHisProvider());
        }
    }

    /**
     * A missing config counts as not lazy. Only an exact "true" enables lazy mode, since the
     * default is "" and the comparison is case-sensitive.
     */
    private boolean isLazy() {
        IConfigBean configBean = getComponentConfigBean();
        if (configBean == null){
            return false;
        }
        return configBean.getProperty("lazy_init_android", "").equals("true");
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        // The page name is matched ignoring case, so "historygroupfile" also opens the list.
        if (PAGE_RESTRICT_FILE_LIST.equalsIgnoreCase(pageName)){
            Intent intent = new Intent(context, RestrictFileListActivity.class);
            // Starting an activity from the application context rather than an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context == context.getApplicationContext()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

}
