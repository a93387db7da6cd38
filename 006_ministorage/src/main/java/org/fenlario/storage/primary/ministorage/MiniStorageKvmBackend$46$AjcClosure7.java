/*
 * AroundClosure for the async-backup advice on fail: run calls fail_aroundBody6, which applies the
 * single-call layer and passes the stored ErrorCode along.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$46$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmBackend$46$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$46.fail_aroundBody6((MiniStorageKvmBackend$46) args[0], (ErrorCode) state[1]);
        return null;
    }
}
