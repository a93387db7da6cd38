/*
 * Around-advice closure for a success callback: run casts args[0] to VolumeBackupManagerImpl$2$1,
 * takes the ImageInventory from captured state slot 1 and passes both to success_aroundBody2.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class ImageSuccessRunClosure extends AroundClosure {
    public ImageSuccessRunClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$2$1 completion = (VolumeBackupManagerImpl$2$1) args[0];
        ImageInventory inventory = (ImageInventory) state[1];
        VolumeBackupManagerImpl$2$1.success_aroundBody2(completion, inventory);
        return null;
    }
}
