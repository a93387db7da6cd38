/*
 * This is the final layer for PingAgentCompletion.success. When the CompletionSingleCallAspect
 * advice proceeds, run casts args[0] to the completion and state[1] to the ping response, then
 * calls successBody.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that invokes the original PingAgentCompletion.success body
public class PingAgentSuccessBodyClosure extends AroundClosure {
    public PingAgentSuccessBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        PingAgentCompletion.successBody((PingAgentCompletion) args[0],
                (BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp) state[1]);
        return null;
    }
}
