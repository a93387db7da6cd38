/*
 * Around-advice closure for MiniStorageBase$9 that runs fail_aroundBody4, the innermost failure
 * body, with the error code taken from state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$9$AjcClosure5 extends AroundClosure {
    public MiniStorageBase$9$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageBase$9.fail_aroundBody4((MiniStorageBase$9) args[0], (ErrorCode) state[1]);
        return null;
    }
}
