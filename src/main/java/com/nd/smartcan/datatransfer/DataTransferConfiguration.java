/*
 * Holds the settings for the data transfer module in an immutable object made through the nested
 * Builder. The caller sets a downloader, an uploader, an executor, thread settings, a queue order
 * and a Handler. build() then fills any field that is still null with defaults from
 * DefaultConfigurationFactory and copies every builder field into the final fields. The fields are
 * package-private, so DataTransferEngine and DataTransferImpl read them directly. newBuilder()
 * goes the other way and seeds a Builder from an existing configuration. build() must run on the
 * main thread unless a Handler has been supplied.
 */
package com.nd.smartcan.datatransfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datatransfer.assist.QueueProcessingType;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;
import com.nd.smartcan.datatransfer.utils.L;

import java.util.concurrent.Executor;

/**
 * 数据传输配置建造类
 */
public final class DataTransferConfiguration {

    final Context context;
    final IFileDownloader mIFileDownloader;
    final IFileUpLoader mIFileUpLoader;
    final Executor mTaskExecutor;
    /**
     * True only when the executor came from taskExecutor(). DataTransferEngine.stop() shuts the
     * executor down only when this is false, which leaves a caller-supplied executor to its owner.
     */
    final boolean customExecutor;
    final int threadPoolSize;
    final int threadPriority;
    final QueueProcessingType tasksProcessingType;
    /**
     * Non-null once built: it was either set through handler() or created on the main thread
     * during build().
     */
    final Handler handler;
    private static final String ERROR_DOWN_HANDLER_WITH_NULL = "DataTransferConfiguration build() 必须在UI线程中执行，如果不是，需要在UI线程  new Handler() 配置进来 ";

