package nd.sdp.android.im.core.utils;

import android.database.DataSetObserver;
import android.databinding.ObservableList;

/**
 * A list that tells its listeners about changes (data binding's ObservableArrayList), under the
 * IM's own name; a data set observer given at construction hears every change.
 *
 * @param <T> the element type
 */
public class ObservableArrayList<T> extends android.databinding.ObservableArrayList<T> {

    public ObservableArrayList() {
    }

    public ObservableArrayList(final DataSetObserver observer) {
        addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<T>>() {
            @Override
            public void onChanged(ObservableList<T> sender) {
                observer.onChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                observer.onChanged();
            }

            @Override
            public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                observer.onChanged();
            }

            @Override
            public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                observer.onChanged();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                observer.onChanged();
            }
        });
    }
}
