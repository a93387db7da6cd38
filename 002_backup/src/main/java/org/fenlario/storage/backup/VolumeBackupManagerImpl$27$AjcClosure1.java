/*
 * Runs the success body that stores the inventory and sends the reply. It uses the completion from
 * `args[0]` and the inventory from `state[1]`, and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class VolumeBackupManagerImpl$27$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$27$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$27.success_aroundBody0((VolumeBackupManagerImpl$27) args[0], (VolumeBackupInventory) state[1]);
        return null;
    }
}
