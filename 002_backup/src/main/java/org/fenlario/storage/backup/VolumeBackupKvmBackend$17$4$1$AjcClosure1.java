/*
 * Around closure for the exception-safe rollback consumer. Unlike the other closures, run reads
 * both the consumer and the extension from the constructor array, at indexes 0 and 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.VmBackupKvmCommandExtensionPoint;

public class VolumeBackupKvmBackend$17$4$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$17$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$17$4$1.accept_aroundBody0((VolumeBackupKvmBackend$17$4$1)state[0], (org.fenlario.header.storage.volume.backup.VmBackupKvmCommandExtensionPoint)state[1]);
        return null;
    }
}
