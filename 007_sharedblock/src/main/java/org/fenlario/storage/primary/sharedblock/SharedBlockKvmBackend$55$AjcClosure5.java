/*
 * Lets CompletionSingleCallAspect proceed into fail_aroundBody4 of SharedBlockKvmBackend$55,
 * handing it the error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$55$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$55$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler is read from args[0] and the error code from state[1].
        SharedBlockKvmBackend$55.fail_aroundBody4((SharedBlockKvmBackend$55)args[0], (ErrorCode)state[1]);
        return null;
    }
}
