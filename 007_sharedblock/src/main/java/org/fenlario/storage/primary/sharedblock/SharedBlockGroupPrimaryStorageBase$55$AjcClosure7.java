/*
 * Closure that fail of the progress-query completion gives to AsyncBackupAspect; running it calls
 * fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$55$AjcClosure7 extends AroundClosure
{
    public SharedBlockGroupPrimaryStorageBase$55$AjcClosure7(final Object[] array) {
        super(array);
    }
    
    /**
     * Completion is cast from the proceed arguments and the error code from state index 1.
     */
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$55.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$55)array[0], (ErrorCode)state[1]);
        return null;
    }
}
