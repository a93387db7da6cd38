/*
 * Closure for the progress-query failure path; running it calls fail_aroundBody4, which logs and
 * sends the error reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$55$AjcClosure5 extends AroundClosure
{
    public SharedBlockGroupPrimaryStorageBase$55$AjcClosure5(final Object[] array) {
        super(array);
    }
    
    /**
     * Error code comes from state index 1, the completion from the proceed arguments.
     */
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$55.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$55)array[0], (ErrorCode)state[1]);
        return null;
    }
}
