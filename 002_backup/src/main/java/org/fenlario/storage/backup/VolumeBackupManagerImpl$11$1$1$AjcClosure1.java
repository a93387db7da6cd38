/*
 * Around-advice closure for a success body taking an ImageInventory. It passes args[0] and
 * state[1] to success_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class VolumeBackupManagerImpl$11$1$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$11$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$11$1$1.success_aroundBody0((VolumeBackupManagerImpl$11$1$1) args[0], (ImageInventory) state[1]);
        return null;
    }
}
