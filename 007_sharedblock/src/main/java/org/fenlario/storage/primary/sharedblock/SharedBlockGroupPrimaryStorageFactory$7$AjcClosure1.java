/*
 * Closure through which the async backup advice runs the loop-finish body. The completion object
 * comes from slot 0 of the run arguments, and the error list passed to done() comes from slot 1 of
 * the captured array.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockGroupPrimaryStorageFactory$7$AjcClosure1 extends AroundClosure {
	
	public SharedBlockGroupPrimaryStorageFactory$7$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockGroupPrimaryStorageFactory$7.done_aroundBody0((SharedBlockGroupPrimaryStorageFactory$7) args[0], (org.fenlario.header.errorcode.ErrorCodeList) state[1]);
		return null;
	}
}
