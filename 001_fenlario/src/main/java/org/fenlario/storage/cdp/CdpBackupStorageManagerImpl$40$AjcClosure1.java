/*
 * Closure that the single-call advice proceeds through to reach success_aroundBody0, which sets
 * the inventory on the event and publishes it.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$40$AjcClosure1 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$40$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The inventory is read from the captured state, not from args, and null is always
        // returned.
        CdpBackupStorageManagerImpl$40.success_aroundBody0((CdpBackupStorageManagerImpl$40)args[0], (CdpTaskInventory)state[1]);
        return null;
    }
}
