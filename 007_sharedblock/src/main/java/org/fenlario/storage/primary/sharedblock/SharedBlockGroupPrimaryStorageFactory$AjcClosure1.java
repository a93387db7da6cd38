/*
 * Closure through which advice around the connected-hosts lookup runs its body and returns the
 * body's result. Slots 2 and 3 of the captured array hold boxed integers that Conversions.intValue
 * unboxes, and slot 4 is cast to Boolean.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public class SharedBlockGroupPrimaryStorageFactory$AjcClosure1 extends AroundClosure {
	
	public SharedBlockGroupPrimaryStorageFactory$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		return SharedBlockGroupPrimaryStorageFactory.getConnectedHostsForOperation_aroundBody0((SharedBlockGroupPrimaryStorageFactory) args[0], (org.fenlario.header.storage.primary.PrimaryStorageInventory) state[1],Conversions.intValue(state[2]),Conversions.intValue(state[3]),(Boolean) state[4]);
	}
}
