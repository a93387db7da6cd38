/*
 * Innermost fail closure, run by the single-call aspect. It hands the captured error to
 * fail_aroundBody4, which builds and sends the error reply, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$11$AjcClosure5 extends AroundClosure {
    public MiniStorageBase$11$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$11 ajc$this = (MiniStorageBase$11) args[0];
        ErrorCode errorCode = (ErrorCode) state[1];
        MiniStorageBase$11.fail_aroundBody4(ajc$this, errorCode);
        return null;
    }
}
