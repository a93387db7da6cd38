/*
 * Fail closure for VolumeCompletion: run passes args[0] as completion and state slot 1 as error to
 * fail_aroundBody6.
 */
package org.fenlario.storage.primary.ministorage;

public class VolumeFailClosure extends org.aspectj.runtime.internal.AroundClosure {
  public VolumeFailClosure(Object[] args) {
    super(args);

  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    VolumeCompletion.fail_aroundBody6((VolumeCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
    return null;
  }
}
