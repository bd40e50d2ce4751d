package com.nd.sdp.ele.android.reader;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The document reader: a plugin application whose plugins sit in the host's container. It opens
 * a {@link ContentProvider}, keeps the document loaded and the host's display
 * choices (cover, gray filter), and hands its events to the plugins
 * through the {@link NotificationService}.
 */
public class ReaderPlayer extends PluginApplication<ReaderPlayer> {

    private static final AtomicInteger sCount = new AtomicInteger();

    private final AppDelegate mDelegate;
    private final ReaderConfiguration mConfiguration;
    private final int mContainerId;
    private Document mDocument;
    private String mCoverUrl;
    private boolean mGrayFilterOpen;

    private ReaderPlayer(Builder builder) {
        super(builder.mAppDelegate.getContext(), builder.mAppDelegate.getFragmentManager(),
                "reader_player_" + sCount.incrementAndGet());
        mDelegate = builder.mAppDelegate;
        mConfiguration = builder.mConfiguration == null ? new ReaderConfiguration.Builder().build() : builder.mConfiguration;
        mContainerId = builder.mContainerId;
    }

    private NotificationService notifier() {
        return NotificationService.get(getAppId());
    }

    /** Starts the reader: its plugins are loaded into the container. */
    @Override
    public void start() {
        List<PluginEntry> entries = mConfiguration.loadPluginEntries(getContext());
        for (PluginEntry entry : entries) {
            entry.layout = mContainerId;
        }
        setPluginEntries(entries);
        super.start();
    }

    /** Loads the document from the provider and hands it to the plugins. */
    public void open(ContentProvider contentProvider) {
        mDocument = null;
        contentProvider.load(new OnDocLoadingListener() {
            @Override
            public void onDocLoadingStart() {
                notifier().onDocLoadingStart();
            }

            @Override
            public void onDocLoadingComplete(Document document) {
                mDocument = document;
                notifier().onDocLoadingComplete(document);
            }

            @Override
            public void onDocLoadingFailed(Exception e) {
                notifier().onDocLoadingFailed(e);
            }
        });
    }

    /** Whether the reader has started and can open a document (its host opens one once it is). */
    public boolean isReady() {
        return isRunning();
    }

    public Document getDocument() {
        return mDocument;
    }

    @Override
    public void stop() {
        super.stop();
        NotificationService.remove(getAppId());
    }

    /** Ends the reader the way its host says (by default: stop). */
    @Override
    public void finish() {
        mDelegate.finish(this);
    }

    @Override
    public boolean isFullScreen() {
        return mDelegate.isFullScreen();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        mDelegate.setFullScreen(fullScreen);
        super.setFullScreen(fullScreen);
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public boolean isGrayFilterOpen() {
        return mGrayFilterOpen;
    }

    public void setGrayFilterOpen(boolean grayFilterOpen) {
        mGrayFilterOpen = grayFilterOpen;
    }

    /** The page background the host chose; none here (the render's own). */
    public String getBackgroundColorStr() {
        return null;
    }

    /** Whether page changes go without animation; they animate here. */
    public boolean isCloseViewPagerAnim() {
        return false;
    }

    public static class Builder {
        private AppDelegate mAppDelegate;
        private ReaderConfiguration mConfiguration;
        private int mContainerId;
        private boolean mBottomViewPluginEnabled;

        public Builder setAppDelegate(AppDelegate appDelegate) {
            mAppDelegate = appDelegate;
            return this;
        }

        public Builder setConfiguration(ReaderConfiguration configuration) {
            mConfiguration = configuration;
            return this;
        }

        public Builder setContainerId(int containerId) {
            mContainerId = containerId;
            return this;
        }

        /** Whether the host wants the reader's bottom bar (page indicator); the plugin file names the plugins here. */
        public Builder enableBottomViewPlugin(boolean enable) {
            mBottomViewPluginEnabled = enable;
            return this;
        }

        public ReaderPlayer build() {
            return new ReaderPlayer(this);
        }
    }
}
