/*
 * Innermost fail closure, run by the single-call aspect. It takes the completion from proceed's
 * args and the error from the captured state, then fails the flow trigger through
 * fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$12$1$AjcClosure5 extends AroundClosure {
    public MiniStorageBase$12$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$12$1 ajc$this = (MiniStorageBase$12$1) args[0];
        ErrorCode errorCode = (ErrorCode) state[1];
        MiniStorageBase$12$1.fail_aroundBody4(ajc$this, errorCode);
        return null;
    }
}
