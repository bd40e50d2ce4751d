package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * The title bar of the study task pages: a back button on the left (its text, or the back arrow)
 * and the title in the middle.
 */
public class SimpleHeader extends RelativeLayout {

    private final TextView mTvLeft;
    private final TextView mTvCenter;

    public SimpleHeader(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        LayoutInflater.from(ctx).inflate(R.layout.el_task_simple_header, this, true);
        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
    }

    /** The left button: the text given (the back arrow when none) and what a click does. */
    public void bindLeftView(String text, OnClickListener listener) {
        mTvLeft.setText(text == null ? "<" : text);
        mTvLeft.setOnClickListener(listener);
    }

    public void setCenterText(int id) {
        mTvCenter.setText(id);
    }
}
