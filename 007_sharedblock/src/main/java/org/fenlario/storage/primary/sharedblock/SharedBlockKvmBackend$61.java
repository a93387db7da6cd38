/*
 * Callback for one host's connect command, one of several writing into a shared Result and a
 * shared AsyncLatch. success and fail each pass through thread-context advice, AsyncBackupAspect
 * with closure 3 or 7, the SingleCall method and CompletionSingleCallAspect with closure 1 or 5
 * before reaching their Body. A successful host that reports isFirst is recorded in
 * firstAccessHosts, while a failed host adds its error and uuid. Either way the latch is
 * acknowledged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$61 extends ReturnValueCompletion<SharedBlockKvmCommands.ConnectRsp> {
    final SharedBlockKvmBackend backend;
    private final String huuid;
    private final SharedBlockKvmBackend$2Result ret;
    private final AsyncLatch latch;

    SharedBlockKvmBackend$61(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, String huuid, SharedBlockKvmBackend$2Result ret, AsyncLatch latch) {
        this.backend = backend;
        this.huuid = huuid;
        this.ret = ret;
        this.latch = latch;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.ConnectRsp connectRsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        SharedBlockKvmBackend$61$AjcClosure3 closure = new SharedBlockKvmBackend$61$AjcClosure3(new Object[]{this, connectRsp});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
    }

    static final void successSingleCall(SharedBlockKvmBackend$61 object, SharedBlockKvmCommands.ConnectRsp connectRsp) {
        SharedBlockKvmBackend$61$AjcClosure1 closure = new SharedBlockKvmBackend$61$AjcClosure1(new Object[]{object, connectRsp});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(object, closure);
    }

    static final void successBody(SharedBlockKvmBackend$61 object, SharedBlockKvmCommands.ConnectRsp connectRsp) {
        // The response is stamped with huuid before it is stored, because doneBody in $60 reads
        // hostUuid from firstAccessHosts to name hosts. A response with isFirst false is not
        // recorded.
        if (connectRsp.isFirst) {
            connectRsp.hostUuid = object.huuid;
            object.ret.firstAccessHosts.add(connectRsp);
        }

        // Each body acks the latch once, so the latch count can reach the number of hosts even
        // when some of them fail.
        object.latch.ack();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        SharedBlockKvmBackend$61$AjcClosure7 closure = new SharedBlockKvmBackend$61$AjcClosure7(new Object[]{this, errorCode});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
    }

    static final void failSingleCall(SharedBlockKvmBackend$61 object, ErrorCode errorCode) {
        SharedBlockKvmBackend$61$AjcClosure5 closure = new SharedBlockKvmBackend$61$AjcClosure5(new Object[]{object, errorCode});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(object, closure);
    }

    static final void failBody(SharedBlockKvmBackend$61 object, ErrorCode errorCode) {
        // errorCodes and huuids grow together, one entry each per failed host, and huuids is the
        // list doneBody uses for the host part of its message.
        object.ret.errorCodes.add(errorCode);
        object.ret.huuids.add(object.huuid);
        object.latch.ack();
    }
}
