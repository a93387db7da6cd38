/*
 * AspectJ around-advice closure that, when run, calls the static fail_aroundBody4 of
 * VolumeBackupKvmBackend$10 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$10$AjcClosure5 extends AroundClosure {
   public VolumeBackupKvmBackend$10$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The instance comes from the run arguments, the error code from the stored state at index
      // 1.
      VolumeBackupKvmBackend$10.fail_aroundBody4((VolumeBackupKvmBackend$10)args[0], (ErrorCode)state[1]);
      return null;
   }
}
