/*
 * Gives access to the IFileInputResult that handles file chooser requests from web pages.
 */
package com.nd.smartcan.webview.webinterface;

public interface IGetFileInputResult {
    IFileInputResult getFileInputResult();
}
