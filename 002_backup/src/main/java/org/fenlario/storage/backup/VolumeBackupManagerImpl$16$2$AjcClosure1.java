/*
 * Around-advice closure that runs VolumeBackupManagerImpl$16$2.runBody when the async-backup
 * advice proceeds. It returns null because runBody is void.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$16$2$AjcClosure1 extends AroundClosure {

    public VolumeBackupManagerImpl$16$2$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = this.state;
        // The callback comes from args[0] and the bus reply from state[1], as run packed it.
        VolumeBackupManagerImpl$16$2.runBody((org.fenlario.storage.backup.VolumeBackupManagerImpl$16$2)args[0], (org.fenlario.header.message.MessageReply)state[1]);
        return ret;
    }

}
