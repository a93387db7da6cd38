/*
 * Adapts AsyncBackupAspect's around-advice to MiniStorageKvmBackend$7.fail_aroundBody6, which adds
 * the single-call layer; the callback comes from args[0] and the ErrorCode from stored state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$7$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmBackend$7$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$7.fail_aroundBody6((MiniStorageKvmBackend$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}
