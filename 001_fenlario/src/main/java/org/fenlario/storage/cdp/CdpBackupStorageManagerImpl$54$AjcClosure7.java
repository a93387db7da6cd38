/*
 * Closure handed to AsyncBackupAspect by fail; running it enters fail_aroundBody6 and so the
 * single-call layer.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$54$AjcClosure7 extends AroundClosure {
    public CdpBackupStorageManagerImpl$54$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null because the wrapped body is void.
        CdpBackupStorageManagerImpl$54.fail_aroundBody6((CdpBackupStorageManagerImpl$54) args[0], (ErrorCode) state[1]);
        return null;
    }
}
