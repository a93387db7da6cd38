/*
 * Body closure for VolumeCompletion's success: run passes args[0] as completion and state slot 1
 * as VolumeRsp to success_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

public class VolumeSuccessBodyClosure extends org.aspectj.runtime.internal.AroundClosure {
  public VolumeSuccessBodyClosure(Object[] args) {
    super(args);

  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    VolumeCompletion.success_aroundBody0((VolumeCompletion) args[0], (org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.VolumeRsp) state[1]);
    return null;
  }
}
