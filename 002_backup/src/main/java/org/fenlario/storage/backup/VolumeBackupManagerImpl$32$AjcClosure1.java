/*
 * Around-closure whose run passes the completion from args[0] and the VolumeBackupInventory from
 * state[1] to the static success_aroundBody0 of VolumeBackupManagerImpl$32.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class VolumeBackupManagerImpl$32$AjcClosure1 extends AroundClosure {
   public VolumeBackupManagerImpl$32$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupManagerImpl$32.success_aroundBody0((VolumeBackupManagerImpl$32)args[0], (VolumeBackupInventory)state[1]);
      return null;
   }
}
