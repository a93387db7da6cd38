/*
 * Failure counterpart of AjcClosure1. run passes the completion from args[0] and the ErrorCode
 * from state[1] to failBody, which hands the error to the captured completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockImageStoreKvmBackend$3$AjcClosure5 extends AroundClosure {

    public SharedBlockImageStoreKvmBackend$3$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$3.failBody((SharedBlockImageStoreKvmBackend$3) args[0], (ErrorCode) state[1]);
        return null;
    }
}
