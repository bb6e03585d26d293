package com.syririx;

/**
 * Called by the code that hooks put into blocked methods.
 */
public class Utils {
    /**
     * Prints the current thread's stack to standard error, so the user sees who called.
     */
    public static void printStackTrace() {
        Thread.dumpStack();
    }
}
