package results;

import kotlin.ResultKt;

/** Java name for kotlin.Result's failure check. */
public final class ResultHolder {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
