/*
 * Innermost closure of the failure path in $28$1. CompletionSingleCallAspect's around advice
 * proceeds into it, and it passes the callback from args[0] and the ErrorCode from state slot 1 to
 * fail_aroundBody4.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$28$1$AjcClosure5 extends AroundClosure {

    public CdpBackupStorageManagerImpl$28$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        {
            CdpBackupStorageManagerImpl$28$1.fail_aroundBody4((CdpBackupStorageManagerImpl$28$1) args[0],
                    (ErrorCode) state[1]);
        }
        return null;
    }
}
