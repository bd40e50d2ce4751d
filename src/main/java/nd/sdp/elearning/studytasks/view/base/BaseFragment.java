package nd.sdp.elearning.studytasks.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.commons.bus.EventBus;

import nd.sdp.elearning.studytasks.utils.ToastUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the study task fragments: the layout of {@link #getLayoutId()}, the task events
 * (@ReceiveEvents) while the fragment lives, {@link #onReadyResume()} on each resume once the views
 * exist, requests on an io thread answered on the main thread and ended with the view, and short
 * messages.
 */
public abstract class BaseFragment extends BaseEleFragment {

    protected LayoutInflater mInflater;
    private boolean mViewCreated;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void callback(Bundle savedInstanceState) {
        boolean first = mRootView == null;
        super.callback(savedInstanceState);
        if (first && mRootView != null) {
            mViewCreated = true;
            if (isResumed()) {
                onReadyResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewCreated) {
            onReadyResume();
        }
    }

    protected void onReadyResume() {
    }

    /** The title of the page this fragment makes up; 0 for none. */
    public int getSubPageTitle() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    protected <T> T findViewCall(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> bind(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }

    protected void showMessage(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }
}
