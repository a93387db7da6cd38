/*
 * Closure for the async-backup around-advice on success: run takes the completion from the first
 * argument and the inventory from state slot 1, then calls success_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$32$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public CdpBackupStorageManagerImpl$32$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$32.success_aroundBody2((org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$32) args[0], (CdpTaskInventory) state[1]);
        return null;
    }
}
