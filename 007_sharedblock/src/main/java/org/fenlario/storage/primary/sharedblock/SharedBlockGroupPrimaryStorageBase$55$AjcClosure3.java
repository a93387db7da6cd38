/*
 * Closure that success of the progress-query completion gives to AsyncBackupAspect; running it
 * calls success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressReply;

public class SharedBlockGroupPrimaryStorageBase$55$AjcClosure3 extends AroundClosure
{
    public SharedBlockGroupPrimaryStorageBase$55$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    /**
     * Reply is read from the state captured at construction, the completion from the proceed
     * arguments.
     */
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$55.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$55)array[0], (GetDownloadBitsFromKVMHostProgressReply)state[1]);
        return null;
    }
}
