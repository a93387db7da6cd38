/*
 * Around-advice closure on the success path of CdpBackupStorageManagerImpl$42. Its run casts
 * args[0] to the completion, takes the inventory from index 1 of its own state and calls
 * success_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$42$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$42$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$42.success_aroundBody2((CdpBackupStorageManagerImpl$42) args[0], (CdpTaskInventory) state[1]);
        return null;
    }
}
