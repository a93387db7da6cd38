/*
 * Closure that fail() passes to the around advice of AsyncBackupAspect. run forwards args[0] and
 * the ErrorCode from state[1] to failSingleCall, so the CompletionSingleCallAspect layer runs
 * next.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockImageStoreKvmBackend$3$AjcClosure7 extends AroundClosure {

    public SharedBlockImageStoreKvmBackend$3$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$3.failSingleCall((SharedBlockImageStoreKvmBackend$3) args[0], (ErrorCode) state[1]);
        return null;
    }
}
