package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around-advice closure running the single-call wrapper of the fail body of SharedBlockKvmBackend$3
public class SharedBlockKvmBackend$3$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$3$AjcClosure7(Object[] os) {
        super(os);
    }

    /**
     * Targets fail_aroundBody6, the single-call wrapper, with the same argument positions as
     * AjcClosure5.
     */
    public Object run(Object[] os) {
        Object[] state = super.state;
        SharedBlockKvmBackend$3.fail_aroundBody6((SharedBlockKvmBackend$3) os[0], (ErrorCode) state[1]);
        return null;
    }
}
