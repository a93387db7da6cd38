/*
 * Closure that the async backup advice runs to reach done_aroundBody0 of
 * SharedBlockKvmBackend$8$2. It takes the instance from the run arguments and the error list from
 * its captured state, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$8$2$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$8$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$8$2.done_aroundBody0((SharedBlockKvmBackend$8$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
