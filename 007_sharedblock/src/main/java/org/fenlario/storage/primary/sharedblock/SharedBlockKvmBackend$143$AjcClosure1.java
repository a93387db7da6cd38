/*
 * Closure for the finishing body of SharedBlockKvmBackend$143: run passes args[0] as the receiver
 * and the ErrorCodeList held in state[1] to done_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$143$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$143$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$143.done_aroundBody0((SharedBlockKvmBackend$143)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
