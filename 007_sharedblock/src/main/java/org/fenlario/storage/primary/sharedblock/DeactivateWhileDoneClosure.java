/*
 * Closure run by AsyncBackupAspect's around advice for DeactivateWhileDone.done. It takes the
 * completion from args[0] and the error list from the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class DeactivateWhileDoneClosure extends AroundClosure {
	public DeactivateWhileDoneClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeactivateWhileDone.doneBody((DeactivateWhileDone) args[0],(ErrorCodeList) state[1]);
		return null;
	}
}
