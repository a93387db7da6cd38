/*
 * Carries a CdpBackupStorageImpl$18 callback and its MountRecoveryPointResponse into
 * AsyncBackupAspect's around advice, then runs the success body.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageImpl$18$AjcClosure3 extends AroundClosure {
   public CdpBackupStorageImpl$18$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The response is cast from state[1]. A different array layout would throw
      // ClassCastException.
      CdpBackupStorageImpl$18.success_aroundBody2((CdpBackupStorageImpl$18)args[0], (CdpBackupServerCommands.MountRecoveryPointResponse)state[1]);
      return null;
   }
}
