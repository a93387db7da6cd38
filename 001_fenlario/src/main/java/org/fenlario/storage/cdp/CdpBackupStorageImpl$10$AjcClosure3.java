/*
 * Bridges the AsyncBackupAspect around advice on CdpBackupStorageImpl$10.success to successBody.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.agent.AgentResponse;

public class CdpBackupStorageImpl$10$AjcClosure3 extends AroundClosure {
   public CdpBackupStorageImpl$10$AjcClosure3(Object[] args) {
      super(args);
   }

   /**
    * The callback is taken from proceed's args[0] and the AgentResponse from state[1]; returns
    * null because successBody is void.
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$10.successBody(
              (CdpBackupStorageImpl$10) args[0],
              (AgentResponse) this.state[1]
      );
      return null ;
   }
}
