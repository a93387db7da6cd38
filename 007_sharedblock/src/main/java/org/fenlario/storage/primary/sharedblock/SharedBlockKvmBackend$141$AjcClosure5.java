/*
 * Closure handed to around advice: when run, it calls fail_aroundBody4 of
 * SharedBlockKvmBackend$141 with the receiver taken from args[0] and the error code held in
 * state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$141$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$141$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$141.fail_aroundBody4((SharedBlockKvmBackend$141)args[0], (ErrorCode)state[1]);
        return null;
    }
}
