/*
 * AspectJ around closure for SharedBlockKvmBackend$164$2$2.done: run() calls done_aroundBody0 with
 * the target from index 0 of the run arguments and the ErrorCodeList captured at index 1 of the
 * state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$164$2$2$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$164$2$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$164$2$2.done_aroundBody0((SharedBlockKvmBackend$164$2$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
