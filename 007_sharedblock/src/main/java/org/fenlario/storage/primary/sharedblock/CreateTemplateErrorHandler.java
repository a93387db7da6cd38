/*
 * Error path of the create-template flow chain: it forwards the error code to the caller's
 * completion and ignores the data map and the stored ConnectCompletion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CreateTemplateErrorHandler extends FlowErrorHandler {
    final ConnectCompletion connectCompletion;
    private final ReturnValueCompletion completion;

    CreateTemplateErrorHandler(ConnectCompletion connectCompletion, AsyncBackup backup, ReturnValueCompletion completion) {
        super(backup);
        this.connectCompletion = connectCompletion;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // This only reports the failure; deleting a created temporary template is left to
        // CreateTemporaryTemplateFlow.rollback.
        completion.fail(errCode);
    }
}