    /**
     * Only Builder.build() calls this, after initEmptyFieldsWithDefaultValues(), so every null
     * executor, downloader, uploader or handler has already been replaced with a default.
     */
    private DataTransferConfiguration(final Builder builder) {
        mIFileDownloader = builder.mIFileDownloader;
        mIFileUpLoader = builder.mIFileUpLoader;
        mTaskExecutor = builder.mTaskExecutor;
        customExecutor = builder.customExecutor;
        tasksProcessingType = builder.tasksProcessingType;
        threadPoolSize = builder.threadPoolSize;
        threadPriority = builder.threadPriority;
        this.context = builder.context;
        this.handler = builder.handler;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * The returned builder starts with this configuration's values, including the executor already
     * built. Pool size, priority and order set on it therefore only take effect if
     * taskExecutor(null) clears that executor first. Otherwise build() keeps the old executor, and
     * those setters only log the overlap warning.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        public static final int DEFAULT_THREAD_POOL_SIZE = 3;
        /**
         * Evaluates to 3, since Thread.NORM_PRIORITY is 5.
         */
        public static final int DEFAULT_THREAD_PRIORITY = Thread.NORM_PRIORITY - 2;
        public static final QueueProcessingType DEFAULT_TASK_PROCESSING_TYPE = QueueProcessingType.FIFO;
        private Context context;
        private IFileDownloader mIFileDownloader;
        private IFileUpLoader mIFileUpLoader;
        private Executor mTaskExecutor;
        private boolean customExecutor = false;

        private int threadPoolSize = DEFAULT_THREAD_POOL_SIZE;
        private int threadPriority = DEFAULT_THREAD_PRIORITY;
        private QueueProcessingType tasksProcessingType = DEFAULT_TASK_PROCESSING_TYPE;
        private Handler handler;
        private static final String WARNING_OVERLAP_EXECUTOR = "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls " + "can overlap taskExecutor() " + " calls.";

        public Builder(Context context) {
            // Keeps the application context rather than the one passed in, so the configuration
            // does not hold an Activity or another short-lived context. A null argument throws
            // NullPointerException here.
            this.context = context.getApplicationContext();
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        Builder(DataTransferConfiguration dataTransferConfiguration) {
            this.context = dataTransferConfiguration.context;
            this.mIFileDownloader = dataTransferConfiguration.mIFileDownloader;
            this.mIFileUpLoader = dataTransferConfiguration.mIFileUpLoader;
            this.mTaskExecutor = dataTransferConfiguration.mTaskExecutor;
            this.customExecutor = dataTransferConfiguration.customExecutor;
            this.handler = dataTransferConfiguration.handler;
            this.tasksProcessingType = dataTransferConfiguration.tasksProcessingType;
            this.threadPoolSize = dataTransferConfiguration.threadPoolSize;
            this.threadPriority = dataTransferConfiguration.threadPriority;
        }

        public Builder handler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder fileDownloader(IFileDownloader downloader) {
            this.mIFileDownloader = downloader;
            return this;
        }

        public Builder fileUpLoader(IFileUpLoader upLoader) {
            this.mIFileUpLoader = upLoader;
            return this;
        }

        public Builder taskExecutor(Executor executor) {
            this.mTaskExecutor = executor;
            // Passing null clears both the executor and the flag, so build() falls back to a
            // default executor made from the pool settings.
            this.customExecutor = executor != null;
            return this;
        }

        /**
         * Stored without a range check and used only when build() has to create the default
         * executor.
         */
        public Builder threadPoolSize(int threadPoolSize) {
            if (this.mTaskExecutor != null) {
                L.w(WARNING_OVERLAP_EXECUTOR);
            }

            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public Builder threadPriority(int threadPriority) {
            if (this.mTaskExecutor != null) {
                L.w(WARNING_OVERLAP_EXECUTOR);
            }

            // Clamps the value into Thread's 1..10 priority range. For example, 0 becomes 1 and 12
            // becomes 10, so the value passed on to executor creation is always in range.
            if (threadPriority < Thread.MIN_PRIORITY) {
                this.threadPriority = Thread.MIN_PRIORITY;
            } else if (threadPriority > Thread.MAX_PRIORITY) {
                this.threadPriority = Thread.MAX_PRIORITY;
            } else {
                this.threadPriority = threadPriority;
            }

            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType tasksProcessingType) {
            if (this.mTaskExecutor != null) {
                L.w(WARNING_OVERLAP_EXECUTOR);
            }
            this.tasksProcessingType = tasksProcessingType;
            return this;
        }

        /**
         * Fills in defaults and creates the configuration. It throws IllegalArgumentException when
         * no Handler was set and the call is not on the main thread.
         */
        public DataTransferConfiguration build() {
            initEmptyFieldsWithDefaultValues();
            return new DataTransferConfiguration(this);
        }

        private void initEmptyFieldsWithDefaultValues() {
            // customExecutor is set by taskExecutor(). A builder from newBuilder() keeps the flag
            // of the configuration it copies, so an executor created here is still shut down.
            if (mTaskExecutor == null) {
                // Built from the current threadPoolSize, threadPriority and tasksProcessingType.
                // This is why those setters warn once an executor is already present: their values
                // would not be used.
                mTaskExecutor = DefaultConfigurationFactory.createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
                customExecutor = false;
            }

            if (mIFileDownloader == null) {
                mIFileDownloader = DefaultConfigurationFactory.createIFileDownloader(context);
            }

            if (mIFileUpLoader == null) {
                mIFileUpLoader = DefaultConfigurationFactory.createIFileUpLoader(context);
            }

            // Looper.myLooper() returns null on a thread without a looper, so that case also fails
            // here.
            if (this.handler == null && Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalArgumentException(DataTransferConfiguration.ERROR_DOWN_HANDLER_WITH_NULL);
            }
            if (this.handler == null && Looper.myLooper() == Looper.getMainLooper()) {
                // The no-argument Handler binds to the current thread's looper, which this
                // condition has just shown to be the main looper.
                this.handler = new Handler();
            }

        }
    }
}
