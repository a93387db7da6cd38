/*
 * Handles the result of converting a shared block volume's provisioning and answers the
 * SharedBlockConvertVolumeProvisioningMsg on the backend's bus. On success it reloads the volume.
 * If the volume still exists with the install path named in the message, its actual size becomes
 * the size in the response plus the summed size of its snapshots before the reply goes out. On
 * failure the error is put on the reply and sent. Callbacks pass through the thread context, async
 * backup and single call aspects, and the snapshot sum runs in a read only transaction through the
 * transaction aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;

class SharedBlockKvmBackend$74 extends ReturnValueCompletion<SharedBlockKvmCommands.ConvertVolumeProvisioningRsp> {
    SharedBlockKvmBackend$74(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, SharedBlockConvertVolumeProvisioningMsg msg, SharedBlockConvertVolumeProvisioningReply reply) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend backend;
    private final SharedBlockConvertVolumeProvisioningMsg msg;
    private final SharedBlockConvertVolumeProvisioningReply reply;
    /**
     * Static description of calculateSnapshotSize's execution that is handed to the transaction
     * aspect; it is null until initJoinPoints runs, which the static block does when the class
     * loads.
     */
    private static JoinPoint.StaticPart calculateSnapshotSizeJoinPoint;

    static {
        initJoinPoints();
    }

    // the callbacks run their bodies through the thread context, async backup and single call aspects
    @Override
    public void success(SharedBlockKvmCommands.ConvertVolumeProvisioningRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$74$AjcClosure3(new Object[]{this, rsp}));
    }

    @Transactional(readOnly = true)
    private long calculateSnapshotSize() {
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        // The aspect returns Object, so the boxed sum produced by closure 5 is unboxed here into
        // the long result.
        return Conversions.longValue(aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new SharedBlockKvmBackend$74$AjcClosure5(new Object[]{this}), calculateSnapshotSizeJoinPoint));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$74$AjcClosure9(new Object[]{this, err}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$74 self, SharedBlockKvmCommands.ConvertVolumeProvisioningRsp rsp) {
        VolumeVO vo = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, self.msg.getVolumeUuid()).find();

        if (vo == null || !vo.getInstallPath().equals(self.msg.getInstallPath())) {
            // the volume is gone or its install path has changed
            self.backend.bus.reply(self.msg, self.reply);
            // Returning here skips the size update, so the caller gets a reply without an error
            // while the stored actualSize keeps its old value.
            return;
        }

        // Worked case: rsp.actualSize 1000 with snapshots of 200 and 300 gives snapshotSize 500,
        // so actualSize becomes 1500; with no snapshots it stays 1000.
        long snapshotSize = self.calculateSnapshotSize();
        vo.setActualSize(rsp.actualSize + snapshotSize);
        // The row is saved before the reply is sent, so a caller acting on the reply can read the
        // new actual size.
        self.backend.dbf.updateAndRefresh(vo);

        self.backend.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$74 self, SharedBlockKvmCommands.ConvertVolumeProvisioningRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$74$AjcClosure1(new Object[]{self, rsp}));
    }

    static final long calculateSnapshotSize_aroundBody4(SharedBlockKvmBackend$74 self) {
        String sql = "select sum(sp.size) from VolumeSnapshotVO sp where sp.volumeUuid = :uuid";
        TypedQuery<Long> q = self.backend.dbf.getEntityManager().createQuery(sql, Long.class);
        q.setParameter("uuid", self.msg.getVolumeUuid());
        // SQL sum yields null when no snapshot rows match, and the next line turns that into 0
        // instead of failing on unboxing.
        Long size = q.getSingleResult();
        return size == null ? 0 : size;
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$74 self, ErrorCode err) {
        // The error is set before sending, so the caller finds the failure in the same reply
        // object the success path would send.
        self.reply.setError(err);
        self.backend.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody8(SharedBlockKvmBackend$74 self, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$74$AjcClosure7(new Object[]{self, err}));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$74.class);
        // Builds the method execution join point for calculateSnapshotSize, declared in this class
        // and returning long, which calculateSnapshotSize passes to the transaction aspect.
        calculateSnapshotSizeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "calculateSnapshotSize",
                "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$74", "", "", "", "long"), 2871);
    }
}
