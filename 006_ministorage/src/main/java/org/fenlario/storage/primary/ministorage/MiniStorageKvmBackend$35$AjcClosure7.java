/*
 * AspectJ around closure that, when run, calls fail_aroundBody6 of MiniStorageKvmBackend$35, which
 * wraps the failure body in the single-call advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$35$AjcClosure7 extends AroundClosure
{
    public MiniStorageKvmBackend$35$AjcClosure7(final Object[] array) {
        super(array);
    }
    
    /**
     * The target is taken from the run arguments and the ErrorCode from captured state slot 1;
     * null stands for the void result.
     */
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MiniStorageKvmBackend$35.fail_aroundBody6((MiniStorageKvmBackend$35)array[0], (ErrorCode)state[1]);
        return null;
    }
}
