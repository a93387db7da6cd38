/*
 * AspectJ closure that enters the guarded fail wrapper of the unmount completion once
 * AsyncBackupAspect proceeds. The completion comes from args[0], and the error code comes from the
 * captured state at index 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$59$1$AjcClosure7 extends AroundClosure {
    public CdpBackupStorageManagerImpl$59$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$59$1.fail_aroundBody6((CdpBackupStorageManagerImpl$59$1) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
