/*
 * Around-closure whose run casts args[0] to the completion and state[1] to ErrorCodeList and calls
 * done_aroundBody0, the body of done().
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VolumeBackupManagerImpl$31$AjcClosure1 extends AroundClosure {
   public VolumeBackupManagerImpl$31$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupManagerImpl$31.done_aroundBody0((VolumeBackupManagerImpl$31)args[0], (ErrorCodeList)state[1]);
      return null;
   }
}
