package nd.sdp.elearning.studytasks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import nd.sdp.elearning.studytasks.view.tasknew.NewTaskDetailActivity;

/**
 * The compulsory study tasks (com.nd.sdp.component.ele-compulsory-learning-business): the task
 * detail page (taskdetail?taskId=...) with its sub tasks and introduction.
 */
public class ElStudyTasksComponent extends ComponentBase {

    public static final String PAGE_TASK_DETAIL = "taskdetail";
    public static final String PARAM_TASK_ID = "taskId";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String taskId = taskIdOf(pageUri);
        if (taskId == null) {
            return null;
        }
        PageWrapper page = new PageWrapper(NewTaskDetailActivity.class.getName(), pageUri);
        page.setParam("task_id", taskId);
        return page;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String taskId = taskIdOf(pageUri);
        if (context != null && taskId != null) {
            NewTaskDetailActivity.startActivity(context, taskId);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        String taskId = taskIdOf(pageUri);
        if (taskId != null && callBackListener != null && callBackListener.getActivityContext() != null) {
            Intent intent = new Intent(callBackListener.getActivityContext(), NewTaskDetailActivity.class);
            intent.putExtra("task_id", taskId);
            callBackListener.getActivityContext().startActivityForResult(intent, callBackListener.getRequestCode());
        }
    }

    /** The task of a task detail page, or null for another page or a missing id. */
    private static String taskIdOf(PageUri pageUri) {
        if (pageUri == null || !PAGE_TASK_DETAIL.equals(pageUri.getPageName()) || pageUri.getParam() == null) {
            return null;
        }
        String taskId = pageUri.getParam().get(PARAM_TASK_ID);
        return TextUtils.isEmpty(taskId) ? null : taskId;
    }
}
