/*
 * Closure whose run method takes a CdpBackupStorageManagerImpl$37 from its argument array and the
 * VmInstanceInventory at captured state index 1, passes both to success_aroundBody2 and returns
 * null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceInventory;

public class CdpBackupStorageManagerImpl$37$AjcClosure3
        extends AroundClosure {
    public CdpBackupStorageManagerImpl$37$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$37.success_aroundBody2((CdpBackupStorageManagerImpl$37) args[0], (VmInstanceInventory)state[1]);
        return null;
    }
}
