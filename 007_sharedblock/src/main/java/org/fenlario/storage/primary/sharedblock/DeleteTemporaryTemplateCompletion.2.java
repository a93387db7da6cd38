/*
 * Completion for the delete issued from CreateTemporaryTemplateFlow.rollback. Success does
 * nothing, and failure only logs a warning with the temporary template path and error, so neither
 * outcome changes the rollback.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteTemporaryTemplateCompletion extends Completion {
    final CreateTemporaryTemplateFlow flow;

    DeleteTemporaryTemplateCompletion(CreateTemporaryTemplateFlow flow, AsyncBackup backup, AsyncBackup... backups) {
        super(backup, backups);
        this.flow = flow;
    }

    @Override
    public void success() {
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SharedBlockKvmBackend.getLogger().warn(String.format("failed to delete %s, %s", flow.connectCompletion.temporaryTemplatePath, errorCode));
    }
}
