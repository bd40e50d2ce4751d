package com.nd.smartcan.frame.command;

import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs commands: {@link Command#execute()} on a background pool (or the command's executor, or
 * inline when it needs no task), the callback on the main thread.
 */
public final class CommandHandler {
    private static final String TAG = "CommandHandler";
    private static final AtomicInteger sCount = new AtomicInteger();
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "maf-command-" + sCount.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });
    private static volatile Handler sMainHandler;

    private CommandHandler() {
    }

    private static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (CommandHandler.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /**
     * Runs the command in the background and hands its result (or exception) to the callback on
     * the main thread; nothing is delivered when the command was canceled or the callback is null.
     */
    public static <T> void postCommand(final Command<T> command, final CommandCallback<T> callback) {
        if (command == null) {
            return;
        }
        Runnable work = new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    result = command.execute();
                } catch (Exception e) {
                    Logger.w(TAG, "command failed: " + e.getMessage());
                    error = e;
                }
                if (callback == null || isCanceled(command)) {
                    return;
                }
                final T finalResult = result;
                final Exception finalError = error;
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isCanceled(command)) {
                            return;
                        }
                        if (finalError == null) {
                            callback.onSuccess(finalResult);
                        } else {
                            callback.onFail(finalError);
                        }
                    }
                });
            }
        };
        if (!command.needTask()) {
            work.run();
            return;
        }
        Executor executor = command.getExecutor();
        (executor != null ? executor : sExecutor).execute(work);
    }

    private static boolean isCanceled(Command<?> command) {
        return command instanceof BaseCommand && ((BaseCommand<?>) command).isCanceled();
    }

    /**
     * Runs a data-retrieve command; it reports to its listener itself.
     */
    public static <T> void postCommand(RetrieveDataCommand<T> command, T listener,
                                       Map<String, Object> params, boolean isForceNet) {
        if (command != null) {
            command.retrieveData(listener, params, isForceNet);
        }
    }
}
