/*
 * Closure for the outer failure wrapper of SharedBlockKvmBackend$144$1: run passes args[0] as the
 * receiver and the error code in state[1] to fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$144$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$144$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$144$1.fail_aroundBody6((SharedBlockKvmBackend$144$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
