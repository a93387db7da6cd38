/*
 * Closure through which the async backup advice runs the error-collecting reply body. The callback
 * comes from slot 0 of the run arguments, and the reply comes from slot 1 of the captured array.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SharedBlockGroupPrimaryStorageFactory$6$AjcClosure1 extends AroundClosure {
	
	public SharedBlockGroupPrimaryStorageFactory$6$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockGroupPrimaryStorageFactory$6.run_aroundBody0((SharedBlockGroupPrimaryStorageFactory$6) args[0], (org.fenlario.header.message.MessageReply) state[1]);
		return null;
	}
}
