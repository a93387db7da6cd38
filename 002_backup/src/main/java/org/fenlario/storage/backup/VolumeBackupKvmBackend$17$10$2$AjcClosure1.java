/*
 * Around-closure that, when AsyncBackupAspect proceeds, calls run_aroundBody0 of
 * VolumeBackupKvmBackend$17$10$2 with the callback from run's array and the cancel reply from
 * captured state slot 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupKvmBackend$17$10$2$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$17$10$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$17$10$2.run_aroundBody0((VolumeBackupKvmBackend$17$10$2) args[0], (MessageReply) state[1]);
        return null;
    }
}
