/*
 * Closure the around-advice runs for fail of CdpBackupStorageImpl$8; run takes the callback from
 * its arguments and the error from state slot 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$8$AjcClosure1 extends AroundClosure {
   public CdpBackupStorageImpl$8$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CdpBackupStorageImpl$8.fail_aroundBody0((CdpBackupStorageImpl$8)args[0], (ErrorCode)state[1]);
      return null;
   }
}
