package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$13$1$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$13$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Takes the owner from args[0] and the inventory from state[1], then runs the success body.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$13$1.success_aroundBody0((CdpBackupStorageManagerImpl$13$1) args[0], (CdpTaskInventory) state[1]);
        return null;
    }
}
