/*
 * A closure for the AsyncBackupAspect around-advice on BlockPrimaryStorageBase$63.handle. run
 * takes the handler from its argument array and the data map from the captured state, calls the
 * handler's real body, and returns null because that body is void.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$63$AjcClosure1 extends AroundClosure { 

	 public BlockPrimaryStorageBase$63$AjcClosure1(java.lang.Object [] args) { 
		super(args); 
	} 

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$63.handle_aroundBody0((BlockPrimaryStorageBase$63) args[0], (Map) state[1]);
		return null;
	}
}
