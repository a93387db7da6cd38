/*
 * AspectJ around closure that, when run, calls success_aroundBody2 of MiniStorageKvmBackend$35,
 * the step that adds the single-call advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$35$AjcClosure3 extends AroundClosure
{
    public MiniStorageKvmBackend$35$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    /**
     * The completion comes from the run arguments and the response from captured state slot 1; the
     * result is null since nothing is returned.
     */
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MiniStorageKvmBackend$35.success_aroundBody2((MiniStorageKvmBackend$35)array[0], (MiniStorageKvmCommands.GetVolumeSizeRsp)state[1]);
        return null;
    }
}
