package com.nd.android.weiboui.widget.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;

/** An image view that plays a GIF file (Glide decodes it). */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays the GIF at the path; a path with no file is refused. */
    public void setGifImage(String path) throws FileNotFoundException {
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        Glide.with(getContext()).load(new File(path)).asGif().into(this);
    }
}
