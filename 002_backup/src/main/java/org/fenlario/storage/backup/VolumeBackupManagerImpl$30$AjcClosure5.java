/*
 * Around-closure whose run passes the completion from args[0] and the ErrorCode from state[1] to
 * fail_aroundBody4, which records the error.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$30$AjcClosure5 extends AroundClosure {
   public VolumeBackupManagerImpl$30$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupManagerImpl$30.fail_aroundBody4((VolumeBackupManagerImpl$30)args[0], (ErrorCode)state[1]);
      return null;
   }
}
