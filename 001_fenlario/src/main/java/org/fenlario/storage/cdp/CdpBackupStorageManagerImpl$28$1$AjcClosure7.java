/*
 * Outer closure of the failure path in $28$1. It is reached from AsyncBackupAspect's around advice
 * and hands the callback from args[0] and the ErrorCode from state slot 1 to fail_aroundBody6,
 * which wraps the next layer.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$28$1$AjcClosure7 extends AroundClosure {

    public CdpBackupStorageManagerImpl$28$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        {
            CdpBackupStorageManagerImpl$28$1.fail_aroundBody6((CdpBackupStorageManagerImpl$28$1) args[0],
                    (ErrorCode) state[1]);
        }
        return null;
    }
}
