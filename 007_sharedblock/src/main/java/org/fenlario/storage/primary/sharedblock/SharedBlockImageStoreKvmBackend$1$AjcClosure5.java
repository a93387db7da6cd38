/*
 * Failure counterpart of AjcClosure1. run passes the completion from args[0] and the ErrorCode
 * from state[1] to failBody, which puts the error into the reply and sends it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockImageStoreKvmBackend$1$AjcClosure5 extends AroundClosure {

    public SharedBlockImageStoreKvmBackend$1$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$1.failBody((SharedBlockImageStoreKvmBackend$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
