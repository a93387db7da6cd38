/*
 * Closure the around-advice runs for success of CdpBackupStorageImpl$8; run passes args[0] and the
 * task-list reply in state slot 1 to the body.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageImpl$8$AjcClosure3 extends AroundClosure {
   public CdpBackupStorageImpl$8$AjcClosure3(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CdpBackupStorageImpl$8.success_aroundBody2((CdpBackupStorageImpl$8)args[0], (CdpBackupServerCommands.ListCdpTasksRsp)state[1]);
      return null;
   }
}
