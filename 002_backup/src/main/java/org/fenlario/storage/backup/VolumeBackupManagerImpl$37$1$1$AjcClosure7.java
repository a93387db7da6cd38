package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Closure for the AsyncBackup advice on failure. It leads into failSingleCallBody, which adds the
 * single-call guard.
 */
public class VolumeBackupManagerImpl$37$1$1$AjcClosure7 extends AroundClosure { 
	public VolumeBackupManagerImpl$37$1$1$AjcClosure7(Object[] state) { 
		super(state); 
	}

	public Object run(Object[] args) {
		Object[] state = this.state; 
		VolumeBackupManagerImpl$37$1$1.failSingleCallBody((VolumeBackupManagerImpl$37$1$1)args[0], (ErrorCode)state[1]); 
		return null;
	}
}
