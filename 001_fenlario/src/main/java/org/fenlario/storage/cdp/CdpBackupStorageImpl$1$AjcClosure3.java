/*
 * Bridges the AsyncBackupAspect around advice on CdpBackupStorageImpl$1.success to successBody.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.agent.AgentResponse;

public class CdpBackupStorageImpl$1$AjcClosure3 extends AroundClosure {
   public CdpBackupStorageImpl$1$AjcClosure3(Object[] args) {
      super(args);
   }

   /**
    * The callback comes from proceed's arguments and the AgentResponse from state[1]; null is
    * returned because successBody returns nothing.
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$1.successBody((CdpBackupStorageImpl$1) args[0], (AgentResponse) this.state[1]);
      return null;
   }
}
