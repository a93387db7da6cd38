package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

/**
 * Closure for the AsyncBackup advice on success. It leads into successSingleCallBody, which adds
 * the single-call guard.
 */
public class VolumeBackupManagerImpl$37$1$1$AjcClosure3 extends AroundClosure { 
	public VolumeBackupManagerImpl$37$1$1$AjcClosure3(Object[] state) { 
		super(state); 
	}

	public Object run(Object[] args) {
		Object[] state = this.state; 
		VolumeBackupManagerImpl$37$1$1.successSingleCallBody((VolumeBackupManagerImpl$37$1$1)args[0], (ImageInventory)state[1]); 
		return null;
	}
}
