package com.nd.smartcan.commons.util.looperThread;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Appends items to a storage file for an {@link AsyCycleThread}.
 */
public interface IDataSave<T> {

    void save(List<T> items, File file) throws IOException;
}
