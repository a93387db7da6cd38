/*
 * Carries a CdpBackupStorageImpl$16 callback and its ErrorCode into AsyncBackupAspect's around
 * advice, then runs that callback's failure body.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$16$AjcClosure1 extends AroundClosure {
   public CdpBackupStorageImpl$16$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The callback comes from run's args[0], and the error comes from state[1] of the
      // construction array.
      CdpBackupStorageImpl$16.fail_aroundBody0((CdpBackupStorageImpl$16)args[0], (ErrorCode)state[1]);
      return null;
   }
}
