/*
 * Runs the flow-error body of SharedBlockKvmBackend$41 for the around-advice. It takes the handler
 * from the run arguments and the error code and data map from the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$41$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$41$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$41.handle_aroundBody0((SharedBlockKvmBackend$41) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
