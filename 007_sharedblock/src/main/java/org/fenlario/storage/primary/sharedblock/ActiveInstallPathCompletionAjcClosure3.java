/*
 * AspectJ around closure that lets the async-backup advice run
 * ActiveInstallPathCompletion.success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActiveInstallPathCompletionAjcClosure3 extends AroundClosure { 
  public ActiveInstallPathCompletionAjcClosure3(Object[] args) { 
    super(args); 
  } 
  
  /**
   * The completion is taken from run's args[0] and the response from the constructor's state[1];
   * returns null.
   */
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    ActiveInstallPathCompletion.success_aroundBody2(
      (ActiveInstallPathCompletion) args[0], 
      (org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.AgentRsp) state[1]
    ); 
    return null; 
  } 
}
