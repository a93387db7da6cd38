/*
 * Closure that CompletionSingleCallAspect receives for the progress-query success path; running it
 * calls success_aroundBody0, which logs and replies.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressReply;

public class SharedBlockGroupPrimaryStorageBase$55$AjcClosure1 extends AroundClosure
{
    public SharedBlockGroupPrimaryStorageBase$55$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    /**
     * Completion is cast from the proceed arguments and the reply from state index 1; null marks
     * the void result.
     */
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$55.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$55)array[0], (GetDownloadBitsFromKVMHostProgressReply)state[1]);
        return null;
    }
}
