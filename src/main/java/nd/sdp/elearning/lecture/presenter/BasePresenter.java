package nd.sdp.elearning.lecture.presenter;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.lecture.view.IView;

import rx.Subscription;

/**
 * Holds the attached view and every subscription a subclass starts; detach drops the view,
 * unsubscribes anything still active, then clears and nulls the list, so the presenter is not
 * started again after detach.
 */
public class BasePresenter<T> {
    protected IView<T> mView;
    protected List<Subscription> mSubscriptions = new ArrayList<>();

    public void attach(IView<T> t) {
        this.mView = t;
    }

    public void detach() {
        mView = null;
        if (mSubscriptions != null) {
            for (Subscription item : mSubscriptions) {
                if (item != null && !item.isUnsubscribed()) item.unsubscribe();
            }
            mSubscriptions.clear();
            mSubscriptions = null;
        }
    }
}
