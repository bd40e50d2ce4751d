/*
 * Wraps MediaTranscoder's synchronous video transcoding, using the preset strategy from
 * MediaFormatStrategyPresets.createVideoStrategy, as either a blocking call or an RxJava
 * Observable. The overloads without a Context pass null for it. The class has only static members
 * and a private constructor.
 */
package com.nd.android.sdp.common.photopicker.video_transcoder;

import android.annotation.TargetApi;
import android.content.Context;

import com.nd.android.sdp.common.photopicker.video_transcoder.format.MediaFormatStrategyPresets;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class VideoTranscoder
{
    private VideoTranscoder()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    @TargetApi( 18)
    public static boolean videoTranscodeSync(String inPath,String outPath) throws IOException
    {
        return videoTranscodeSync(null, inPath,outPath);
    }

    @TargetApi( 18)
    public static Observable<Boolean> videoTranscodeWithObservable(String inPath,String outPath)
    {
        return videoTranscodeWithObservable(null, inPath,outPath);
    }

    @TargetApi( 18)
    public static boolean videoTranscodeSync( final Context context,String inPath,String outPath) throws IOException
    {
        // Blocks until the shared MediaTranscoder instance finishes; the returned boolean is its
        // success flag, and an IOException reaches the caller.
        return MediaTranscoder.getInstance().transcodeVideoSync(context,
                inPath,
                outPath,
                MediaFormatStrategyPresets.createVideoStrategy());
    }
    @TargetApi( 18 )
    public static Observable<Boolean> videoTranscodeWithObservable(final Context context, final String inPath, final String outPath)
    {
        // Nothing runs until subscription. Each subscriber then triggers a separate transcode on
        // the subscribing thread and receives one boolean followed by completion. Only an
        // IOException is routed to onError here.
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
            {
                if (Boolean.FALSE)
                {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber)
            {
                try
                {
                    boolean success = MediaTranscoder.getInstance().transcodeVideoSync(context,
                            inPath,
                            outPath,
                            MediaFormatStrategyPresets.createVideoStrategy());
                    subscriber.onNext(success);
                } catch (IOException e)
                {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                // Runs only after onNext; the error path returns before reaching it.
                subscriber.onCompleted();
            }
        });
    }
}
