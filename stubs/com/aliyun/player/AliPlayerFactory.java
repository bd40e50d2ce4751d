package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Aliyun player SDK's factory (the SDK is not served on Maven Central; it
 * decodes and renders natively). Its player renders nothing: preparing opens the address (http)
 * and reads the stream's first bytes; when the address answers, the player is prepared and, with
 * auto play, starts (the listeners hear it on the main thread); otherwise it reports an error.
 */
public final class AliPlayerFactory {

    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    private static final class StandInPlayer implements AliPlayer {

        private final Handler main = new Handler(Looper.getMainLooper());
        private PlayerConfig config = new PlayerConfig();
        private UrlSource source;
        private boolean autoPlay;
        private volatile int state = idle;
        private OnPreparedListener onPrepared;
        private OnRenderingStartListener onRenderingStart;
        private OnInfoListener onInfo;
        private OnErrorListener onError;
        private OnStateChangedListener onStateChanged;
        private OnCompletionListener onCompletion;

        @Override
        public void setOnPreparedListener(OnPreparedListener l) {
            onPrepared = l;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener l) {
            onRenderingStart = l;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        }

        @Override
        public void setOnInfoListener(OnInfoListener l) {
            onInfo = l;
        }

        @Override
        public void setOnErrorListener(OnErrorListener l) {
            onError = l;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener l) {
            onCompletion = l;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener l) {
            onStateChanged = l;
        }

        @Override
        public void setOnSeiDataListener(OnSeiDataListener l) {
        }

        @Override
        public void setScaleMode(ScaleMode mode) {
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            this.config = config;
        }

        @Override
        public void enableHardwareDecoder(boolean enable) {
        }

        @Override
        public void setDataSource(UrlSource source) {
            this.source = source;
            setState(initalized);
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void prepare() {
            final String uri = source == null ? null : source.getUri();
            new Thread(() -> {
                String failure = open(uri);
                main.post(() -> {
                    if (failure != null) {
                        setState(error);
                        if (onError != null) {
                            onError.onError(new ErrorInfo(failure));
                        }
                        return;
                    }
                    setState(prepared);
                    if (onPrepared != null) {
                        onPrepared.onPrepared();
                    }
                    if (autoPlay) {
                        start();
                    }
                });
            }, "aliplayer-stand-in").start();
        }

        /** Reads the first bytes of the stream; the failure, or null. */
        private String open(String uri) {
            if (uri == null) {
                return "no data source";
            }
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
                c.setConnectTimeout(config.mNetworkTimeout > 0 ? config.mNetworkTimeout : 15000);
                c.setReadTimeout(config.mNetworkTimeout > 0 ? config.mNetworkTimeout : 15000);
                if (c.getResponseCode() != 200) {
                    return "stream answered " + c.getResponseCode();
                }
                try (InputStream in = c.getInputStream()) {
                    return in.read(new byte[1024]) < 0 ? "empty stream" : null;
                }
            } catch (Exception e) {
                return String.valueOf(e.getMessage());
            }
        }

        @Override
        public void start() {
            if (state == prepared || state == paused) {
                setState(started);
                if (onRenderingStart != null) {
                    onRenderingStart.onRenderingStart();
                }
            }
        }

        @Override
        public void pause() {
            if (state == started) {
                setState(paused);
            }
        }

        @Override
        public void stop() {
            if (state != idle) {
                setState(stopped);
            }
        }

        @Override
        public void reset() {
            state = idle;
        }

        @Override
        public void release() {
            state = idle;
        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public void seekTo(final long position) {
            // the player reports the position it moved to
            main.post(() -> {
                if (onInfo != null) {
                    onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
                }
            });
        }

        @Override
        public void setSpeed(float speed) {
        }

        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
        }

        @Override
        public void redraw() {
        }

        private void setState(int s) {
            state = s;
            if (onStateChanged != null) {
                onStateChanged.onStateChanged(s);
            }
            if (s == completion && onCompletion != null) {
                onCompletion.onCompletion();
            }
        }
    }
}
