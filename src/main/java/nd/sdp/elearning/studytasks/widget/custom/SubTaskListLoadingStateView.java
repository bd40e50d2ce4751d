package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.state.view.StateView;

/**
 * The loading page of a sub task list: placeholder rows under a shimmer.
 */
public class SubTaskListLoadingStateView extends StateView {

    public SubTaskListLoadingStateView(Context context) {
        super(context, R.layout.el_task_sub_task_list_loading);
    }
}
