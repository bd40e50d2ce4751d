package com.nd.smartcan.datatransfer.upload;

/**
 * The uploader a task may carry (in its options or the configuration) for its data processor;
 * each processor defines how it uses it.
 */
public interface IFileUpLoader {
}
