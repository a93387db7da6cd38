/*
 * Closure that success of the cancel completion passes to AsyncBackupAspect; running it calls
 * success_aroundBody2, the inner advice layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$54$AjcClosure3 extends AroundClosure
{
    public SharedBlockGroupPrimaryStorageBase$54$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    /**
     * Completion is taken from the proceed arguments and the reply from state index 1; null stands
     * for the void result.
     */
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$54.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$54)array[0], (CancelDownloadBitsFromKVMHostToPrimaryStorageReply)state[1]);
        return null;
    }
}
