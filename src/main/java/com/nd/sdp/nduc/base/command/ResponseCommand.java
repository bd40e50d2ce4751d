/*
 * Wraps a function to run together with an optional guard, a boolean supplier that decides whether
 * it may run. The function takes no argument or one argument, depending on the constructor used.
 * Each execute returns the function's result, or null when its matching function is absent or the
 * guard returns false.
 */
package com.nd.sdp.nduc.base.command;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func0;
import rx.functions.Func1;

public class ResponseCommand<T, R> {
    private Func0<R> execute0;
    private Func1<T, R> execute1;
    private Func0<Boolean> canExecute0;

    public ResponseCommand(Func0<R> execute) {
        this.execute0 = execute;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ResponseCommand(Func1<T, R> execute) {
        this.execute1 = execute;
    }

    public ResponseCommand(Func0<R> execute, Func0<Boolean> canExecute0) {
        this.execute0 = execute;
        this.canExecute0 = canExecute0;
    }

    public ResponseCommand(Func1<T, R> execute, Func0<Boolean> canExecute0) {
        this.execute1 = execute;
        this.canExecute0 = canExecute0;
    }

    public R execute() {
        // Example: a command built from a Func1 returns null here, because only execute0 is
        // checked.
        return (execute0 != null && canExecute0()) ? execute0.call() : null;
    }

    private boolean canExecute0() {
        // No guard means execution is always allowed.
        return canExecute0 == null ? true : canExecute0.call();
    }


    public R execute(T parameter) {
        return (execute1 != null && canExecute0()) ? execute1.call(parameter) : null;
    }

}
