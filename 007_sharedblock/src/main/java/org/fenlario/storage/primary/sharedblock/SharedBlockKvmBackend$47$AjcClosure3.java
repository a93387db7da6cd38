/*
 * Closure that calls success_aroundBody2 of SharedBlockKvmBackend$47, with the instance taken from
 * args[0] and the image cache inventory from the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class SharedBlockKvmBackend$47$AjcClosure3 extends AroundClosure {
	public SharedBlockKvmBackend$47$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$47.success_aroundBody2((SharedBlockKvmBackend$47) args[0],(ImageCacheInventory) state[1]);
		return null;
	}
}
