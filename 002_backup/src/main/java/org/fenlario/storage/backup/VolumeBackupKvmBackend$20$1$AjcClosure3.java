/*
 * Closure run by the async-backup advice on done(). It takes the completion from slot 0 and runs
 * done_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$20$1$AjcClosure3 extends AroundClosure
{
    public VolumeBackupKvmBackend$20$1$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        VolumeBackupKvmBackend$20$1.done_aroundBody2((VolumeBackupKvmBackend$20$1)array[0]);
        return null;
    }
}
