/*
 * A closure for the AsyncBackupAspect around-advice on BlockPrimaryStorageBase$64.handle. run
 * reads the handler from its arguments and the error code and data map from the captured state,
 * then calls the handler's real body.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$64$AjcClosure1 extends AroundClosure { 

	 public BlockPrimaryStorageBase$64$AjcClosure1(java.lang.Object [] args) { 
		super(args); 
	} 

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$64.handle_aroundBody0((BlockPrimaryStorageBase$64) args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
	}
}
