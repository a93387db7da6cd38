/*
 * Around-advice closure whose run calls VolumeBackupManagerImpl$16.run_aroundBody0 with the
 * callback and the bus reply.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$16$AjcClosure1 extends AroundClosure {

    public VolumeBackupManagerImpl$16$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = this.state;
        // The callback is taken from args[0], supplied by the advice, and the reply from state[1].
        VolumeBackupManagerImpl$16.run_aroundBody0((org.fenlario.storage.backup.VolumeBackupManagerImpl$16)args[0], (org.fenlario.header.message.MessageReply)state[1]);
        return ret;
    }

}
