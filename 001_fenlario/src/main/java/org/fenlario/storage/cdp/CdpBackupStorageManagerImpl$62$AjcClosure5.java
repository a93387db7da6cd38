/*
 * Closure for the real fail body of the $62 completion, using the completion from args[0] and the
 * ErrorCode from state index 1. It returns null because fail returns nothing.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$62$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$62$AjcClosure5(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$62.fail_aroundBody4((CdpBackupStorageManagerImpl$62) args[0], (ErrorCode)state[1]);
        return null;
    }
}
