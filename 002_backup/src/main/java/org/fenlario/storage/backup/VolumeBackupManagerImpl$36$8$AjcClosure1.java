package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Carries the handler, error code and data map so the around advice can call handleBody.
 */
public class VolumeBackupManagerImpl$36$8$AjcClosure1 extends AroundClosure { 
	public VolumeBackupManagerImpl$36$8$AjcClosure1(Object[] state) { 
		super(state); 
	}

	public Object run(Object[] args) {
		Object[] state = this.state; 
		// The handler comes from args[0], the error from state[1] and the map from state[2].
		VolumeBackupManagerImpl$36$8.handleBody((VolumeBackupManagerImpl$36$8)args[0], (ErrorCode)state[1], (Map)state[2]); 
		return null;
	}
}
