/*
 * Around closure for the innermost success body of MiniStorageKvmBackend$32. state[1] is the
 * CheckBitsRsp, packed as {self, ret}.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$32$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmBackend$32$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$32.success_aroundBody0((MiniStorageKvmBackend$32)args[0], (MiniStorageKvmCommands.CheckBitsRsp)state[1]);
      return null;
   }
}
