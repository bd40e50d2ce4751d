package com.nd.hy.android.commons.util.language;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A SparseArray that can be kept in a Bundle or written out: its keys and values are serialized
 * in key order.
 */
public class SerialSparseArray<E> extends SparseArray<E> implements Serializable {

    private static final long serialVersionUID = 1L;

    public SerialSparseArray() {
        super();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        int size = size();
        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            out.writeInt(keyAt(i));
            out.writeObject(valueAt(i));
        }
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            int key = in.readInt();
            put(key, (E) in.readObject());
        }
    }
}
