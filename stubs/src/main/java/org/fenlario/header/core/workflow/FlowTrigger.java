/* Stands in for the host server's handle that a flow uses to go on or to fail. */
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public interface FlowTrigger extends AsyncBackup {
    void next();

    void fail(ErrorCode errorCode);

    ErrorCode getErrorCode();
}
