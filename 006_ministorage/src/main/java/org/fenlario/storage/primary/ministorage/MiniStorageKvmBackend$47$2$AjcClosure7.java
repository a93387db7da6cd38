/*
 * AroundClosure whose run casts its first argument to MiniStorageKvmBackend$47$2 and the second
 * stored value to ErrorCode, calls fail_aroundBody6, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$47$2$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmBackend$47$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$47$2.fail_aroundBody6((MiniStorageKvmBackend$47$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
