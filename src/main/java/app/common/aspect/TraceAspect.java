package app.common.aspect;

import android.util.Log;

import org.aspectj.lang.JoinPoint;

import java.util.Arrays;

/**
 * Traces the method executions reported to it: signature and arguments, to the log.
 */
public class TraceAspect {
    private static final TraceAspect INSTANCE = new TraceAspect();

    public static TraceAspect aspectOf() {
        return INSTANCE;
    }

    public void afterMethodExecution(JoinPoint joinPoint) {
        Log.d("TraceAspect", joinPoint.getSignature().toLongString() + " " + Arrays.toString(joinPoint.getArgs()));
    }
}
