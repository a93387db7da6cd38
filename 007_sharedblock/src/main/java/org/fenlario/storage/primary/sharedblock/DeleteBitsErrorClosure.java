/*
 * Closure run by AsyncBackupAspect's around advice for DeleteBitsErrorHandler.handle; it calls
 * handleBody with the handler from args[0] and the error and data from state.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteBitsErrorClosure extends AroundClosure {
	public DeleteBitsErrorClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeleteBitsErrorHandler.handleBody((DeleteBitsErrorHandler) args[0],(ErrorCode) state[1],(Map) state[2]);
		return null;
	}
}
