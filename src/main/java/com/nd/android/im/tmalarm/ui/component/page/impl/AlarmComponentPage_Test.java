package com.nd.android.im.tmalarm.ui.component.page.impl;

import android.content.Context;

import com.nd.android.im.tmalarm.ui.view.activity.test.AlarmTestActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Page that opens the alarm test screen, registered under the name "Alarm_Test".
 */
public class AlarmComponentPage_Test extends AlarmComponentPage_Base {

    {
        if( Boolean.FALSE ){
            System.out.println( ImAppFix.class );
        }
    }

    private static final String PAGE_TEST = "Alarm_Test";

    @Override
    public String getPageName() {
        return PAGE_TEST;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Ignores the URI and its parameters; only the context is used.
        AlarmTestActivity.start( context );
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String className = AlarmTestActivity.class.getName();
        // Wraps only the activity class name, with no extra data.
        return new PageWrapper( className, null );
    }
}
