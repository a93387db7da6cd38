/*
 * Closure whose run method takes a CdpBackupStorageManagerImpl$37 from its argument array and the
 * ErrorCode at captured state index 1, passes both to fail_aroundBody4 and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$37$AjcClosure5
        extends AroundClosure {
    public CdpBackupStorageManagerImpl$37$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$37.fail_aroundBody4((CdpBackupStorageManagerImpl$37) args[0], (ErrorCode)state[1]);
        return null;
    }
}
