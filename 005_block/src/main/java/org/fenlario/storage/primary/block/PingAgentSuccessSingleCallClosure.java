/*
 * This is the outer layer for PingAgentCompletion.success. When the AsyncBackupAspect advice
 * proceeds, run calls successSingleCall with the completion from args[0] and the ping response
 * from state[1], and that call applies the single-call advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that applies the single-call advice to PingAgentCompletion.success
public class PingAgentSuccessSingleCallClosure extends AroundClosure {
    public PingAgentSuccessSingleCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        PingAgentCompletion.successSingleCall((PingAgentCompletion) args[0],
                (BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp) state[1]);
        return null;
    }
}
