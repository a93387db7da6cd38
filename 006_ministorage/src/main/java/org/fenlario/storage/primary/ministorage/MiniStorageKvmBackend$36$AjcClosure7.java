/*
 * AspectJ around closure that, when run, calls fail_aroundBody6 of MiniStorageKvmBackend$36, which
 * wraps the failure body in the single-call advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$36$AjcClosure7 extends AroundClosure
{
    public MiniStorageKvmBackend$36$AjcClosure7(final Object[] array) {
        super(array);
    }
    
    /**
     * The completion is taken from the run arguments and the ErrorCode from captured state slot 1;
     * the result is always null.
     */
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MiniStorageKvmBackend$36.fail_aroundBody6((MiniStorageKvmBackend$36)array[0], (ErrorCode)state[1]);
        return null;
    }
}
