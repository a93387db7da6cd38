/*
 * Around-closure whose run passes the completion from args[0] and the ErrorCode from state[1] to
 * the static fail_aroundBody4 of VolumeBackupManagerImpl$32.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$32$AjcClosure5 extends AroundClosure {
   public VolumeBackupManagerImpl$32$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupManagerImpl$32.fail_aroundBody4((VolumeBackupManagerImpl$32)args[0], (ErrorCode)state[1]);
      return null;
   }
}
