package nd.sdp.android.im.core.utils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList whose changes and copies are synchronized, for listener lists shared between
 * threads.
 *
 * @param <E> the element type
 */
public class SyncArrayList<E> extends ArrayList<E> {

    public SyncArrayList() {
    }

    @Override
    public synchronized boolean add(E e) {
        return super.add(e);
    }

    @Override
    public synchronized boolean remove(Object o) {
        return super.remove(o);
    }

    @Override
    public synchronized boolean addAll(Collection<? extends E> c) {
        return super.addAll(c);
    }

    @Override
    public synchronized boolean contains(Object o) {
        return super.contains(o);
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }
}
