/*
 * Bridges the AsyncBackupAspect around advice on CdpBackupStorageImpl$12.success to successBody.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageImpl$12$AjcClosure3 extends AroundClosure {
   public CdpBackupStorageImpl$12$AjcClosure3(Object[] args) {
      super(args);
   }

   /**
    * The callback comes from proceed's args[0] and the GetRecoveryPointResponse from state[1];
    * null is returned since successBody is void.
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$12.successBody(
              (CdpBackupStorageImpl$12) args[0],
              (CdpBackupServerCommands.GetRecoveryPointResponse) this.state[1]
      );
      return null ;
   }
}
