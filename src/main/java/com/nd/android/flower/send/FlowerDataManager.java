package com.nd.android.flower.send;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendRequest;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendResult;
import com.nd.android.backpacksystem.sdk.contants.GlobalSetting;
import com.nd.android.backpacksystem.sdk.util.ConstDefine;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The flower data of the signed-in user: sending flowers through the backpack's flower service
 * (in the background, the answer on the main thread) and the user's own flower amount, kept on
 * the device.
 */
public class FlowerDataManager {

    private static final String PREFS = "flower_data";
    private static final String KEY_AMOUNT = "flower_amount_";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected FlowerDataManager() {
    }

    /** The executor that flower requests run on. */
    public static Executor getExecutor() {
        return EXECUTOR;
    }

    /** The user's flower amount kept on the device; -1 when not known. */
    public static int getCachedFlowerAmount(Context context) {
        return prefs(context).getInt(KEY_AMOUNT + GlobalSetting.getCurrentUserUid(), -1);
    }

    /** Keeps the user's flower amount on the device. */
    public static void saveFlowerAmount(Context context, int amount) {
        prefs(context).edit().putInt(KEY_AMOUNT + GlobalSetting.getCurrentUserUid(), amount).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Sends flowers to the user uid (the flower item type as the backpack names it), with the
     * addition (the business data of the send, may be null); the callback gets the result or the
     * error on the main thread.
     */
    public static void sendFlower(final Context context, final long uid, final int amount, final String addition,
                                  final FlowerCallback callback) {
        final Context app = context.getApplicationContext();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                FlowerResult result = null;
                DaoException error = null;
                try {
                    int itemType = ConstDefine.getFlowerItemType(app);
                    FlowerSendResult sent = BackpackManager.getInstance().getFlowerService()
                            .sendFlower2NoGami(new FlowerSendRequest(itemType, uid, amount, addition, null));
                    result = new FlowerResult();
                    result.status = sent.getStatus();
                    result.message = sent.getMessage();
                    result.isTargetBirthday = sent.isTargetBirthday();
                    result.birthdayState = sent.getBirthdayState();
                } catch (DaoException e) {
                    error = e;
                }
                final FlowerResult r = result;
                final DaoException ex = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(r, ex);
                    }
                });
            }
        });
    }

    /**
     * The result of a send: status -1 failed, 0 and 2 sent, 1 sent and redirected; the service's
     * message; whether it is the target's birthday and the birthday state.
     */
    public static class FlowerResult {
        public int status;
        public String message;
        public boolean isTargetBirthday;
        public int birthdayState;
    }

    /** Gets the result of a send, or the error (then the result is null). */
    public interface FlowerCallback {
        void onResult(FlowerResult result, DaoException e);
    }
}
