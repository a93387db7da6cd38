/*
 * Around-closure whose run passes the completion from args[0] to success_aroundBody2, the success
 * layer that hands off to the single-call aspect.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$30$AjcClosure3 extends AroundClosure {
   public VolumeBackupManagerImpl$30$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupManagerImpl$30.success_aroundBody2((VolumeBackupManagerImpl$30)args[0]);
      return null;
   }
}
