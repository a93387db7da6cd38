/*
 * Closure for an around-advice on failure: run takes the target from the first argument and the
 * error code from state slot 1, then calls fail_aroundBody4 and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$34$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
    public CdpBackupStorageManagerImpl$34$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$34.fail_aroundBody4((org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$34) args[0], (ErrorCode) state[1]);
        return null;
    }
}
