package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

import nd.sdp.elearning.studytasks.module.UserResource;

/**
 * A resource row under a sub task: its name and the user's progress, with a divider below.
 */
public class ResourceView extends LinearLayout {

    private final TextView mTvName;
    private final TextView mTvProgress;
    private final View mLine;

    public ResourceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.el_task_sub_task_resource_item, this, true);
        mTvName = (TextView) findViewById(R.id.tv_resource_name);
        mTvProgress = (TextView) findViewById(R.id.tv_resource_progress);
        mLine = findViewById(R.id.v_resource_line);
    }

    public void init(UserResource resource) {
        mTvName.setText(resource.getName());
        mTvProgress.setText(resource.getProgress() + "%");
    }

    public void setTopMargin(int topMargin) {
        setPadding(getPaddingLeft(), topMargin, getPaddingRight(), getPaddingBottom());
    }

    public void setLineVisible(boolean visible) {
        mLine.setVisibility(visible ? VISIBLE : GONE);
    }
}
