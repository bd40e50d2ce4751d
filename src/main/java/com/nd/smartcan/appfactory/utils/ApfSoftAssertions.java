package com.nd.smartcan.appfactory.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import javax.annotation.Nullable;

/** Assertion helpers for situations where the app logic assures us that it should never end up a certain way.
 *  A failed assertion throws an {@link ApfAssertionException}. */
public class ApfSoftAssertions {

    /**
     * The dead branch only references ImAppFix.class and never runs, since Boolean.FALSE unboxes
     * to false.
     */
    public ApfSoftAssertions() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Unreachable assertion. This should be called in a place that is supposed to be impossible to be reached. In a perfect world this should be never called, but in a reality we know it could.
     * @param message message to report together with the assertion. This will be attached to the exception
     */
    public static void assertUnreachable(String message) {
        // Always throws, so code after a call is never reached.
        ApfAssertionException assertionException = new ApfAssertionException(message);
        throw assertionException;
    }

    /**
     * assert that something is true. If the condition is false, ApfAssertionException is thrown
     * @param condition
     * @param message the message that will be attached to the exception
     */
    public static void assertCondition(boolean condition, String message) {
        // The message is evaluated by the caller even when the condition holds, so building it
        // should stay cheap.
        if (!condition) {
            throw new ApfAssertionException(message);
        }
    }

    /**
     * assert that a reference is not null. If it is null, ApfAssertionException is thrown
     * @param instance
     * @param <T>
     * @return the passed in value if not null so that it can be reused
     */
    public static <T> T assertNotNull(@Nullable T instance) {
        // Returning the argument lets a call wrap an expression inline, e.g.
        // use(assertNotNull(x)).
        if (instance == null) {
            throw new ApfAssertionException("Expected object to not be null!");
        }
        return instance;
    }


}
