/*
 * AspectJ around closure that, when run, calls the innermost resize success body of
 * MiniStorageKvmBackend$36.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$36$AjcClosure1 extends AroundClosure
{
    public MiniStorageKvmBackend$36$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    /**
     * The target comes from the run argument array and the ResizeVolumeRsp from captured state
     * slot 1; the void body makes the result null.
     */
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MiniStorageKvmBackend$36.success_aroundBody0((MiniStorageKvmBackend$36)array[0], (MiniStorageKvmCommands.ResizeVolumeRsp)state[1]);
        return null;
    }
}
