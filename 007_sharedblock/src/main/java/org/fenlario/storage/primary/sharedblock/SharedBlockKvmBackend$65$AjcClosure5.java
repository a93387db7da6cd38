/*
 * Closure reached through the single-call around-advice on failure; it takes the callback from
 * args[0] and the ErrorCode from captured state[1] to call fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$65$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$65$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$65.fail_aroundBody4((SharedBlockKvmBackend$65) args[0], (ErrorCode) state[1]);
        return null;
    }
}
