package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Runs the fail body of SharedBlockKvmBackend$138; args[0] is the completion and state[1] the
 * error code.
 */
public class SharedBlockKvmBackend$138$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$138$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // target comes from the call, the error code from the captured state
        SharedBlockKvmBackend$138.fail_aroundBody4((SharedBlockKvmBackend$138) args[0], (ErrorCode) state[1]);
        return null;
    }
}
