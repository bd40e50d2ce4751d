package com.nd.sdp.android.ele.large.image.view;

/** Where a {@link LargeImageView} reads its image: a file path or file:// uri. */
public final class ImageSource {

    private final String mPath;

    private ImageSource(String path) {
        mPath = path;
    }

    public static ImageSource uri(String uri) {
        return new ImageSource(uri.startsWith("file://") ? uri.substring("file://".length()) : uri);
    }

    public String getPath() {
        return mPath;
    }
}
