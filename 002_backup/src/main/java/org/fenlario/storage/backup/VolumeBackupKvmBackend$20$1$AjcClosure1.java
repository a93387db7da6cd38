/*
 * Closure run by the single-call advice. It takes the completion from slot 0 of the call array,
 * runs done_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$20$1$AjcClosure1 extends AroundClosure
{
    public VolumeBackupKvmBackend$20$1$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        VolumeBackupKvmBackend$20$1.done_aroundBody0((VolumeBackupKvmBackend$20$1)array[0]);
        return null;
    }
}
