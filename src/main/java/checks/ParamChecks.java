package checks;

import kotlin.jvm.internal.Intrinsics;

/** Java name for Kotlin's null check. */
public final class ParamChecks {
    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }
}
