/*
 * Closure that the async-backup advice proceeds through on success, reaching success_aroundBody2
 * and the single-call guard behind it.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$40$AjcClosure3 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$40$AjcClosure3(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The receiver comes from the advice's args and the inventory from state index 1; the
        // result is always null.
        CdpBackupStorageManagerImpl$40.success_aroundBody2((CdpBackupStorageManagerImpl$40)args[0], (CdpTaskInventory)state[1]);
        return null;
    }
}
