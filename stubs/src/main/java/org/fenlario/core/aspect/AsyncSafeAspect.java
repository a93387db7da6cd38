/* Stands in for the host server's AsyncSafeAspect: a plain class with the member that the woven
 * files call. It runs the woven body; if the body throws, what the call's arguments carry along
 * (completions, triggers, queues, messages) is failed with the error as AsyncBackupAspect does,
 * so the caller hears of it. */
package org.fenlario.core.aspect;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.AsyncBackup;

public class AsyncSafeAspect {
    private static final AsyncSafeAspect INSTANCE = new AsyncSafeAspect();

    public static AsyncSafeAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(AroundClosure closure, JoinPoint point) {
        try {
            return Proceed.run(closure);
        } catch (RuntimeException e) {
            List<Object> args = point == null ? List.of() : Arrays.asList(point.getArgs());
            if (args.stream().anyMatch(arg -> arg instanceof AsyncBackup)) {
                AsyncBackupAspect.aspectOf().fail(args, Proceed.errorOf(e));
                return null;
            }
            throw e;
        }
    }
}
