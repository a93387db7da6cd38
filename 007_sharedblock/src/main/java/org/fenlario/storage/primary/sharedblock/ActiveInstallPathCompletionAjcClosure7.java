/*
 * AspectJ around closure that lets the async-backup advice run
 * ActiveInstallPathCompletion.fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ActiveInstallPathCompletionAjcClosure7 extends AroundClosure { 
  public ActiveInstallPathCompletionAjcClosure7(Object[] args) { 
    super(args); 
  } 
  
  /**
   * The completion is taken from run's args[0] and the error code from the constructor's state[1];
   * returns null.
   */
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    ActiveInstallPathCompletion.fail_aroundBody6(
      (ActiveInstallPathCompletion) args[0], 
      (ErrorCode) state[1]
    ); 
    return null; 
  } 
}
