/*
 * Around-advice closure that AsyncBackupAspect proceeds into from fail(); it forwards args[0] and
 * the ErrorCode held in state[1] to failSingleCall.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$61$AjcClosure7 extends AroundClosure {

    public SharedBlockKvmBackend$61$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$61.failSingleCall((SharedBlockKvmBackend$61) args[0], (ErrorCode) state[1]);
        return null;
    }
}
