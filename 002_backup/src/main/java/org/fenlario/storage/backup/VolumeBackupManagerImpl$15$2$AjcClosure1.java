/*
 * Around-advice closure that runs the extension call of VolumeBackupManagerImpl$15$2 when the
 * exception-safe advice proceeds. It returns null because the wrapped body is void.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$15$2$AjcClosure1 extends AroundClosure {

    public VolumeBackupManagerImpl$15$2$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = this.state;
        // state[0] holds the consumer and state[1] the extension, in the order accept packs them.
        VolumeBackupManagerImpl$15$2.acceptBody((org.fenlario.storage.backup.VolumeBackupManagerImpl$15$2)state[0], (org.fenlario.header.storage.volume.backup.DeleteVolumeBackupExtensionPoint)state[1]);
        return ret;
    }

}
