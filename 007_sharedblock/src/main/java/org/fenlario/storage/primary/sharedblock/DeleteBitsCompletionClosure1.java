/*
 * Inner success closure, run by CompletionSingleCallAspect's around advice; it calls successBody
 * with the completion from args[0] and the reply from state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteBitsCompletionClosure1 extends AroundClosure {
	public DeleteBitsCompletionClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeleteBitsCompletion.successBody((DeleteBitsCompletion) args[0],(org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.AgentRsp) state[1]);
		return null;
	}
}
