/*
 * Closure handed to the async-backup advice; it calls fail_aroundBody6 with the completion from
 * the run arguments and the error code from state slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$48$AjcClosure7
extends AroundClosure {
    public MiniStorageBase$48$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$48.fail_aroundBody6((MiniStorageBase$48)args[0], (ErrorCode)state[1]);
        return null;
    }
}
