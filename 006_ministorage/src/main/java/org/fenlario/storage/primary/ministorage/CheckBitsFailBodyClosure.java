/*
 * Outermost-but-one fail step for CheckBitsCompletion: run takes the completion from args[0] and
 * the error from state slot 1, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

public class CheckBitsFailBodyClosure extends org.aspectj.runtime.internal.AroundClosure {
  public CheckBitsFailBodyClosure(Object[] args) {
    super(args);

  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    CheckBitsCompletion.fail_aroundBody4((CheckBitsCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
    return null;
  }
}
