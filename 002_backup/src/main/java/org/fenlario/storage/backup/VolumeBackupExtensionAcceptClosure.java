/*
 * Around closure for VolumeBackupExtensionConsumer.accept: run reads the consumer from state[0]
 * and the extension point from state[1], then calls acceptBody once ExceptionSafeAspect's advice
 * proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

public class VolumeBackupExtensionAcceptClosure extends AroundClosure {

    public VolumeBackupExtensionAcceptClosure(Object[] state) {
        super(state);
   }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupExtensionConsumer.acceptBody((VolumeBackupExtensionConsumer) state[0], (CreateVolumeBackupExtensionPoint) state[1]);
        return null;
    }
}
