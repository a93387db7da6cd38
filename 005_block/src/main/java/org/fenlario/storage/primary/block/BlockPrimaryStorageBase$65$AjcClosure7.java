/*
 * A closure for the AsyncBackupAspect around-advice on BlockPrimaryStorageBase$65.fail. Its run
 * calls fail_aroundBody6, which adds the single-call advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$65$AjcClosure7 extends AroundClosure { 

	 public BlockPrimaryStorageBase$65$AjcClosure7(java.lang.Object [] args) { 
		super(args); 
	} 

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$65.fail_aroundBody6((BlockPrimaryStorageBase$65) args[0], (ErrorCode) state[1]);
		return null;
	}
}
