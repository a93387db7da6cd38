/*
 * Closure for the volume backup callback. It reads the callback from slot 0 of the call array and
 * the MessageReply from captured state slot 1, then runs run_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupKvmBackend$21$AjcClosure1 extends AroundClosure
{
    public VolumeBackupKvmBackend$21$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        VolumeBackupKvmBackend$21.run_aroundBody0((VolumeBackupKvmBackend$21)array[0], (MessageReply)state[1]);
        return null;
    }
}
