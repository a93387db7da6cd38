/* Part of the host stand-in's aspects: runs the woven body that an around member wraps, and turns
 * what the body threw into the error the host fails the caller with. */
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;

public final class Proceed {
    private Proceed() {
    }

    public static Object run(AroundClosure closure) {
        try {
            return closure.run(closure.getState());
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }

    public static ErrorCode errorOf(RuntimeException e) {
        return e instanceof OperationFailureException ? ((OperationFailureException) e).getErrorCode() : Platform.inerr(e.toString());
    }
}
