/*
 * Around-closure whose run passes the completion from args[0] to success_aroundBody0, the
 * innermost success body that calls whileCompletion.done().
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$30$AjcClosure1 extends AroundClosure {
   public VolumeBackupManagerImpl$30$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupManagerImpl$30.success_aroundBody0((VolumeBackupManagerImpl$30)args[0]);
      return null;
   }
}
