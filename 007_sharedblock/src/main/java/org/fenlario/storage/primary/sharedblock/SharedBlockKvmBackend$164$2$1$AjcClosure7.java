/*
 * Around-advice closure for a failure path of SharedBlockKvmBackend$164$2$1: it casts its first
 * run argument to that completion and calls fail_aroundBody6 with the error code stored in state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$164$2$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$164$2$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (this.state);
        SharedBlockKvmBackend$164$2$1.fail_aroundBody6((SharedBlockKvmBackend$164$2$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
