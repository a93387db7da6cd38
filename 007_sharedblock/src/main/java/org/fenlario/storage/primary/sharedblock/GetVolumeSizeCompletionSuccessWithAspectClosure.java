/*
 * Around closure that lets advice carry on into GetVolumeSizeCompletion.successWithAspect with the
 * stored reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.GetVolumeSizeRsp;

public class GetVolumeSizeCompletionSuccessWithAspectClosure extends AroundClosure {
    public GetVolumeSizeCompletionSuccessWithAspectClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from run's argument and the reply from slot 1 of the construction
        // array; slot 0 is ignored here.
        GetVolumeSizeCompletion.successWithAspect((GetVolumeSizeCompletion) args[0], (GetVolumeSizeRsp) state[1]);
        return null;
    }
}
