/*
 * Outer success closure, run by AsyncBackupAspect's around advice; it calls successSingleCallBody,
 * which adds the single-call guard before successBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteBitsCompletionClosure3 extends AroundClosure {
	public DeleteBitsCompletionClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeleteBitsCompletion.successSingleCallBody((DeleteBitsCompletion) args[0],(org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.AgentRsp) state[1]);
		return null;
	}
}
