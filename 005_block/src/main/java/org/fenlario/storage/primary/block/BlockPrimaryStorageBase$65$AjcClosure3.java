/*
 * A closure for the AsyncBackupAspect around-advice on BlockPrimaryStorageBase$65.success. Its run
 * calls success_aroundBody2, which in turn wraps the real body in the single-call advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;

public class BlockPrimaryStorageBase$65$AjcClosure3 extends AroundClosure { 

	 public BlockPrimaryStorageBase$65$AjcClosure3(java.lang.Object [] args) { 
		super(args); 
	} 

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$65.success_aroundBody2((BlockPrimaryStorageBase$65) args[0], (TakeSnapshotOnHypervisorReply) state[1]);
		return null;
	}
}
