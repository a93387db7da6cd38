/*
 * Outer failure closure, run under AsyncBackupAspect from SharedBlockKvmBackend$155$1.fail. It
 * calls fail_aroundBody6, which wraps the real body in CompletionSingleCallAspect advice. The
 * error code comes from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$155$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$155$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$155$1.fail_aroundBody6((SharedBlockKvmBackend$155$1) args[0], (ErrorCode) state[1]);
        return ret;
    }
}
