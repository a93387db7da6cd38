/*
 * Innermost success closure of GetVmMetadataCompletion. CompletionSingleCallAspect's advice
 * invokes it to reach success_aroundBody0, which sends the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class GetVmMetadataCompletionAjcClosure1 extends AroundClosure {
    public GetVmMetadataCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from the run argument, and the reply from index 1 of the captured
        // state.
        org.fenlario.storage.primary.sharedblock.GetVmMetadataCompletion.success_aroundBody0((org.fenlario.storage.primary.sharedblock.GetVmMetadataCompletion)args[0], (org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply)state[1]);
        return null;
    }
}
