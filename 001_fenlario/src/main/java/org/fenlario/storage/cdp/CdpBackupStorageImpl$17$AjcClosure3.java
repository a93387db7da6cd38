/*
 * Carries a CdpBackupStorageImpl$17 callback and its AgentResponse into AsyncBackupAspect's around
 * advice, then runs that callback's success body.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.agent.AgentResponse;

public class CdpBackupStorageImpl$17$AjcClosure3 extends AroundClosure {
   public CdpBackupStorageImpl$17$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The callback is cast from args[0] and the response from state[1]. A different array layout
      // would throw ClassCastException.
      CdpBackupStorageImpl$17.success_aroundBody2((CdpBackupStorageImpl$17)args[0], (AgentResponse)state[1]);
      return null;
   }
}
