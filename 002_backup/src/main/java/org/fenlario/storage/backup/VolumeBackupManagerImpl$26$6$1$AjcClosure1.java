/*
 * Forwards an extension to accept_aroundBody0 of $26$6$1 and returns null. Unlike the reply
 * closures, it reads both the consumer and the extension from the construction array.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

public class VolumeBackupManagerImpl$26$6$1$AjcClosure1 extends AroundClosure {
  public VolumeBackupManagerImpl$26$6$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    VolumeBackupManagerImpl$26$6$1.accept_aroundBody0((VolumeBackupManagerImpl$26$6$1)state[0], (CreateVolumeBackupExtensionPoint)state[1]);
    return null;
  }
}
