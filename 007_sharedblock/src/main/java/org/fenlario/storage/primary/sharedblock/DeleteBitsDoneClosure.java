/*
 * Closure run by AsyncBackupAspect's around advice for DeleteBitsDoneHandler.handle; it calls
 * handleBody with the handler from args[0] and the data from state.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteBitsDoneClosure extends AroundClosure {
	public DeleteBitsDoneClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeleteBitsDoneHandler.handleBody((DeleteBitsDoneHandler) args[0],(Map) state[1]);
		return null;
	}
}
