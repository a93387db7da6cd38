/*
 * Innermost closure of MiniStorageBase$40.fail. run calls fail_aroundBody4 with the completion
 * from run's arguments and the ErrorCode held at state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$40$AjcClosure5 extends AroundClosure {
    public MiniStorageBase$40$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$40.fail_aroundBody4((MiniStorageBase$40) args[0], (ErrorCode) state[1]);
        return null;
    }
}
