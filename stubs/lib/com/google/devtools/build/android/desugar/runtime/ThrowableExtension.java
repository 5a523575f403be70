// Stand-in for the desugar runtime class that old Android builds put into the app: prints stack traces.
package com.google.devtools.build.android.desugar.runtime;

import java.io.PrintWriter;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void printStackTrace(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
    }
}
