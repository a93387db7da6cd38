/*
 * Closure run by the AsyncBackup advice on the success path; it continues to successSingleCall and
 * the next advice layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyNewVolumeSizeCompletionAjcClosure3 extends AroundClosure {
    public ApplyNewVolumeSizeCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion is taken from run's arguments and the agent response from captured state
        // index 1.
        ApplyNewVolumeSizeCompletion.successSingleCall((ApplyNewVolumeSizeCompletion) args[0], (SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
