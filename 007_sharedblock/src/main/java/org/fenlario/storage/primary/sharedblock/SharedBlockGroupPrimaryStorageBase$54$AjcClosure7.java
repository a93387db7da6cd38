/*
 * Closure that fail of the cancel completion passes to AsyncBackupAspect; running it calls
 * fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$54$AjcClosure7 extends AroundClosure
{
    public SharedBlockGroupPrimaryStorageBase$54$AjcClosure7(final Object[] array) {
        super(array);
    }
    
    /**
     * Completion comes from the proceed arguments, the error code from state index 1.
     */
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$54.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$54)array[0], (ErrorCode)state[1]);
        return null;
    }
}
