/*
 * Closure for an around advice: run calls fail_aroundBody4 with the flow from args[0] and the
 * error code captured in state slot 1, then returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public  class MiniStorageKvmBackend$26$AjcClosure5 extends AroundClosure {

    public MiniStorageKvmBackend$26$AjcClosure5(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$26.fail_aroundBody4((MiniStorageKvmBackend$26)args[0], (ErrorCode)state[1]);
        return null;
    }
}
