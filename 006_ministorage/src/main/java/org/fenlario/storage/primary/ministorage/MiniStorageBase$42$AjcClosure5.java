/*
 * Innermost closure on the failure path of MiniStorageBase$42. run calls
 * MiniStorageBase$42.fail_aroundBody4 with the completion from run's arguments and the ErrorCode
 * held at state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$42$AjcClosure5 extends AroundClosure {
    public MiniStorageBase$42$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$42.fail_aroundBody4((MiniStorageBase$42) args[0], (ErrorCode) state[1]);
        return null;
    }
}
