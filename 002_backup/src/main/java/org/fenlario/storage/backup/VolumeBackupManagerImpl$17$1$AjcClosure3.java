/*
 * Around-advice closure that passes the completion from run's array and the inventory from its
 * captured state to onSuccessSingleCall, and always returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class VolumeBackupManagerImpl$17$1$AjcClosure3 extends AroundClosure {
    public VolumeBackupManagerImpl$17$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$17$1.onSuccessSingleCall((VolumeBackupManagerImpl$17$1) args[0], (ImageInventory) state[1]);
        return null;
    }
}
