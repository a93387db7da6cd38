/*
 * AspectJ around-closure whose run calls SharedBlockKvmBackendCompletion.failAdvised with the
 * completion from the run arguments and the ErrorCode stored at index 1 of its state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackendCompletion$AjcClosure7 extends AroundClosure {

    public SharedBlockKvmBackendCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {

        Object[] state = super.state;
        SharedBlockKvmBackendCompletion.failAdvised((SharedBlockKvmBackendCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }

}
