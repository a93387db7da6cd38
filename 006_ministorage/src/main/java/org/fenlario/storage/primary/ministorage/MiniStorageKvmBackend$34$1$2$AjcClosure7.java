/*
 * fail() hands this around closure to AsyncBackupAspect. Proceeding runs fail_aroundBody6, which
 * wraps the garbage-collection fallback in the single-call advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$34$1$2$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmBackend$34$1$2$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$1$2.fail_aroundBody6((MiniStorageKvmBackend$34$1$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
