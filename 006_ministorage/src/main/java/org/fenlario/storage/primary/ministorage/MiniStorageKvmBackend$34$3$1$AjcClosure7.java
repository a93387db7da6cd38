/*
 * Closure that calls fail_aroundBody6, which sends the failure through CompletionSingleCallAspect
 * and then AjcClosure5. The completion comes from run's arguments and the error code from state
 * index 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$34$3$1$AjcClosure7 extends AroundClosure {

    public MiniStorageKvmBackend$34$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$3$1.fail_aroundBody6(((MiniStorageKvmBackend$34$3$1) args[0]) ,((ErrorCode) state[1]) );
        return null;
    }
}
