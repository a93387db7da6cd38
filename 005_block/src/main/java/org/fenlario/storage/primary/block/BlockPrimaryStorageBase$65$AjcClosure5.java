/*
 * A closure for the CompletionSingleCallAspect around-advice on BlockPrimaryStorageBase$65's
 * failure path. Its run calls fail_aroundBody4 with the captured error code.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$65$AjcClosure5 extends AroundClosure { 

	 public BlockPrimaryStorageBase$65$AjcClosure5(java.lang.Object [] args) { 
		super(args); 
	} 

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$65.fail_aroundBody4((BlockPrimaryStorageBase$65) args[0], (ErrorCode) state[1]);
		return null;
	}
}
