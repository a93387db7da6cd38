/* Stands in for the host server's AsyncSafeAspect: a plain class with the member that the woven
 * files call. It runs the woven body; if the body throws, the completion or trigger among the
 * call's arguments is failed with the error, so the caller hears of it. */
package org.fenlario.core.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.Platform;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;

public class AsyncSafeAspect {
    private static final AsyncSafeAspect INSTANCE = new AsyncSafeAspect();

    public static AsyncSafeAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(AroundClosure closure, JoinPoint point) {
        try {
            return Proceed.run(closure);
        } catch (RuntimeException e) {
            ErrorCode err = e instanceof OperationFailureException ? ((OperationFailureException) e).getErrorCode() : Platform.inerr(e.toString());
            for (Object arg : point == null ? new Object[0] : point.getArgs()) {
                if (arg instanceof Completion) {
                    ((Completion) arg).fail(err);
                    return null;
                } else if (arg instanceof ReturnValueCompletion) {
                    ((ReturnValueCompletion<?>) arg).fail(err);
                    return null;
                } else if (arg instanceof FlowTrigger) {
                    ((FlowTrigger) arg).fail(err);
                    return null;
                }
            }
            throw e;
        }
    }
}
