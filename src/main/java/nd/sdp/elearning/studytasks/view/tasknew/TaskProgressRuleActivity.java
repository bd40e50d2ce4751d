package nd.sdp.elearning.studytasks.view.tasknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.view.base.BaseEleCompatActivity;

import nd.sdp.elearning.studytasks.widget.custom.SimpleHeader;

/**
 * How a task's progress is counted (opened from the task detail page).
 */
public class TaskProgressRuleActivity extends BaseEleCompatActivity {

    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, TaskProgressRuleActivity.class));
        }
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.el_task_progress_rule_activity);
        SimpleHeader header = (SimpleHeader) findViewById(R.id.simple_header);
        header.bindLeftView(null, v -> finish());
        header.setCenterText(R.string.el_task_progress_rule_title);
    }
}
