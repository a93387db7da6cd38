/*
 * Closure through which the around-advice runs success of CdpBackupStorageImpl$9: run reads the
 * callback from args[0] and the AgentResponse from state slot 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.agent.AgentResponse;

public class CdpBackupStorageImpl$9$AjcClosure3 extends AroundClosure {
   public CdpBackupStorageImpl$9$AjcClosure3(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CdpBackupStorageImpl$9.success_aroundBody2((CdpBackupStorageImpl$9)args[0], (AgentResponse)state[1]);
      return null;
   }
}
