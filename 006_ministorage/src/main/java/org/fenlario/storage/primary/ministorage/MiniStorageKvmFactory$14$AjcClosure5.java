/*
 * Around-advice closure that runs MiniStorageKvmFactory$14.fail_aroundBody4, taking the callback
 * from run's argument and the ErrorCode from stored state index 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmFactory$14$AjcClosure5 extends AroundClosure {
   public MiniStorageKvmFactory$14$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      MiniStorageKvmFactory$14.fail_aroundBody4((MiniStorageKvmFactory$14)os[0], (ErrorCode)state[1]);
      return null;
   }
}
