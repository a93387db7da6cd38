/*
 * Closure the async-backup advice in success proceeds into: it unpacks the wrapper and the
 * inventory and calls success_aroundBody2, which applies the single-call guard.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$2$1$AjcClosure3 extends AroundClosure {

public CdpBackupStorageManagerImpl$2$1$AjcClosure3 (Object[] args) {
            super(args);
        }

public  Object run(Object[] args) {
            CdpBackupStorageManagerImpl$2$1.success_aroundBody2(
                (CdpBackupStorageManagerImpl$2$1)args[0], (CdpTaskInventory)state[1]);
            return null;
        }
}
