/*
 * Closure for the outer failure wrapper of SharedBlockKvmBackend$142: run passes args[0] as the
 * receiver and the error code in state[1] to fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$142$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$142$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$142.fail_aroundBody6((SharedBlockKvmBackend$142)args[0], (ErrorCode)state[1]);
        return null;
    }
}
