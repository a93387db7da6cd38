/*
 * Around closure for fail's AsyncBackup advice: it calls fail_aroundBody6 with the completion from
 * args[0] and the error code from the saved state at index 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$63$AjcClosure7 extends AroundClosure {
    public CdpBackupStorageManagerImpl$63$AjcClosure7(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$63.fail_aroundBody6((CdpBackupStorageManagerImpl$63)args[0], (ErrorCode)state[1]);
        return null;
    }
}
