/*
 * An AspectJ around closure: when the advice proceeds, run takes the target from the arguments and
 * the reply from the closure state, calls run_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupKvmBackend$2$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$2$AjcClosure1(Object[] array) {
        super(array);
    }

    public Object run(Object[] array) {
        Object[] state = super.state;
        VolumeBackupKvmBackend$2.run_aroundBody0((VolumeBackupKvmBackend$2) array[0], (MessageReply) state[1]);
        return null;
    }
}
