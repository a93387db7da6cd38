/*
 * Around-closure that casts args[0] to CdpBackupStorageManagerImpl$29 and calls fail_aroundBody4
 * with it and the ErrorCode taken from slot 1 of the state stored at construction.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$29$AjcClosure5 extends AroundClosure {

    public CdpBackupStorageManagerImpl$29$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        {
            CdpBackupStorageManagerImpl$29.fail_aroundBody4((CdpBackupStorageManagerImpl$29) args[0],
                    (ErrorCode) state[1]);
        }
        return null;
    }
}
