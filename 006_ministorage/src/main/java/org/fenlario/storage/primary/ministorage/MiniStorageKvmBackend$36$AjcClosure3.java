/*
 * AspectJ around closure that, when run, calls success_aroundBody2 of MiniStorageKvmBackend$36,
 * which adds the single-call advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$36$AjcClosure3 extends AroundClosure
{
    public MiniStorageKvmBackend$36$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    /**
     * The completion is read from the run arguments and the response from captured state slot 1;
     * it returns null.
     */
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MiniStorageKvmBackend$36.success_aroundBody2((MiniStorageKvmBackend$36)array[0], (MiniStorageKvmCommands.ResizeVolumeRsp)state[1]);
        return null;
    }
}
