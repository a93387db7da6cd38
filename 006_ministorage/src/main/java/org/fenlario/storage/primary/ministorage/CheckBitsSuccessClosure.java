/*
 * Success closure for the async backup aspect: run passes args[0] as completion and state slot 1
 * as reply to success_aroundBody2.
 */
package org.fenlario.storage.primary.ministorage;

public class CheckBitsSuccessClosure extends org.aspectj.runtime.internal.AroundClosure {
  public CheckBitsSuccessClosure(Object[] args) {
    super(args);

  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    CheckBitsCompletion.success_aroundBody2((CheckBitsCompletion) args[0], (org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.CheckBitsRsp) state[1]);
    return null;
  }
}
