/*
 * Turns the outcome of an asynchronous REST call returning an AgentResponse into a call on a
 * Completion. Each fail or success entry first runs SetThreadContextAspect before-advice. It then
 * hands AsyncBackupAspect around-advice a closure over this callback and its payload. That closure
 * reaches the static aroundBody methods, the only code here that touches the completion. A
 * transport error passes its ErrorCode through unchanged, while a received response is checked
 * with isSuccess.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.agent.AgentResponse;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class CdpBackupStorageImpl$2 extends JsonAsyncRESTCallback<AgentResponse> {
    
    final CdpBackupStorageImpl backupStorage;
    private final Completion completion;

    CdpBackupStorageImpl$2(CdpBackupStorageImpl toa, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backupStorage = toa;
        this.completion = completion;
        // The after-advice runs after the fields are assigned, so it sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        // restore the caller's thread context, then run the body under the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        Object[] args = new Object[]{this, err};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new CdpBackupStorageImpl$2$AjcClosure1(args));
    }

    @Override
    public void success(AgentResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        // Success uses the $13 before-advice and $14 around-advice, while fail uses $14 and $15.
        Object[] args = new Object[]{this, ret};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new CdpBackupStorageImpl$2$AjcClosure3(args));
    }

    @Override
    public Class<AgentResponse> getReturnClass() {
        return AgentResponse.class;
    }

    static final void fail_aroundBody0(CdpBackupStorageImpl$2 callback, ErrorCode err) {
        callback.completion.fail(err);
    }

    static final void success_aroundBody2(CdpBackupStorageImpl$2 callback, AgentResponse ret) {
        if (ret.isSuccess()) {
            callback.completion.success();
        } else {
            // The agent's error text is passed as the argument of a "%s" pattern rather than as
            // the pattern itself.
            callback.completion.fail(Platform.operr("%s", ret.getError()));
        }
    }
}
