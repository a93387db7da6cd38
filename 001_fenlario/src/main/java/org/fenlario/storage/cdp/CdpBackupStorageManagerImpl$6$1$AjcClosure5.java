/*
 * Closure for the real fail body. The completion comes from args[0] and the ErrorCode from index 1
 * of the stored state, and it returns null because fail returns nothing.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$6$1$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$6$1$AjcClosure5(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$6$1.fail_aroundBody4((CdpBackupStorageManagerImpl$6$1) args[0], (ErrorCode)state[1]);
        return null;
    }
}
