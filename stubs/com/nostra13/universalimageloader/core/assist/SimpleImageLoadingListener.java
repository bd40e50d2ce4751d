package com.nostra13.universalimageloader.core.assist;

/**
 * Stands in for universal-image-loader 1.8's core.assist.SimpleImageLoadingListener (the content
 * service's build keeps it there): 1.9.5's empty loading listener.
 */
public class SimpleImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
}
