package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets the around advice call handle_aroundBody0 on $37$4 with the stored data map.
 */
public class VolumeBackupManagerImpl$37$4$AjcClosure1 extends AroundClosure { 
	public VolumeBackupManagerImpl$37$4$AjcClosure1(Object[] state) { 
		super(state); 
	}

	public Object run(Object[] args) {
		Object[] state = this.state; 
		VolumeBackupManagerImpl$37$4.handle_aroundBody0((VolumeBackupManagerImpl$37$4)args[0], (Map)state[1]); 
		return null;
	}
}
