/*
 * AspectJ around closure that, when run, calls fail_aroundBody4 of MiniStorageKvmBackend$37, the
 * innermost failure body.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$37$AjcClosure5 extends AroundClosure
{
    public MiniStorageKvmBackend$37$AjcClosure5(final Object[] array) {
        super(array);
    }
    
    /**
     * The target comes from the run argument array and the ErrorCode from slot 1 of the captured
     * state; null is returned.
     */
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MiniStorageKvmBackend$37.fail_aroundBody4((MiniStorageKvmBackend$37)array[0], (ErrorCode)state[1]);
        return null;
    }
}
