/*
 * Fail closure handed to the async backup aspect: run passes args[0] as completion and state slot
 * 1 as error to fail_aroundBody6.
 */
package org.fenlario.storage.primary.ministorage;

public class CheckBitsFailClosure extends org.aspectj.runtime.internal.AroundClosure {
  public CheckBitsFailClosure(Object[] args) {
    super(args);

  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    CheckBitsCompletion.fail_aroundBody6((CheckBitsCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
    return null;
  }
}
