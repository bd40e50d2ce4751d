/*
 * Mirrors an Android R class whose static int fields start at 0 and are filled at run time by
 * looking each field's name up in the host app's resources. init runs only once, guarded by a
 * static flag: it takes the ResourceManager singleton for the given Context, fills the field
 * groups in turn, then drops the singleton so its Resources are not held afterwards. A field read
 * before init, or naming a resource the app lacks, holds 0.
 */
package com.nd.paysdk.r;

import android.content.Context;
import android.content.res.Resources;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Field;

public class Res {
    /**
     * Set before loading starts, so a second init call does nothing even if the first one threw
     * partway.
     */
    private static boolean initialized = false;

    public Res() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init(Context ctx) {
        if (!initialized) {
            initialized = true;
            // Only these nine groups are filled; attr and styleable are not passed, so their
            // fields keep their current values.
            ResourceManager
                    .getInstance(ctx)
                    .loadResourceIds(anim.class)
                    .loadResourceIds(color.class)
                    .loadResourceIds(dimen.class)
                    .loadResourceIds(drawable.class)
                    .loadResourceIds(id.class)
                    .loadResourceIds(layout.class)
                    .loadResourceIds(raw.class)
                    .loadResourceIds(string.class)
                    .loadResourceIds(style.class);
            // Clearing the singleton means a later getInstance builds a new manager from its own
            // Context.
            ResourceManager.reset();
        }

    }

    public static final class anim {
        public anim() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static final class attr {
        public attr() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static final class color {
        public color() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static final class dimen {
        public dimen() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static final class drawable {
        public drawable() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Filled by init with the drawable id of the same name; 0 until then or if no such
         * drawable exists.
         */
        public static int nd_pay_progress_large;
    }

    public static final class id {
        public id() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static int nd_pay_btn_webview_reload;
        public static int nd_pay_dialog_close;
        public static int nd_pay_dialog_loading;
        public static int nd_pay_dialog_title;
        public static int nd_pay_layout_webview_error;
        public static int nd_pay_tv_webview_error;
        public static int nd_pay_webview;
    }

    public static final class layout {
        public layout() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static int nd_pay_web_dialog;
    }

    public static final class raw {
        public raw() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class string {
        public string() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Each field name must equal a string resource name in the app; nd_pay_ok, for example, is
         * resolved as getIdentifier("nd_pay_ok", "string", packageName).
         */
        public static int nd_dialog_tip;
        public static int nd_error_adyen_layout_missing;
        public static int nd_error_adyen_not_compile_rx;
        public static int nd_error_adyen_request_unknown_err;
        public static int nd_error_channel_invalid;
        public static int nd_error_network_error;
        public static int nd_error_operation_complete;
        public static int nd_error_pay_params_invalid;
        public static int nd_error_sdk_init_failed;
        public static int nd_error_wx_activity_config_invalid;
        public static int nd_pay_cancel;
        public static int nd_pay_cancel_pay_tips;
        public static int nd_pay_charge_data_invalid;
        public static int nd_pay_network_disabled;
        public static int nd_pay_not_install_wx;
        public static int nd_pay_not_support_payment;
        public static int nd_pay_ok;
        public static int nd_pay_result_cancel;
        public static int nd_pay_result_failed;
        public static int nd_pay_result_failed_result_invalid;
        public static int nd_pay_result_failed_sign_invalid;
        public static int nd_pay_result_failed_with_code;
        public static int nd_pay_result_paying;
        public static int nd_pay_result_success;
        public static int nd_pay_webview_reload;
        public static int nd_pay_wxpay_auth_denied;
        public static int nd_pay_wxpay_comm_error;
        public static int nd_pay_wxpay_sent_failed;
        public static int nd_pay_wxpay_unsupport;
        public static int nd_union_pay_plugin_tips;
    }

    public static final class style {
        public style() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static int nd_pay_progress_bar;
    }

    public static final class styleable {
        public styleable() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Not filled by init, since styleable is never passed to loadResourceIds.
         */
        public static int nd_pay_dialog_default;
    }

    /**
     * Resolves resource names to ids through the Resources object and package name captured from
     * the Context given when the instance is created.
     */
    static class ResourceManager {
        private ResourceManager(Context ctx) {
            resources = ctx.getResources();
            packageName = ctx.getPackageName();
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        private static ResourceManager instance;
        private Resources resources;
        private String packageName;

        /**
         * Double-checked locking creates one manager; the Context is used only on that first call,
         * and later calls return the existing manager until reset clears it.
         */
        static ResourceManager getInstance(Context ctx) {
            if (instance == null) {
                synchronized (ResourceManager.class) {
                    if (instance == null) {
                        instance = new ResourceManager(ctx);
                    }
                }
            }
            return instance;
        }

        // fills every still-zero static int field with the id of the resource of the same name
        final ResourceManager loadResourceIds(Class clazz) {
            // getDeclaredFields returns only fields, so constructors are not visited; each field
            // must be a static int, because get(null) works only on static fields and its result
            // is cast to Integer.
            Field[] fields = clazz.getDeclaredFields();
            if (fields.length > 0) {
                // resource type is the class's simple name, e.g. "string" (of a top-level "Res$string", the part after '$')
                String type = clazz.getSimpleName();
                int index = type.indexOf("$");
                if (index >= 0 && type.length() - index > 0) {
                    type = type.substring(index + 1);
                }
                for (Field field : fields) {
                    try {
                        // Only zero fields are looked up, so a nonzero value set earlier is kept;
                        // getIdentifier returns 0 for an unknown name, leaving the field at 0. A
                        // non-int or instance field throws an exception other than
                        // IllegalAccessException, which propagates out of init.
                        int value = (Integer) field.get(null);
                        if (value == 0) {
                            String name = field.getName();
                            value = resources.getIdentifier(name, type, packageName);
                            field.set(null, value);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            }
            return this;
        }

        static void reset() {
            // Drops only the reference; ids already written into the fields remain.
            instance = null;
        }
    }
}
