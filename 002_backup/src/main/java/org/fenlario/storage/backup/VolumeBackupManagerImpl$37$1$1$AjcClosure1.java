package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

/**
 * Closure that lets the single-call advice call successBody with the stored image inventory.
 */
public class VolumeBackupManagerImpl$37$1$1$AjcClosure1 extends AroundClosure { 
	public VolumeBackupManagerImpl$37$1$1$AjcClosure1(Object[] state) { 
		super(state); 
	}

	public Object run(Object[] args) {
		Object[] state = this.state; 
		VolumeBackupManagerImpl$37$1$1.successBody((VolumeBackupManagerImpl$37$1$1)args[0], (ImageInventory)state[1]); 
		return null;
	}
}
