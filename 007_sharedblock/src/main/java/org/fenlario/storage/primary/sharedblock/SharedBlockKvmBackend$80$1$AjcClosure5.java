/*
 * Closure that the single-call advice runs on failure. It calls fail_aroundBody4, which logs the
 * error and then calls next on the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$80$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$80$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$80$1.fail_aroundBody4((SharedBlockKvmBackend$80$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
