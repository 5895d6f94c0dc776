/*
 * Forwards to Kotlin's Intrinsics null checks so Java code can call them under these names; each
 * throws when the value is null and names the parameter or expression in the message.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/** Java names for Kotlin's null checks. */
public final class KotlinHelpers {
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
