/*
 * Around-advice closure that calls onSuccess with the completion taken from the array given to run
 * and the image inventory captured at construction; it always returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class VolumeBackupManagerImpl$17$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$17$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$17$1.onSuccess((VolumeBackupManagerImpl$17$1) args[0], (ImageInventory) state[1]);
        return null;
    }
}
