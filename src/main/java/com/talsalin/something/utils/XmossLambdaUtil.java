/*
 * Runs a supplier or runnable and swallows any Exception: null input or a failure gives an empty
 * result (or nothing), and the stack trace is printed.
 */
package com.talsalin.something.utils;

import result.SafeResult;

import function.ThrowingSupplier;

public class XmossLambdaUtil {
    public static <T> SafeResult<T> safe(ThrowingSupplier<T> supplier) {
        if (supplier == null) {
            return SafeResult.empty();
        }
        try {
            return SafeResult.of(supplier.get());
        } catch (Exception e) {
            e.printStackTrace();
            return SafeResult.empty();
        }
    }

    public static void safe(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
