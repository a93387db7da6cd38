/*
 * Around-advice closure for the upload completion's failure path: run calls fail_aroundBody4,
 * which fails the flow trigger with the error.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$34$2$1$AjcClosure5 extends AroundClosure {

    public MiniStorageKvmBackend$34$2$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion is read from run's arguments, but the error code is read from index 1 of
        // the state array given to the constructor.
        MiniStorageKvmBackend$34$2$1.fail_aroundBody4(((MiniStorageKvmBackend$34$2$1) args[0]) ,((ErrorCode) state[1]) );
        return null;
    }
}
