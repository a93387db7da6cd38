/*
 * Closure that the async backup advice runs for done(). It calls done_aroundBody0 with the
 * completion from args[0] and the ErrorCodeList from state[1], which is the array done() built.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$ImageCache$1$1$4$2$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$1$4$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The list arrives through state, while the completion comes from args.
        SharedBlockKvmBackend$ImageCache$1$1$4$2.done_aroundBody0((SharedBlockKvmBackend$ImageCache$1$1$4$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
