package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * run casts args[0] and the stored state[1] ErrorCode, then calls fail_aroundBody4, which forwards
 * the error.
 */
public class SharedBlockKvmBackend$26$AjcClosure5
extends AroundClosure {
    public SharedBlockKvmBackend$26$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$26.fail_aroundBody4((SharedBlockKvmBackend$26)args[0], (ErrorCode)state[1]);
        return null;
    }
}
