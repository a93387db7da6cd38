/*
 * A closure for the CompletionSingleCallAspect around-advice on BlockPrimaryStorageBase$66's
 * success path. run reads the completion from its arguments and the usage from the captured state,
 * and calls success_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class BlockPrimaryStorageBase$66$AjcClosure1 extends AroundClosure { 

	 public BlockPrimaryStorageBase$66$AjcClosure1(java.lang.Object [] args) { 
		super(args); 
	} 

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$66.success_aroundBody0((BlockPrimaryStorageBase$66) args[0], (PrimaryStorageBase.PhysicalCapacityUsage) state[1]);
		return null;
	}
}
