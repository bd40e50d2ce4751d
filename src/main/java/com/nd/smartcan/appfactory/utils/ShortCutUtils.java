/*
 * Creates, removes and detects home-screen shortcuts. The installShortCut overloads all lead to
 * the seven-argument version, which checks the inputs and scales the bitmap. On Android 8.0 and
 * later it delegates to addShortCutAndroidO, which asks ShortcutManager to pin a shortcut and uses
 * DefaultReceiver as the result callback. On earlier versions it sends the launcher's
 * INSTALL_SHORTCUT broadcast instead. isShortCutExist queries the launcher's favorites content
 * provider by title; the provider URI is resolved by a chain of lookups (permission owner, current
 * launcher, hard-coded launcher names). It is then cached in the static AUTHORITY field for all
 * later calls.
 */
package com.nd.smartcan.appfactory.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public final class ShortCutUtils {

    /**
     * Action set on the execute intent by the legacy install path when isSetAction is true.
     */
    private static final String SHORTCUT_BIND_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * Holds the full favorites content URI, not just an authority; isShortCutExist fills it lazily
     * on first use and reuses it afterwards.
     */
    private static String AUTHORITY = null;
    /**
     * Broadcast action the launcher listens for to add a shortcut on pre-8.0 systems.
     */
    private static final String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    /**
     * Broadcast action sent by removeShortcut.
     */
    private static final String ACTION_REMOVE_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";
    private static String TAG = ShortCutUtils.class.getSimpleName();

    /**
     * Category added to every execute intent on the legacy install path.
     */
    private static final String SHORTCUT_BIND_CATEGORY = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * Shortcut id used on the Android 8.0+ path when the caller gives none, so all such shortcuts
     * share one id.
     */
    private static final String APF_SHORTCUT_ID = "com.nd.smartcan.appfactory.INSTALL_SHORTCUT";

    public ShortCutUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 创建快捷方式
     *
     * @param context 上下文
     * @param name 快捷方式名称
     * @param iconBitmap 快捷方式图标，当为空时使用默认图标
     * @param executeIntent 该快捷方式的执行动作
     */
    public static void installShortCut(final Context context, final String name, final Bitmap iconBitmap, final Intent executeIntent){
        // Passes resource id 0, so when iconBitmap is null the icon comes from resource 0.
        installShortCut(context, name, iconBitmap, 0, executeIntent);
    }

    /**
     * 创建快捷方式
     *
     * @param context 上下文
     * @param name 快捷方式名称
     * @param resId 快捷方式图标
     * @param executeIntent 该快捷方式的执行动作
     */
    public static void installShortCut(final Context context, final String name, final int resId, final Intent executeIntent) {
        // Passes a null bitmap, so the icon always comes from resId.
        installShortCut(context, name, null, resId, executeIntent);
    }

    /**
     * 创建快捷方式
     *
     * @param context 上下文
     * @param name 快捷方式名称
     * @param iconBitmap 快捷方式图标，当为空时使用默认图标
     * @param iconResId  快捷方式图标id，当Bitmap为空时，使用该字段
     * @param executeIntent 该快捷方式的执行动作
     */
    public static void installShortCut(final Context context, String name, Bitmap iconBitmap, int iconResId,final Intent executeIntent){
        // Leaves the execute intent's action untouched.
        installShortCut(context, name, iconBitmap, iconResId, executeIntent,false);
    }

    /**
     * 创建快捷方式
     *
     * @param context 上下文
     * @param name 快捷方式名称
     * @param iconBitmap 快捷方式图标，当为空时使用默认图标
     * @param iconResId  快捷方式图标id，当Bitmap为空时，使用该字段
     * @param executeIntent 该快捷方式的执行动作
     * @param isSetAction 是否在intent里面设置action的值为"com.android.launcher.action.INSTALL_SHORTCUT"
     */
    public static void installShortCut(final Context context, String name, Bitmap iconBitmap, int iconResId, final Intent executeIntent, boolean isSetAction){
        // A null shortcut id makes the Android 8.0+ path fall back to APF_SHORTCUT_ID.
        installShortCut(context, name, iconBitmap, iconResId, executeIntent,isSetAction,null);
    }


    /**
     * 创建快捷方式
     *
     * @param context 上下文
     * @param name 快捷方式名称
     * @param iconBitmap 快捷方式图标，当为空时使用默认图标
     * @param iconResId  快捷方式图标id，当Bitmap为空时，使用该字段
     * @param executeIntent 该快捷方式的执行动作
     * @param isSetAction 是否在intent里面设置action的值为"com.android.launcher.action.INSTALL_SHORTCUT"
     * @param shortcutId  创建快捷方式的唯一ID
     */
    public static void installShortCut(final Context context, String name, Bitmap iconBitmap, int iconResId, final Intent executeIntent, boolean isSetAction, String shortcutId){
        // Each invalid argument only logs and returns, so callers get no signal that nothing was
        // created.
        if(context == null){
            Logger.i(TAG, "installShortCut: context param is null");
            return;
        }

        if(TextUtils.isEmpty(name)){
            Logger.i(TAG, "installShortCut: name param is null");
            return;
        }

        if(executeIntent == null){
            Logger.i(TAG, "installShortCut: intent param is null");
            return;
        }

        if(iconBitmap != null){
            // Scales to a fixed 142x142 with filtering, so a non-square bitmap is stretched rather
            // than cropped.
            iconBitmap = Bitmap.createScaledBitmap(iconBitmap, 142, 142, true);
        }

        // VERSION_CODES.O is API 26; from this level on, the legacy broadcast below is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android sdk 版本号大于等于8.0时使用新的创建快捷方式的方法
            Logger.i(TAG, "installShortCut: android version is 8.0 or later");
            addShortCutAndroidO(context, name, iconBitmap, iconResId, executeIntent, isSetAction, shortcutId);
        } else {
            // 创建快捷方式的Intent
            Intent shortcutIntent = new Intent(ACTION_ADD_SHORTCUT);

            // 设置快捷方式的名称
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);

            // 不允许重复创建
            shortcutIntent.putExtra("duplicate", false);

            // 设置快捷方式的图标
            if (iconBitmap != null) {
                // A bitmap takes priority; the resource id is consulted only when no bitmap was
                // given.
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);
            } else {
                try {
                    // fromContext looks up the resource name; if the id cannot be resolved, the
                    // catch below abandons the install and sends no broadcast.
                    Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, iconResId);
                    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                } catch (Resources.NotFoundException e) {
                    Logger.w(TAG, "installShortCut: 当前resID不可用:" + e.getMessage());
                    return;
                }
            }

            // The caller's Intent object itself is changed here and in the two steps below, so
            // reusing it afterwards carries this action, category and flags.
            if(isSetAction){
                executeIntent.setAction(SHORTCUT_BIND_ACTION);
            }

            executeIntent.addCategory(SHORTCUT_BIND_CATEGORY);
            // NEW_TASK lets the launcher start the activity from outside any task of this app, and
            // EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
            executeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, executeIntent);
            // A one-way broadcast: the method cannot tell whether the launcher accepted it, and
            // isShortCutExist is the only way to check.
            context.sendBroadcast(shortcutIntent);
        }
    }

    /**
     * Keeps the intent's action and uses the default shortcut id.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void addShortCutAndroidO(final Context context, String name, Bitmap iconBitmap, int iconResId, final Intent executeIntent){
        addShortCutAndroidO(context, name, iconBitmap, iconResId, executeIntent, false, null);
    }

    /**
     * 创建Android 8.0以上系统快捷方式
     *
     * @param context 上下文
     * @param name 快捷方式名称
     * @param iconBitmap 快捷方式图标，当为空时使用默认图标
     * @param iconResId  快捷方式图标id，当Bitmap为空时，使用该字段
     * @param executeIntent 该快捷方式的执行动作
     * @param isSetAction 是否在intent里面设置action的值为"android.intent.action.VIEW"
     * @param shortcutId  创建快捷方式的唯一ID
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void addShortCutAndroidO(final Context context, String name, Bitmap iconBitmap, int iconResId, final Intent executeIntent, boolean isSetAction, String shortcutId){
        // Same checks as installShortCut, repeated because this method is public and can be called
        // directly.
        if(context == null){
            Logger.i(TAG, "installShortCut: context param is null");
            return;
        }

        if(TextUtils.isEmpty(name)){
            Logger.i(TAG, "installShortCut: name param is null");
            return;
        }

        if(executeIntent == null){
            Logger.i(TAG, "installShortCut: intent param is null");
            return;
        }

        // getSystemService may return null, so the result is checked before use.
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);

        if(shortcutManager == null){
            Logger.i(TAG, "installShortCut: shortcutManager param is null");
            return;
        }

        // If the launcher cannot pin shortcuts, the method only logs and creates nothing.
        if(shortcutManager.isRequestPinShortcutSupported()){
            Icon icon;
            // Unlike the legacy path, the resource icon is used without catching a
            // missing-resource error.
            if (iconBitmap == null) {
                icon = Icon.createWithResource(context, iconResId);
            }else{
                icon = Icon.createWithBitmap(iconBitmap);
            }

            if(isSetAction){
                // This path sets ACTION_VIEW, whereas the legacy path sets the INSTALL_SHORTCUT
                // action for the same flag.
                executeIntent.setAction(Intent.ACTION_VIEW);
            }

            // An empty id also falls back to the shared default id.
            if(TextUtils.isEmpty(shortcutId)){
                shortcutId = APF_SHORTCUT_ID;
            }

            // 创建快捷方式
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, shortcutId)
                    .setIcon(icon)
                    .setShortLabel(name)
                    .setIntent(executeIntent)
                    .build();

            // 接收快捷方式创建结果的广播
            Intent callbackIntent = new Intent(context, DefaultReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses and updates one
            // PendingIntent aimed at DefaultReceiver.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, callbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The system fires the IntentSender only after the user pins the shortcut, so
            // DefaultReceiver reports success and never a refusal.
            shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent.getIntentSender());
        }else{
            Logger.i(TAG, "addShortCutAndroidO: the creating of shortcut is not support in this device");
        }
    }

    /**
     * 移除快捷方式
     *
     * @param context 上下文
     * @param intent 需要移除的快捷方式的动作
     * @param name 快捷方式名称
     */
    public static void removeShortcut(final Context context, final Intent intent, final String name) {

        // Invalid arguments only log; no broadcast is sent.
        if(context == null){
            Logger.i(TAG, "removeShortcut: context param is null");
            return;
        }

        if(intent == null){
            Logger.i(TAG, "removeShortcut: intent param is null");
            return;
        }

        if(TextUtils.isEmpty(name)){
            Logger.i(TAG, "removeShortcut: name param is null");
            return;
        }

        // Carries the same name and intent extras as the legacy install, so the launcher receives
        // what it needs to identify the shortcut.
        Intent shortcut = new Intent(ACTION_REMOVE_SHORTCUT);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        context.sendBroadcast(shortcut);
    }

    /**
     * 判断应用的快捷方式是否已经安装
     */
    public static boolean isShortCutExist(final Context context, final String title) {
        boolean isInitShortcut = false;

        if (context == null) {
            Logger.w(TAG, "isShortCutExist: context param is null");
            return false;
        }

        if(TextUtils.isEmpty(title)){
            Logger.w(TAG, "isShortCutExist: title param is null");
            return false;
        }

        // The lookup runs once per process; after that, the cached URI is reused for every
        // context.
        if (TextUtils.isEmpty(AUTHORITY)) {
            AUTHORITY = getAuthorityFromPermission(context);
            if (TextUtils.isEmpty(AUTHORITY)) {
                Logger.w(TAG, "could not get the Authority");
                return false;
            }
        }

        ContentResolver cr = context.getContentResolver();
        Uri CONTENT_URI = Uri.parse(AUTHORITY);
        // Only the number of rows is used; the projection columns are never read.
        Cursor cursor = cr.query(CONTENT_URI, new String[] {
                "title", "iconResource"
        }, "title=?", new String[] {
                title
        }, null);

        // Any row with an exactly matching title counts as installed; a null cursor means false.
        if (cursor != null && cursor.getCount() > 0) {
            isInitShortcut = true;
        }
        if (cursor != null && !cursor.isClosed()) {
            // Closes the cursor through the database-monitor wrapper so the close is recorded.
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        return isInitShortcut;

    }

    public static String getAuthorityFromPermission(final Context context){
        if(context == null){
            Logger.w(TAG, "getAuthorityFromPermission: context param is null");
            return "";
        }
        Logger.i(TAG, "try to get default authority");
        // Lookup order: the provider guarded by the stock launcher permission, then the current
        // launcher's own permission, then a hard-coded launcher authority.
        String AUTHORITY = getAuthorityFromPermissionDefault(context);

        if (AUTHORITY == null || AUTHORITY.trim().equals("")) {
            Logger.i(TAG, "try to get third authority");
            String packageName = getCurrentLauncherPackageName(context);
            // For a launcher package "com.foo.launcher" this gives
            // "com.foo.launcher.permission.READ_SETTINGS"; an empty package gives just
            // ".permission.READ_SETTINGS".
            packageName += ".permission.READ_SETTINGS";
            AUTHORITY = getThirdAuthorityFromPermission(context, packageName);
        }

        if (TextUtils.isEmpty(AUTHORITY)) {
            Logger.i(TAG, "use universal authority");
            // KITKAT is API 19; from there on, the fallback authority name uses launcher3.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                AUTHORITY = "com.android.launcher2.settings";
            } else {
                // in 4.4, authority changed to com.android.launcher3
                AUTHORITY = "com.android.launcher3.settings";
            }
        }
        // Wraps the authority into the favorites table URI, so this method never returns an empty
        // string once the context is non-null.
        AUTHORITY = "content://" + AUTHORITY + "/favorites?notify=true";

        return AUTHORITY;
    }

    public static String getCurrentLauncherPackageName(final Context context) {
        if(context == null){
            Logger.w(TAG, "getCurrentLauncherPackageName: context param is null");
            return "";
        }
        String authorities = "";
        // Resolves the activity that handles the HOME intent, i.e. the default launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        final ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);

        // An unresolved HOME intent yields an empty string.
        if (res == null || res.activityInfo == null) {
            return authorities;
        }

        // The "android" package answers when no default launcher is chosen (the system chooser),
        // so no launcher package can be named.
        if (res.activityInfo.packageName.equals("android")) {
            return authorities;
        } else {
            return res.activityInfo.packageName;
        }

    }

    public static String getAuthorityFromPermissionDefault(final Context context){
        if(context == null){
            Logger.w(TAG, "getAuthorityFromPermissionDefault: context param is null");
            return "";
        }
        // Uses the stock launcher's settings permission.
        return getThirdAuthorityFromPermission(context, "com.android.launcher.permission.READ_SETTINGS");
    }

    public static String getThirdAuthorityFromPermission(final Context context, final String permission) {
        if(context == null){
            Logger.w(TAG, "getThirdAuthorityFromPermission: context param is null");
            return "";
        }

        if(TextUtils.isEmpty(permission)){
            return "";
        }

        try{
            // Scans every installed package that declares content providers; the first match in
            // PackageManager's order wins.
            List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(
                    PackageManager.GET_PROVIDERS);
            if (packs == null) {
                return "";
            }
            for (PackageInfo pack : packs) {
                ProviderInfo[] providers = pack.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        // A provider matches if either its read permission or its write permission
                        // equals the requested one.
                        if (permission.equals(provider.readPermission)
                                || permission.equals(provider.writePermission)) {
                            // Matching providers whose authority lacks ".launcher.settings" are
                            // skipped, and the search continues.
                            if (TextUtils.isEmpty(provider.authority) || !provider.authority.contains(".launcher.settings")) {
                                continue;
                            }
                            return provider.authority;
                        }
                    }
                }
            }
        }catch(Exception e){
            // Any failure during the scan is logged, and the method returns an empty string.
            Logger.w(TAG, e.getMessage());
        }

        return "";
    }


    /** Android 8.0新建快捷方式的默认广播接收器 */
    public static class DefaultReceiver extends BroadcastReceiver {
        public DefaultReceiver() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs only when the system reports a successful pin; it just logs.
            Logger.i(TAG, "onReceive: Android O add shortcut success!");
        }
    }
}
