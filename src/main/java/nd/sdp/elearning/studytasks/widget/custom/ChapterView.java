package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

import nd.sdp.elearning.studytasks.module.UserCateLog;

/**
 * A chapter row under a sub task: its name and the user's progress.
 */
public class ChapterView extends LinearLayout {

    private final TextView mTvName;
    private final TextView mTvProgress;

    public ChapterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.el_task_sub_task_chapter_item, this, true);
        mTvName = (TextView) findViewById(R.id.tv_chapter_name);
        mTvProgress = (TextView) findViewById(R.id.tv_chapter_progress);
    }

    public void init(UserCateLog chapter) {
        mTvName.setText(chapter.getName());
        mTvProgress.setText(chapter.getProgress() + "%");
    }
}
