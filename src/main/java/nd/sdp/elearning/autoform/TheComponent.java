package nd.sdp.elearning.autoform;

import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import nd.sdp.elearning.autoform.view.FormActivity;

/**
 * The custom form (com.nd.sdp.component.custom-form): its form page
 * (form?formId=...&data=...&tip=...), which shows the form the form service defines and sends
 * what is filled in; the feedback page opens it for a result.
 */
public class TheComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.sdp.component.custom-form";
    private static final String PAGE_FORM = "form";

    @Override
    public PageWrapper getPage(Context context, PageUri page) {
        if (!PAGE_FORM.equals(page.getPageName())) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(FormActivity.class.getName(), page);
        wrapper.setParam(FormActivity.FORM_ID, page.getParamHaveURLDecoder(FormActivity.FORM_ID));
        wrapper.setParam(FormActivity.DATA, page.getParamHaveURLDecoder(FormActivity.DATA));
        wrapper.setParam(FormActivity.TIP, page.getParamHaveURLDecoder(FormActivity.TIP));
        return wrapper;
    }

    @Override
    public void goPage(Context context, PageUri page) {
        if (PAGE_FORM.equals(page.getPageName())) {
            context.startActivity(intentOf(context, page));
        }
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
        if (PAGE_FORM.equals(page.getPageName()) && callBackListener.getActivityContext() != null) {
            callBackListener.getActivityContext().startActivityForResult(
                    intentOf(callBackListener.getActivityContext(), page), callBackListener.getRequestCode());
        }
    }

    private static Intent intentOf(Context context, PageUri page) {
        return new Intent(context, FormActivity.class)
                .putExtra(FormActivity.FORM_ID, page.getParamHaveURLDecoder(FormActivity.FORM_ID))
                .putExtra(FormActivity.DATA, page.getParamHaveURLDecoder(FormActivity.DATA))
                .putExtra(FormActivity.TIP, page.getParamHaveURLDecoder(FormActivity.TIP));
    }
}
