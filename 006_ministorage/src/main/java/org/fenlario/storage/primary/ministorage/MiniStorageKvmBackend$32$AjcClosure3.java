/*
 * Around closure for success_aroundBody2. state[1] is the CheckBitsRsp that success packed as
 * {this, ret}.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$32$AjcClosure3 extends AroundClosure {
   public MiniStorageKvmBackend$32$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$32.success_aroundBody2((MiniStorageKvmBackend$32)args[0], (MiniStorageKvmCommands.CheckBitsRsp)state[1]);
      return null;
   }
}
