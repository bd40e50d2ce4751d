/*
 * Connects to the notify service and forwards BaseNotificationAction objects to its remote
 * ICoreLayerNotificationOperator. While connected, enqueue gives each action the operator and runs
 * it on the shared pool; while disconnected, actions wait in actionQueue. Each connect starts a
 * drain task on a dedicated executor that takes queued actions one at a time and runs them with
 * the operator captured at that connect. On disconnect the operator is cleared, and the service is
 * rebound unless the normal-shutdown flag is set.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.transport.executor.ImThreadPool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public class NotifyServiceConnection  implements ServiceConnection, ICoreLayerNotificationOperatorProxy{
    /**
     * connected and notificationOperator are changed together in synchronized methods, and enqueue
     * reads them under the same lock.
     */
    private boolean connected = false;
    private Context context;
    private ICoreLayerNotificationOperator notificationOperator;
    /**
     * Unbounded queue, so add in enqueue never blocks and never rejects an action.
     */
    private BlockingQueue<BaseNotificationAction> actionQueue = new LinkedBlockingQueue<>();
    private ExecutorService workExecutor =  ImThreadPool.getInstance().getExecutor();
    private ExecutorService notifyExecutor =  ImThreadPool.getInstance().newExecutor("notify_conn");
    private Future<?> drainFuture;


    public NotifyServiceConnection(Context appContext) {
        if(appContext == null) {
            throw new IllegalArgumentException("context == null");
        }
        this.context = appContext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        IMLogger.i("NotifyServiceConnection","onNotifyServiceConnected");
        ICoreLayerNotificationOperator operator = ICoreLayerNotificationOperator.Stub.asInterface(service);
        connectService(operator);
    }

    public synchronized void   connectService(ICoreLayerNotificationOperator operator){
        if (drainFuture != null) {
            // cancel(true) interrupts the earlier drain thread, making its blocked take() throw so
            // that task ends, and only the newest drain task keeps consuming.
            drainFuture.cancel(true);
        }
        this.notificationOperator = operator;
        this.connected = true;
        // Each connect stops the previous draining task and starts a new one that blocks on the
        // queue.
        drainFuture = notifyExecutor.submit(new doActionsDelayedTask(actionQueue, this.notificationOperator));

    }
    @Override
    public void onServiceDisconnected(ComponentName name) {
        IMLogger.i("NotifyServiceConnection","onNotifyServiceDisconnected");
        boolean disconnected = disconnectService();
        // A false result means the shutdown was not intentional, so the service is bound again
        // with this same connection.
        if(!disconnected){
            final Intent innerIntent = AppUtils.genNotifyServiceIntent(context);
            context.bindService(innerIntent, this,  Context.BIND_AUTO_CREATE);
        }
    }

    public synchronized boolean disconnectService(){
        this.connected = false;
        this.notificationOperator = null;
        // Returns the shared-pref normal-shutdown flag, not whether the disconnect worked; true
        // tells onServiceDisconnected not to rebind.
        return CoreSharePrefUtils.getInstance(context).isNormalShutdown();
    }

    @Override
    public synchronized void enqueue(BaseNotificationAction action) {
        if(connected) {
            action.setNotificationOperator(notificationOperator);
            workExecutor.execute(action);
        }else {
            actionQueue.add(action);
        }
    }

    @Override
    public void clearDelayedActions() {
        // Not synchronized; it removes only actions still waiting in the queue, not ones already
        // taken by the drain task or submitted to workExecutor.
        actionQueue.clear();
    }


    private static class doActionsDelayedTask implements Runnable{

        private ICoreLayerNotificationOperator notificationOperator;
        private BlockingQueue<BaseNotificationAction> actionQueue;

        /**
         * Both arguments must be non-null; because connectService builds this task, a null
         * operator makes connectService throw IllegalArgumentException after connected is already
         * true.
         */
        doActionsDelayedTask( BlockingQueue<BaseNotificationAction> actionsDelayed,ICoreLayerNotificationOperator operator){
            if(actionsDelayed == null)
                throw new IllegalArgumentException("actionsDelayed == null");
            if(operator == null)
                throw new IllegalArgumentException("notificationOperator == null");
            this.actionQueue = actionsDelayed;
            this.notificationOperator = operator;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void run() {
            try{
                // disconnectService does not cancel this task, so it keeps waiting on the queue
                // with the operator it was built with until the next connect interrupts it.
                while (!Thread.currentThread().isInterrupted()){
                    BaseNotificationAction action = actionQueue.take();
                    action.setNotificationOperator(notificationOperator);
                    // Actions taken here run one after another on the drain thread, in queue
                    // order.
                    action.run();
                }
            }catch (InterruptedException ex){
                ex.printStackTrace();
            }
        }
    }
}
