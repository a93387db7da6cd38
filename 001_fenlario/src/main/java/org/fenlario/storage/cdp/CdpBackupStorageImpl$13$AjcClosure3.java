/*
 * Bridges the AsyncBackupAspect around advice on CdpBackupStorageImpl$13.success to successBody.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageImpl$13$AjcClosure3 extends AroundClosure {
   public CdpBackupStorageImpl$13$AjcClosure3(Object[] args) {
      super(args);
   }

   /**
    * The callback is read from proceed's args[0] and the GetRecoveryPointResponse from state[1];
    * returns null because successBody is void.
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$13.successBody(
              (CdpBackupStorageImpl$13) args[0],
              (CdpBackupServerCommands.GetRecoveryPointResponse) this.state[1]
      );
      return null ;
   }
}
