/*
 * Collects the options for a FileListAdapter through chained setters and creates the adapter in
 * build. Each setter stores one value and returns the same builder, so calls can come in any
 * order. Nothing is checked before build, and any option left unset stays null.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import com.nd.android.sdp.netdisk.ui.enunn.ViewType;

public class FileListAdapterBuilder {
    private IFileAdapter adapter;
    private ViewType config;
    private FileListAdapter.SelectionListener listener;
    private IFileAdapter.ItemListener firstListener;
    private IFileAdapter.ItemListener secondListener;

    /**
     * Picks the constructor by whether an IFileAdapter was set. With one, config is ignored;
     * without one, config is passed even if null. Both paths get the same listeners and size.
     */
    public FileListAdapter build(int size){

        return adapter == null ?
                new FileListAdapter(config, firstListener, secondListener, listener, size) :
                new FileListAdapter(adapter, firstListener, secondListener, listener,size);
    }

    public FileListAdapterBuilder setListener(FileListAdapter.SelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public FileListAdapterBuilder setFirstListener(IFileAdapter.ItemListener firstListener) {
        this.firstListener = firstListener;
        return this;
    }

    public FileListAdapterBuilder setAdapter(IFileAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public FileListAdapterBuilder setConfig(ViewType config) {
        this.config = config;
        return this;
    }

    public FileListAdapterBuilder setSecondListener(IFileAdapter.ItemListener secondListener) {
        this.secondListener = secondListener;
        return this;
    }
}
