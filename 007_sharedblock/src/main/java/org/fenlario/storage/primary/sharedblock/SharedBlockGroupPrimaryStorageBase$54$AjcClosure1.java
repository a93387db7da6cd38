/*
 * Closure that CompletionSingleCallAspect receives from success_aroundBody2 of the cancel
 * completion; running it calls success_aroundBody0, which logs and replies.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$54$AjcClosure1 extends AroundClosure
{
    public SharedBlockGroupPrimaryStorageBase$54$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    /**
     * Completion comes from the proceed arguments, the reply from the stored state; returns null
     * because the body is void.
     */
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$54.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$54)array[0], (CancelDownloadBitsFromKVMHostToPrimaryStorageReply)state[1]);
        return null;
    }
}
