package com.nd.sdp.android.common.ui.mediacompress.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.common.ui.mediacompress.Call;
import com.nd.sdp.android.common.ui.mediacompress.CallAdapter;
import com.nd.sdp.android.common.ui.mediacompress.video.format.MediaFormatStrategy;
import com.nd.sdp.android.common.ui.mediacompress.video.format.MediaFormatStrategyPresets;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.IOException;

/**
 * Video compressor built through {@link Builder}.
 */
@SuppressWarnings("PMD")
public class Loki {
    private Context mContext;
    private Uri mInUri;
    private String mOutPath;
    private MediaFormatStrategy mMediaFormatStrategy;



    /**
     * Create a builder without a context.
     *
     * @return the builder
     */
    @Deprecated
    public static Builder with() {
        // A builder made here has no context, so get() takes the string-based transcode path.
        return new Builder(null);
    }

    /**
     * Create a builder.
     *
     * @param context the context
     * @return the builder
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }


    /**
     * Instantiates a new Loki.
     *
     * @param context              the context
     * @param src                  the src
     * @param dist                 the dist
     * @param mediaFormatStrategy  the media format strategy
     */
    public Loki(Context context, Uri src, String dist, MediaFormatStrategy mediaFormatStrategy) {
        if (context != null) {
            // Keeping only the application context means a Loki held past an Activity does not
            // retain that Activity.
            mContext = context.getApplicationContext();
        }
        mInUri = src;
        mOutPath = dist;
        mMediaFormatStrategy = mediaFormatStrategy;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Get output file.
     *
     * @return the file
     * @throws IOException the io exception
     */
    public File get() throws IOException {
        // fall back to the preset when no strategy was given
        MediaFormatStrategy strategy = mMediaFormatStrategy != null
                ? mMediaFormatStrategy : MediaFormatStrategyPresets.createVideoStrategy();
        boolean result;
        // Without a context the input Uri is passed on as a string, so only Uri forms the
        // path-based overload accepts will work here; with a context the Uri itself is handed
        // over.
        if (mContext == null) {
            result = MediaTranscoder.getInstance()
                    .transcodeVideoSync(mInUri.toString(), mOutPath, strategy);

        } else {
            result = MediaTranscoder.getInstance()
                    .transcodeVideoSync(mContext, mInUri, mOutPath, strategy);

        }
        // A false result from the transcoder becomes an IOException, so callers never get a File
        // for a failed compression.
        if (!result) {
            throw new IOException("Compress Error");
        }
        // The File only names the output path the caller supplied.
        return new File(mOutPath);
    }

    /**
     * The Builder.
     */
    public static class Builder {
        private Context mContext;
        private Uri mInUri;
        private String mOutPath;

        private MediaFormatStrategy mMediaFormatStrategy;

        Builder(Context context) {
            mContext = context;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Set the input path, parsed into the input uri.
         * Use inUri() instead.
         *
         * @param srcPath the src path
         * @return the builder
         */
        @Deprecated
        public Builder inPath(String srcPath) {
            // Uri.parse does not check the string, so a bad path is only detected when transcoding
            // fails.
            mInUri = Uri.parse(srcPath);
            return this;
        }

        /**
         * Set the input uri.
         *
         * @param inUri the in uri
         * @return this builder
         */
        public Builder inUri(Uri inUri) {
            mInUri = inUri;
            return this;
        }

        /**
         * Out path builder.
         *
         * @param distPath the dist path
         * @return the builder
         */
        public Builder outPath(String distPath) {
            mOutPath = distPath;
            return this;
        }

        /**
         * Media format strategy builder.
         *
         * @param mediaFormatStrategy the media format strategy
         * @return the builder
         */
        public Builder mediaFormatStrategy(MediaFormatStrategy mediaFormatStrategy) {
            mMediaFormatStrategy = mediaFormatStrategy;
            return this;
        }

        /**
         * Build loki.
         *
         * @return the loki
         */
        public Loki build() {
            // All three inputs are checked here, so a Loki built through the builder always has a
            // non-null strategy; the preset fallback in get() only matters for the public
            // constructor.
            if (mInUri == null) {
                throw new IllegalArgumentException("In Uri cannot be empty");
            }
            if (TextUtils.isEmpty(mOutPath)) {
                throw new IllegalArgumentException("Out Path cannot be empty");
            }
            if (mMediaFormatStrategy == null) {
                throw new IllegalArgumentException("MediaFormatStrategy cannot be empty");
            }
            return new Loki(mContext, mInUri, mOutPath, mMediaFormatStrategy);
        }

        /**
         * Get file.
         *
         * @return the file
         * @throws IOException the io exception
         */
        public File get() throws IOException {
            return build().get();
        }

        /**
         * Adapt the compression into another call type.
         *
         * @param <T>         the type parameter
         * @param callAdapter the call adapter
         * @return the t
         */
        public <T> T adapt(CallAdapter<T, Call<File>> callAdapter) {
            // The Call is created lazily: nothing is validated or transcoded until the adapter
            // invokes execute(), and each execute() builds a fresh Loki from the builder's current
            // state.
            return callAdapter.adapt(new Call<File>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public File execute() throws Exception {
                    // Runs build() and the synchronous transcode on the calling thread, so
                    // IllegalArgumentException and IOException both surface from execute().
                    return Builder.this.get();
                }
            });
        }
    }
}
