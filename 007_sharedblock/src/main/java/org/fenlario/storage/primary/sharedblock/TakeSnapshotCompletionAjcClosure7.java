/*
 * AspectJ around closure that lets the async-backup advice run
 * TakeSnapshotCompletion.fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class TakeSnapshotCompletionAjcClosure7 extends AroundClosure { 
  public TakeSnapshotCompletionAjcClosure7(Object[] args) { 
    super(args); 
  } 
  
  /**
   * The completion is taken from run's args[0] and the error code from the constructor's state[1];
   * returns null.
   */
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    TakeSnapshotCompletion.fail_aroundBody6(
      (TakeSnapshotCompletion) args[0], 
      (ErrorCode) state[1]
    ); 
    return null; 
  } 
}
