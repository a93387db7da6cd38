/*
 * Success closure for VolumeCompletion: run passes args[0] as completion and state slot 1 as
 * VolumeRsp to success_aroundBody2.
 */
package org.fenlario.storage.primary.ministorage;

public class VolumeSuccessClosure extends org.aspectj.runtime.internal.AroundClosure {
  public VolumeSuccessClosure(Object[] args) {
    super(args);

  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    VolumeCompletion.success_aroundBody2((VolumeCompletion) args[0], (org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.VolumeRsp) state[1]);
    return null;
  }
}
