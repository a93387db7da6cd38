/*
 * Around-advice closure for MiniStorageKvmFactory$18.handle: run takes the handler from args[0]
 * and the error code and data from state slots 1 and 2, then calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmFactory$18$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmFactory$18$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmFactory$18.handle_aroundBody0((MiniStorageKvmFactory$18)args[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
