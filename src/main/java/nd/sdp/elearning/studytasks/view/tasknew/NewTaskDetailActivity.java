/*
 * Hosts a single NewTaskDetailFragment for one task id. startActivity puts the id under "task_id",
 * the @Restore field reads it back, and onCreateFragment passes it to the fragment.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.commons.data.Restore;

import nd.sdp.elearning.studytasks.view.base.BaseSingleFragmentActivity;

public class NewTaskDetailActivity extends BaseSingleFragmentActivity<NewTaskDetailFragment> {
    @Restore("task_id")
    private String taskId;

    @Override
    protected NewTaskDetailFragment onCreateFragment() {
        return NewTaskDetailFragment.newInstance(taskId);
    }

    /**
     * 启动任务详情页
     */
    public static void startActivity(Context ctx,String taskId){
        // A null context is ignored and nothing starts.
        if(ctx != null){
            Intent intent = new Intent(ctx, NewTaskDetailActivity.class);
            intent.putExtra("task_id",taskId);
            ctx.startActivity(intent);
        }
    }
}
