/*
 * Bridges callers to the core service's ICoreLayerOperator binder. Once Android reports the
 * service connected, actions passed to enqueue run on a shared executor with the operator
 * attached. Actions enqueued before that wait in a queue. connectService stores the operator, sets
 * the connected flag, and starts a task on the core executor that takes queued actions one at a
 * time and runs them in arrival order. On disconnect the flag and operator are cleared, the
 * draining task is cancelled by interrupt, and binding is requested again. Actions still queued
 * stay for the next connection unless clearDelayedActions empties the queue.
 */
package com.nd.sdp.im.imcore.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.core.CoreService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.transport.executor.ImThreadPool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 核心服务连接
 */

public class CoreServiceConnection implements ServiceConnection, IMCoreOperatorProxy {

    /**
     * The binder-side operator handed to each action before it runs; it is null until
     * connectService and again after disconnectService.
     */
    private ICoreLayerOperator coreLayerOperator;
    private boolean connected = false;
    private Context context;

    // delay actions
    private BlockingQueue<BaseCoreAction> delayedActions = new LinkedBlockingQueue<>();
    /**
     * Handle to the queue-draining task; cancelling it with interruption is what ends the blocking
     * take() in doActionsDelayedTask.
     */
    private Future<?> delayedTask;

    // async actions
    private ExecutorService executor = ImThreadPool.getInstance().getExecutor();
    /**
     * The draining task holds a thread of this executor for as long as it runs, because take()
     * blocks while the queue is empty.
     */
    private ExecutorService coreExecutor = ImThreadPool.getInstance().newExecutor("core");

    public CoreServiceConnection(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }

        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        IMLogger.i("CoreServiceConnection", "onCoreServiceConnected");
        // Converts the raw binder to the AIDL interface before handing it on.
        connectService(ICoreLayerOperator.Stub.asInterface(service));
    }

    public void connectService(ICoreLayerOperator coreLayerOperator) {
        this.coreLayerOperator = coreLayerOperator;
        connected = true;

        // Each connection starts a new draining task tied to the operator just received, so
        // actions queued while disconnected now run in FIFO order.
        delayedTask = coreExecutor.submit(new doActionsDelayedTask(delayedActions, this.coreLayerOperator));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        IMLogger.i("CoreServiceConnection", "onCoreServiceDisconnected");
        // Clearing state first means enqueue calls made from now on go to the queue instead of to
        // the lost operator.
        disconnectService();
        // Asks for a new binding with this same connection, so onServiceConnected can fire again
        // and restart draining.
        CoreService.bind(this.context, this);
    }

    public void disconnectService() {
        connected = false;
        coreLayerOperator = null;
        if (delayedTask != null) {
            // cancel(true) interrupts the thread blocked in take(), which ends the drain loop
            // through its InterruptedException handler.
            delayedTask.cancel(true);
            delayedTask = null;
        }
    }

    @Override
    public void enqueue(BaseCoreAction action) {
        // The field is read once, so the null check and the hand-off use the same operator even if
        // disconnectService clears the field in between.
        ICoreLayerOperator operator = coreLayerOperator;
        if (connected && operator != null) {
            action.setCoreLayerOperator(operator);
            executor.execute(action);
        } else {
            // The queue is unbounded, so actions are kept, not dropped, until the next
            // connectService drains them.
            delayedActions.add(action);
        }
    }

    @Override
    public void execute(BaseCoreAction action) {
        // Runs on the caller's thread and, unlike enqueue, does nothing when disconnected: the
        // action is neither run nor queued.
        if (connected) {
            action.setCoreLayerOperator(coreLayerOperator);
            action.run();
        }
    }

    @Override
    public void clearDelayedActions() {
        // Discards only actions not yet taken by the draining task; one already taken still runs.
        delayedActions.clear();
    }

    @Override
    public ICoreLayerOperator getCoreLayerOperator() {
        return coreLayerOperator;
    }

    /**
     * Runs queued actions one after another with a fixed operator until interrupted; the
     * constructor rejects a null queue or operator.
     */
    protected static class doActionsDelayedTask implements Runnable {
        private BlockingQueue<BaseCoreAction> actionQueue;
        private ICoreLayerOperator coreLayerOperator;

        doActionsDelayedTask(
                BlockingQueue<BaseCoreAction> actionsDelayed,
                ICoreLayerOperator coreLayerOperator) {
            if (actionsDelayed == null) {
                throw new IllegalArgumentException("actionsDelayed == null");
            }

            if (coreLayerOperator == null) {
                throw new IllegalArgumentException("coreLayerOperator == null");
            }

            this.actionQueue = actionsDelayed;
            this.coreLayerOperator = coreLayerOperator;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void run() {
            try {
                // The flag check catches an interrupt that arrives while an action is running;
                // take() itself throws if interrupted while waiting.
                while (!Thread.currentThread().isInterrupted()) {
                    BaseCoreAction action = actionQueue.take();
                    action.setCoreLayerOperator(coreLayerOperator);
                    action.run();
                }
            } catch (InterruptedException e) {
                // Interruption from disconnectService is the normal way this loop ends.
                e.printStackTrace();
            }
        }
    }
}
