/*
 * Holds a deferred call that runs SharedBlockKvmBackend$147.fail_aroundBody4 with the callback
 * from args[0] and the error code from state[1], returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$147$AjcClosure5 extends AroundClosure {

    public SharedBlockKvmBackend$147$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$147.fail_aroundBody4(((SharedBlockKvmBackend$147) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
