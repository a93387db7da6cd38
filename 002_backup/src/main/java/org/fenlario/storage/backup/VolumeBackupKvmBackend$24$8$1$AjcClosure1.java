/*
 * Closure the async-backup aspect runs for callback $24$8$1. It calls run_aroundBody0 with the
 * callback from args[0] and the reply from its stored state[1], and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupKvmBackend$24$8$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$24$8$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$24$8$1.run_aroundBody0((VolumeBackupKvmBackend$24$8$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
