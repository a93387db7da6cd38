/*
 * AspectJ around closure that lets the single-call advice run
 * ActiveInstallPathCompletion.fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ActiveInstallPathCompletionAjcClosure5 extends AroundClosure { 
  public ActiveInstallPathCompletionAjcClosure5(Object[] args) { 
    super(args); 
  } 
  
  /**
   * The completion is taken from run's args[0] and the error code from the constructor's state[1];
   * returns null.
   */
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    ActiveInstallPathCompletion.fail_aroundBody4(
      (ActiveInstallPathCompletion) args[0], 
      (ErrorCode) state[1]
    ); 
    return null; 
  } 
}
