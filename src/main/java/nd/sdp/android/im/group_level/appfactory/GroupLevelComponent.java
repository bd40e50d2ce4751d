/*
 * Holds the group-level module's app-factory component, whose lifecycle and page-routing overrides
 * are all empty except two: afterInitByAsyn hands off to the base class, and getPage returns null.
 */
package nd.sdp.android.im.group_level.appfactory;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class GroupLevelComponent extends ComponentBase {

    public GroupLevelComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {

    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri page) {

    }

    /**
     * Returns null for every page URI, so callers get no page wrapper from this component.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri page) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {

    }

}
