package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Closure that lets the single-call advice call failBody with the stored error code.
 */
public class VolumeBackupManagerImpl$37$1$1$AjcClosure5 extends AroundClosure { 
	public VolumeBackupManagerImpl$37$1$1$AjcClosure5(Object[] state) { 
		super(state); 
	}

	public Object run(Object[] args) {
		Object[] state = this.state; 
		VolumeBackupManagerImpl$37$1$1.failBody((VolumeBackupManagerImpl$37$1$1)args[0], (ErrorCode)state[1]); 
		return null;
	}
}
