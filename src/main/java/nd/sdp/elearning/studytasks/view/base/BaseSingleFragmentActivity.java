package nd.sdp.elearning.studytasks.view.base;

import android.support.v4.app.Fragment;

import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;

/**
 * A study task page showing one fragment.
 */
public abstract class BaseSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F> {
}
