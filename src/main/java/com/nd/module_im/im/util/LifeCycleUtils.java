/*
 * Forwards activity and fragment lifecycle events to a collection of listeners, one static method
 * per event. A null collection makes every method return without doing anything, and so does a
 * null context for the methods that take one. Each loop sits inside a single try block. If one
 * listener throws, the listeners after it are not called for that event. The exception is printed
 * and reported through ErrorUtils.uploadError with tag "im-component", code 1002 and the method's
 * name. Optional callbacks (back press, big picture, memory) reach only listeners that also
 * implement the matching interface.
 */
package com.nd.module_im.im.util;

import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.im.extend.interfaces.IActivityLifeCycle;
import com.nd.android.im.extend.interfaces.IChatShowBigPicListener;
import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.IOnBackpressListener;
import com.nd.android.im.extend.interfaces.IOnMemoryLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.android.im.extend.interfaces.context.IContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Collection;

public class LifeCycleUtils {
    public LifeCycleUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Calls onCreate on each listener in the collection's iteration order; an empty collection
     * makes zero calls.
     */
    public static <T extends IActivityLifeCycle> void onCreate(Collection<T> lifeCycles, IContext activityContext) {
        if (lifeCycles == null || activityContext == null) {
            return;
        }

        // The try wraps the whole loop, so if the second of three listeners throws, the third
        // never gets onCreate, and the caller never sees the exception.
        try {
            for (T listener : lifeCycles) {
                listener.onCreate(activityContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every method here uses code 1002; only the third argument tells which dispatch
            // failed, so keep it in step with the method name if one is renamed.
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onCreate", e);
        }
    }

    /**
     * Same contract as onCreate (null guard, loop order, abort-and-report on the first exception),
     * applied to onStart.
     */
    public static <T extends IActivityLifeCycle> void onStart(Collection<T> lifeCycles, IContext activityContext) {
        if (lifeCycles == null || activityContext == null) {
            return;
        }

        try {
            for (T listener : lifeCycles) {
                listener.onStart(activityContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onStart", e);
        }
    }

    /**
     * Same contract as onCreate, applied to onResume.
     */
    public static <T extends IActivityLifeCycle> void onResume(Collection<T> lifeCycles, IContext activityContext) {
        if (lifeCycles == null || activityContext == null) {
            return;
        }

        try {
            for (T listener : lifeCycles) {
                listener.onResume(activityContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onResume", e);
        }
    }

    /**
     * Same contract as onCreate, applied to onPause.
     */
    public static <T extends IActivityLifeCycle> void onPause(Collection<T> lifeCycles, IContext activityContext) {
        if (lifeCycles == null || activityContext == null) {
            return;
        }

        try {
            for (T listener : lifeCycles) {
                listener.onPause(activityContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onPause", e);
        }
    }

    /**
     * Same contract as onCreate, applied to onStop.
     */
    public static <T extends IActivityLifeCycle> void onStop(Collection<T> lifeCycles, IContext activityContext) {
        if (lifeCycles == null || activityContext == null) {
            return;
        }

        try {
            for (T listener : lifeCycles) {
                listener.onStop(activityContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onStop", e);
        }
    }

    /**
     * Same contract as onCreate, applied to onFinish.
     */
    public static <T extends IActivityLifeCycle> void onFinish(Collection<T> lifeCycles, IContext activityContext) {
        if (lifeCycles == null || activityContext == null) {
            return;
        }

        try {
            for (T listener : lifeCycles) {
                listener.onFinish(activityContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onFinish", e);
        }
    }

    /**
     * Same contract as onCreate, applied to onDestroy.
     */
    public static <T extends IActivityLifeCycle> void onDestroy(Collection<T> lifeCycles, IContext activityContext) {
        if (lifeCycles == null || activityContext == null) {
            return;
        }

        try {
            for (T listener : lifeCycles) {
                listener.onDestroy(activityContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onDestroy", e);
        }
    }

    /**
     * Returns true when at least one listener implementing IOnBackpressListener reports the press
     * as handled. It returns false for null input, an empty collection, or when no listener
     * implements that interface.
     */
    public static <T extends IActivityLifeCycle> boolean onBackpress(Collection<T> lifeCycles, IChatContext activityContext) {
        boolean handled = false;
        if (lifeCycles == null || activityContext == null) {
            return handled;
        }

        try {
            // every listener is notified, even after one has handled the back press
            for (T listener : lifeCycles) {
                if (listener instanceof IOnBackpressListener) {
                    // The listener call is the left operand so it always runs. Written as handled
                    // || call, short-circuiting would skip every listener after the first true.
                    // Results false, true, false give handled false, true, true.
                    handled = ((IOnBackpressListener) listener).onBackpress(activityContext) || handled;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onBackpress", e);
        }

        return handled;
    }

    /**
     * Fragment-side dispatch with the same null guard and abort-on-first-exception behaviour as
     * the activity methods.
     */
    public static <T extends IFragmentLifeCycle> void onActivityCreated(Collection<T> lifeCycles,
                                                                        IContext activityContext) {
        if (lifeCycles == null || activityContext == null) {
            return;
        }
        try {
            for (T listener : lifeCycles) {
                listener.onActivityCreated(activityContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onActivityCreated", e);
        }
    }

    public static <T extends IFragmentLifeCycle> void onChatShowBigPicIn(Collection<T> lifeCycles, String msgId) {
        // Only the collection is checked, so a null msgId is passed to listeners unchanged.
        if (lifeCycles == null) {
            return;
        }
        try {
            for (T listener : lifeCycles) {
                if (listener instanceof IChatShowBigPicListener) {
                    ((IChatShowBigPicListener) listener).onChatShowBigPicIn(msgId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onChatShowBigPicIn", e);
        }
    }

    public static <T extends IFragmentLifeCycle> void onChatShowBigPicOut(Collection<T> lifeCycles, String msgId) {
        // Same rules as onChatShowBigPicIn: null msgId is forwarded, and only
        // IChatShowBigPicListener implementers are called.
        if (lifeCycles == null) {
            return;
        }
        try {
            for (T listener : lifeCycles) {
                if (listener instanceof IChatShowBigPicListener) {
                    ((IChatShowBigPicListener) listener).onChatShowBigPicOut(msgId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onChatShowBigPicOut", e);
        }
    }

    /**
     * Called when low on memory
     */
    public static <T extends IFragmentLifeCycle> void onLowMemory(Collection<T> lifeCycles) {
        // Listeners that do not implement IOnMemoryLifeCycle are skipped silently.
        if (lifeCycles == null) {
            return;
        }
        try {
            for (T listener : lifeCycles) {
                if (listener instanceof IOnMemoryLifeCycle) {
                    ((IOnMemoryLifeCycle) listener).onLowMemory();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onLowMemory", e);
        }
    }

    /**
     * Called when memory is trimmed
     */
    public static <T extends IFragmentLifeCycle> void onTrimMemory(Collection<T> lifeCycles, int level) {
        // level is forwarded unchanged, with no range check.
        if (lifeCycles == null) {
            return;
        }
        try {
            for (T listener : lifeCycles) {
                if (listener instanceof IOnMemoryLifeCycle) {
                    ((IOnMemoryLifeCycle) listener).onTrimMemory(level);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onTrimMemory", e);
        }
    }
}
