/*
 * Outer closure of the success path in $28$1. AsyncBackupAspect's around advice proceeds into it,
 * and it calls success_aroundBody2 with the callback from args[0] and the task from state slot 1;
 * that method then adds the next advice layer.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$28$1$AjcClosure3 extends AroundClosure {

    public CdpBackupStorageManagerImpl$28$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        {
            CdpBackupStorageManagerImpl$28$1.success_aroundBody2((CdpBackupStorageManagerImpl$28$1) args[0], (CdpTaskInventory) state[1]);
        }
        return null;
    }
}
