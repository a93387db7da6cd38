/*
 * Outer fail closure, run by the async-backup aspect. It calls fail_aroundBody6 with the captured
 * error, which then applies the single-call aspect before replying.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$11$AjcClosure7 extends AroundClosure {
    public MiniStorageBase$11$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$11 ajc$this = (MiniStorageBase$11) args[0];
        ErrorCode errorCode = (ErrorCode) state[1];
        MiniStorageBase$11.fail_aroundBody6(ajc$this, errorCode);
        return null;
    }
}
