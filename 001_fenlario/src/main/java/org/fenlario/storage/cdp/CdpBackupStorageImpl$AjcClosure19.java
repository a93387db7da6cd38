/*
 * Closure the around-advice runs to perform stopCdp: run replays the captured impl, two strings,
 * Completion and join point, and ignores its arguments.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageImpl$AjcClosure19 extends AroundClosure {
   public CdpBackupStorageImpl$AjcClosure19(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CdpBackupStorageImpl.stopCdp_aroundBody18((CdpBackupStorageImpl)state[0], (String)state[1], (String)state[2], (Completion)state[3], (JoinPoint)state[4]);
      return null;
   }
}
