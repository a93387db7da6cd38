/*
 * AspectJ around closure that, when its run method is invoked, calls the innermost success body of
 * MiniStorageKvmBackend$35.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$35$AjcClosure1 extends AroundClosure
{
    public MiniStorageKvmBackend$35$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    /**
     * The target is read from the run argument array, the GetVolumeSizeRsp from slot 1 of the
     * captured state; null is returned because the body is void.
     */
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MiniStorageKvmBackend$35.success_aroundBody0((MiniStorageKvmBackend$35)array[0], (MiniStorageKvmCommands.GetVolumeSizeRsp)state[1]);
        return null;
    }
}
