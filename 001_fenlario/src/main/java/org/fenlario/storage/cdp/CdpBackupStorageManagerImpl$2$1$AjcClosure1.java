/*
 * Closure the single-call guard proceeds into on success: it unpacks the wrapper and the
 * CdpTaskInventory and runs success_aroundBody0, which sets the inventory, publishes the event and
 * advances the chain.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$2$1$AjcClosure1 extends AroundClosure {

public CdpBackupStorageManagerImpl$2$1$AjcClosure1 (Object[] args) {
            super(args);
        }

public  Object run(Object[] args) {
            CdpBackupStorageManagerImpl$2$1.success_aroundBody0(
                (CdpBackupStorageManagerImpl$2$1)args[0], (CdpTaskInventory)state[1]);
            return null;
        }
}
