/*
 * Runs the done body of SharedBlockKvmBackend$43$2 for the around-advice. It takes the handler
 * from the run arguments and the ErrorCodeList from the captured state's slot 1, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$43$2$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$43$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$43$2.done_aroundBody0((SharedBlockKvmBackend$43$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
