/*
 * Closure that calls MiniStorageBase$5$1.fail_aroundBody4 with the completion from the run
 * arguments and the error code from state slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$5$1$AjcClosure5
extends AroundClosure {
    public MiniStorageBase$5$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$5$1.fail_aroundBody4((MiniStorageBase$5$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
