/*
 * Around-advice closure for the extension notification. When the advice proceeds, it takes the
 * consumer and the extension point from its state array, runs the notification body, and returns
 * null because that body is void.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

public class VolumeBackupKvmBackend$24$12$2$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$24$12$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$24$12$2.accept_aroundBody0((VolumeBackupKvmBackend$24$12$2) state[0], (CreateVolumeBackupExtensionPoint) state[1]);
        return null;
    }
}
