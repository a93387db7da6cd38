/*
 * An around-advice closure: when it proceeds, it calls success_aroundBody0 with the completion
 * from args[0] and the inventory from index 1 of its stored state, then returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceInventory;

public class CdpBackupStorageManagerImpl$21$1$AjcClosure1 extends AroundClosure {

	public CdpBackupStorageManagerImpl$21$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$21$1.success_aroundBody0((CdpBackupStorageManagerImpl$21$1) args[0], (VmInstanceInventory) state[1]);
		return null;
	}
}
