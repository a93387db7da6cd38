/*
 * Closure passed by $30.success to the async-backup advice. run reads the completion from args[0]
 * and the inventory from state[1], then calls success_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$30$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$30$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$30.success_aroundBody2((CdpBackupStorageManagerImpl$30) args[0], (CdpTaskInventory) state[1]);
        return null;
    }
}
