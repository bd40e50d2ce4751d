/*
 * Common base for the lecture fragments, giving them a log tag, a logging hook and a toast helper.
 */
package nd.sdp.elearning.lecture.view.fragment.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.elearning.lecture.util.ToastUtil;

public class LectureBaseFragment extends Fragment {
    /**
     * Built from the base class name, so every subclass logs under the same tag.
     */
    protected final String TAG = LectureBaseFragment.class.getName();

    public LectureBaseFragment() {
        // Required empty public constructor
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void showFragment() {
        Log.i(TAG, this + "showFragment调用");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public void showMessage(CharSequence message) {
        // A null or empty message shows no toast, so errors without a message stay silent.
        if(!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
    }
}
