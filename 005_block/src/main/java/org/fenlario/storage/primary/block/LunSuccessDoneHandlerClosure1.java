/*
 * Around-closure body for LunSuccessDoneHandler.handle. It calls handleDone with the handler from
 * the advice's args and the data map from state slot 1.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class LunSuccessDoneHandlerClosure1 extends AroundClosure {
	public LunSuccessDoneHandlerClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		LunSuccessDoneHandler.handleDone((LunSuccessDoneHandler) args[0], (Map) state[1]);
		return null;
	}
}
