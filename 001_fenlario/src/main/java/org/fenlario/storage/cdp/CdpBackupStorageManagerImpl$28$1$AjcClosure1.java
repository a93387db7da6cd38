/*
 * Innermost closure of the success path in $28$1. It is reached from CompletionSingleCallAspect's
 * around advice, casts args[0] to the callback and gives success_aroundBody0 the CdpTaskInventory
 * from slot 1 of the stored state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$28$1$AjcClosure1 extends AroundClosure {

    public CdpBackupStorageManagerImpl$28$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        {
            CdpBackupStorageManagerImpl$28$1.success_aroundBody0((CdpBackupStorageManagerImpl$28$1) args[0],
                    (CdpTaskInventory) state[1]);
        }
        return null;
    }
}
