/*
 * Around-advice closure that runs the bus callback's run_aroundBody0, with the target from args[0]
 * and the overlay MessageReply from captured state index 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupKvmBackend$14$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$14.run_aroundBody0((VolumeBackupKvmBackend$14) args[0], (MessageReply) state[1]);
        return null;
    }
}
