/*
 * Closure that the async backup advice runs from fail. It calls fail_aroundBody6, which wraps the
 * failure body in the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$80$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$80$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$80$1.fail_aroundBody6((SharedBlockKvmBackend$80$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
