/*
 * Around-advice closure for the workspace-allocation reply callback. It hands the callback and the
 * MessageReply from state[1] to run_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupKvmBackend$24$2$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$24$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$24$2$1.run_aroundBody0((VolumeBackupKvmBackend$24$2$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
