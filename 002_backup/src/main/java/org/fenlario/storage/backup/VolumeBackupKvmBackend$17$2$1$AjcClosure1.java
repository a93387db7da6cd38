/*
 * Around closure for the upload workspace reply callback. run hands the callback from its args,
 * and the reply stored at constructor index 1, to the static body.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupKvmBackend$17$2$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$17$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$17$2$1.run_aroundBody0((VolumeBackupKvmBackend$17$2$1)args[0], (org.fenlario.header.message.MessageReply)state[1]);
        return null;
    }
}
