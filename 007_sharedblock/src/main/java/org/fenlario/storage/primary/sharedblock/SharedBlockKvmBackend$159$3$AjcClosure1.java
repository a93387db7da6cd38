/*
 * Closure for the done callback of SharedBlockKvmBackend$159$3: proceeding through the around
 * advice runs its done_aroundBody0 with the error list held in state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$159$3$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$159$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$159$3.
                done_aroundBody0((SharedBlockKvmBackend$159$3) args[0],(ErrorCodeList) state[1]);
        return null;
    }
}
