package nd.sdp.android.im.core.utils;

/**
 * A list that tells its listeners about changes (data binding's ObservableArrayList), under the
 * IM's own name.
 *
 * @param <T> the element type
 */
public class ObservableArrayList<T> extends android.databinding.ObservableArrayList<T> {
}
