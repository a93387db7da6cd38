/*
 * Around-advice closure for the success body. run casts args[0] to the completion and state[1] to
 * the VolumeInventory, calls success_aroundBody0, and returns null because the body is void.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.VolumeInventory;

public class VolumeBackupManagerImpl$10$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$10$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$10$1.success_aroundBody0((VolumeBackupManagerImpl$10$1) args[0], (VolumeInventory) state[1]);
        return null;
    }
}
