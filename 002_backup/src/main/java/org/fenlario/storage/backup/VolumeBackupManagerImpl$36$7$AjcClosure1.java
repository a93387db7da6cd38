package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$36$7$AjcClosure1 extends AroundClosure { 
	public VolumeBackupManagerImpl$36$7$AjcClosure1(Object[] state) { 
		super(state); 
	}

	public Object run(Object[] args) {
		Object[] state = this.state; 
		// The handler comes from args[0] and the map from state[1], matching the order in which
		// handle built the array.
		VolumeBackupManagerImpl$36$7.handleBody((VolumeBackupManagerImpl$36$7)args[0], (Map)state[1]); 
		return null;
	}
}
