/*
 * Around-advice closure for VolumeBackupKvmBackend$15: run calls its run_aroundBody0 with the
 * target from args[0] and the MessageReply held at captured state index 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupKvmBackend$15$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$15.run_aroundBody0((VolumeBackupKvmBackend$15) args[0], (MessageReply) state[1]);
        return null;
    }
}
