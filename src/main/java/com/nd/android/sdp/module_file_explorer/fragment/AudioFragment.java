/*
 * Plays one audio file whose URI string arrives in the fragment arguments. When the view is
 * created, it reads the URI and finds the views. It then loads the last saved position for that
 * URI from StaticStorageUtil, creates an NdMediaPlayer and prepares it inside an Observable;
 * success wires the title, total time, play button and seek bar, and failure shows the
 * unsupported-format text. While playing, position callbacks write the millisecond position back
 * under the same URI, so reopening resumes there. The player works in milliseconds, while the seek
 * bar and time labels work in whole seconds.
 */
package com.nd.android.sdp.module_file_explorer.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.module_file_explorer.utils.NdMediaPlayer;
import com.nd.android.sdp.module_file_explorer.utils.StaticStorageUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class AudioFragment extends Fragment {

    /**
     * Argument key under which createFragment stores the URI string that initAudioInfo reads back.
     */
    private static final String KEY_URI = "KEY_URI";
    private static final String KEY_URI_NAME = "KEY_URI_NAME";

    /**
     * Keys are lower-case extensions matched exactly, so "MP3" is not supported while "mp3" is.
     */
    private static final HashMap<String, Boolean> SUPPORT_TYPES = new HashMap<>();

    static {
        SUPPORT_TYPES.put("amr", true);
        SUPPORT_TYPES.put("mp3", true);
        SUPPORT_TYPES.put("wav", true);
        SUPPORT_TYPES.put("aac", true);
        SUPPORT_TYPES.put("m4a", true);
    }

    private String mUri;
    private String mFileName;

    private TextView mTvTitle;
    private TextView mTvTimeCurrent;
    private TextView mTvTimeTotal;
    private SeekBar mSeekBar;
    /**
     * Total length in whole seconds, as computed in prepareObservable; it is also the seek bar
     * maximum.
     */
    private int mDuration;

    private NdMediaPlayer mPlayer;

    private static final String FORMAT = "%02d:%02d";

    private View mBtnControl;

    private Subscription mSubscription;

    /**
     * Saved resume position in milliseconds; it stays -1 until onViewCreated loads it, and
     * initEvent treats anything not above 0 as the start.
     */
    private int mStartPosition = -1;

    public AudioFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null or empty types give false; the containsKey check comes before get so the Boolean is
     * never unboxed from a missing key.
     */
    public static boolean isSupport(String type) {
        return !TextUtils.isEmpty(type) && (SUPPORT_TYPES.containsKey(type) && SUPPORT_TYPES.get(type));
    }

    /**
     * A File is turned into a file-scheme URI and handled like any other URI.
     */
    public static AudioFragment createFragment(File file) {
        return createFragment(Uri.fromFile(file));
    }

    /**
     * Only the URI string goes into the arguments; the display name is worked out later during
     * preparation.
     */
    public static AudioFragment createFragment(Uri uri) {
        AudioFragment fragment = new AudioFragment();

        Bundle args = new Bundle();
        args.putString(KEY_URI, uri.toString());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * With no arguments, mUri stays null, and prepareMedia then shows the unsupported text.
     */
    private void initAudioInfo() {
        try {
            Bundle args = getArguments();
            if (args == null) {
                return;
            } else if (args.containsKey(KEY_URI)) {
                mUri = args.getString(KEY_URI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_explorer_fragment_audio, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAudioInfo();
        initView(view);

        // Loaded before prepareMedia so that initEvent can seek to it once preparation succeeds.
        mStartPosition = StaticStorageUtil.getMediaPosition(mUri);

        prepareMedia();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing here also clears the button's selected state, so returning to the fragment shows
        // it as stopped.
        pausePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribing keeps a preparation result that arrives after destruction from reaching
        // the subscriber below, which would touch views.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        if (mPlayer != null) {
            // Holds the same lock that preparation holds, so stop and release never run in the
            // middle of setDataSource or prepare.
            synchronized (mPlayer) {
                mPlayer.stop();
                mPlayer.release();
            }
        }
    }

    private void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTimeCurrent = (TextView) view.findViewById(R.id.tv_time_current);
        mTvTimeTotal = (TextView) view.findViewById(R.id.tv_time_total);
        mSeekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        mBtnControl = view.findViewById(R.id.btn_control);
    }

    /**
     * With an empty URI, no player is made and only the unsupported text is shown; otherwise the
     * listeners are attached before preparation starts.
     */
    private void prepareMedia() {
        if (!TextUtils.isEmpty(mUri)) {
            mPlayer = new NdMediaPlayer();
            mPlayer.setLooping(false);
            mPlayer.setOnPositionChangeListener(new Handler(),
                    new NdMediaPlayer.OnPositionChangeListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onPositionChange(int position) {
                            // The raw millisecond position is stored first; only afterwards is it
                            // cut to seconds, for example 65300 ms becomes 65 and shows as
                            // "01:05".
                            StaticStorageUtil.putMediaPosition(mUri, position);

                            position = position / 1000;
                            setAudioTime(mTvTimeCurrent, position);
                            int progress = mSeekBar.getProgress();
                            // setProgress is skipped when the bar already shows this second; when
                            // it does run, onProgressChanged updates the label as well.
                            if (progress != position) {
                                mSeekBar.setProgress(position);
                            }
                        }
                    });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion, the button is reset to not playing; the player keeps its
                    // finished position.
                    pausePlay();
                }
            });

            // The prepare work runs under the schedulers that RxJavaUtils supplies. A result goes
            // to initEvent, and an error goes to initUnsupported.
            mSubscription = prepareObservable()
                    .compose(RxJavaUtils.<Pair<Integer, String>>applyDefaultSchedulers())
                    .subscribe(new Subscriber<Pair<Integer, String>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached when setDataSource or prepare throws an IOException.
                            initUnsupported();
                        }

                        @Override
                        public void onNext(Pair<Integer, String> pair) {
                            // pair.first is already in seconds and pair.second is the display name
                            // resolved from the URI.
                            mDuration = pair.first;
                            mFileName = pair.second;

                            initEvent();
                        }
                    });
        } else {
            initUnsupported();
        }
    }

    private Observable<Pair<Integer, String>> prepareObservable() {
        final Context appCtx = getContext().getApplicationContext();
        return Observable.create(new Observable.OnSubscribe<Pair<Integer, String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Pair<Integer, String>> subscriber) {
                // Locking on the player keeps onDestroy from releasing it during setDataSource and
                // prepare; an already unsubscribed subscriber skips the work.
                synchronized (mPlayer) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    try {
                        Uri uri = Uri.parse(mUri);
                        mPlayer.setDataSource(appCtx, Uri.parse(mUri));
                        mPlayer.prepare();

                        // Whole seconds, truncated, so 185900 ms gives 185.
                        int duration = mPlayer.getDuration() / 1000;
                        String fileName = IMFileUtils.getFileName(appCtx, uri);
                        subscriber.onNext(Pair.create(duration, fileName));
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }

                subscriber.onCompleted();
            }
        });
    }

    private void setPlaying(boolean isPlaying) {
        if (mBtnControl != null) {
            mBtnControl.setSelected(isPlaying);
        }
    }

    /**
     * Counts as playing only when the button is selected and the player is actually playing; if
     * the two disagree, a click starts playback.
     */
    private boolean isPlaying() {
        return mBtnControl != null && mBtnControl.isSelected() && mPlayer != null && mPlayer.isPlaying();
    }

    private void pausePlay() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        // The button is cleared even when the player was not playing or does not exist.
        setPlaying(false);
    }

    private void startPlay() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
        setPlaying(true);
    }

    private void initEvent() {
        // The controls are wired only when a file name was found; with an empty name, the title
        // and controls stay untouched.
        if (!TextUtils.isEmpty(mUri)
                && !TextUtils.isEmpty(mFileName)) {
            mTvTitle.setText(mFileName);
            setAudioTime(mTvTimeTotal, mDuration);

            mBtnControl.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    if (isPlaying()) {
                        pausePlay();
                    } else {
                        startPlay();
                    }
                }
            });

            // The bar runs from 0 to the duration in seconds, one step per second.
            mSeekBar.setMax(mDuration);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The current-time label follows the bar for both user drags and the
                    // setProgress calls made by the position listener.
                    setAudioTime(mTvTimeCurrent, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeks only when the bar's second differs from the player's, converting back
                    // to milliseconds: progress 30 becomes seekTo(30000).
                    int position = mPlayer.getCurrentPosition() / 1000;
                    int progress = seekBar.getProgress();
                    if (position != progress) {
                        setAudioTime(mTvTimeCurrent, progress);
                        mPlayer.seekTo(progress * 1000);
                    }
                }
            });

            int position = 0;
            // A saved position of 42500 ms seeks the player to 42500 and sets the bar to 42; -1 or
            // 0 starts from 0.
            if (mStartPosition > 0) {
                position = mStartPosition;
            }
            mPlayer.seekTo(position);
            mSeekBar.setProgress(position / 1000);
        }
    }

    private void initUnsupported() {
        mTvTitle.setText(R.string.file_explorer_file_ext_error);
    }

    private void setAudioTime(TextView textView, int time) {
        // time is in seconds: 125 gives "02:05". Minutes are not wrapped into hours, so 3600 gives
        // "60:00".
        int minute = time / 60;
        int second = time % 60;
        String value = String.format(Locale.ENGLISH, FORMAT, minute, second);
        textView.setText(value);
    }
}
