/*
 * Closure that resumes an advised success callback by calling success_aroundBody2 with the owner
 * from args[0] and the inventory held at state[1].
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

public class CdpBackupStorageManagerImpl$13$1$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$13$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$13$1.success_aroundBody2((CdpBackupStorageManagerImpl$13$1) args[0], (CdpTaskInventory) state[1]);
        return null;
    }
}
