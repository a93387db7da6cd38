/*
 * Runs the deletion of one volume backup as a chain task keyed on the volume's uuid. run passes
 * through thread-context and async-backup advice, and run_aroundBody2 adds log-safe advice before
 * the work in run_aroundBody0. A database-only request deletes the backup's records, then deletes
 * each host backup file whose resourceUuid is the backup's uuid. Any other request goes to the
 * manager with the message's backup storage uuids. All of these steps share the message, reply and
 * volume uuid stored at construction.
 */
package org.fenlario.storage.backup;

import java.util.List;

import javax.persistence.metamodel.SingularAttribute;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionReply;
import org.fenlario.header.vm.additions.VmHostBackupFileDeletionMsg;
import org.fenlario.header.vm.additions.VmHostBackupFileVO;
import org.fenlario.header.vm.additions.VmHostBackupFileVO_;
import org.fenlario.header.vo.ResourceVO_;

class VolumeBackupManagerImpl$1 extends ChainTask {
    final VolumeBackupManagerImpl manager;

    private final String volumeUuid;
    private final VolumeBackupDeletionMsg msg;
    private final VolumeBackupDeletionReply reply;
    /**
     * Static description of the lambda$0 execution. The static block builds it once, and every
     * deleteHostBackupFile call makes its join point from it.
     */
    private static JoinPoint.StaticPart deleteFileJoinPoint;

    static {
        initJoinPoints();
    }

    VolumeBackupManagerImpl$1(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            String volumeUuid, VolumeBackupDeletionMsg msg, VolumeBackupDeletionReply reply) {
        super(backup, backups);
        this.manager = manager;
        this.volumeUuid = volumeUuid;
        this.msg = msg;
        this.reply = reply;
        try {
            // The finally block makes the mask-words advice run even when the thread-context
            // advice throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Every deletion for the same volume gets the same signature, e.g. volume v1 gives
        // volume-v1-backup.
        return String.format("volume-%s-backup", volumeUuid);
    }

    @Override
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VolumeBackupManagerImpl$1$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // Unlike the signature, the name also carries the backup uuid, e.g.
        // delete-volume-v1-backup-b1.
        return String.format("delete-volume-%s-backup-%s", volumeUuid, msg.getUuid());
    }

    private void deleteHostBackupFile(String fileUuid, WhileCompletion whileCompletion) {
        // The join point carries the file uuid and loop completion, so the async-safe advice sees
        // the call's arguments before it runs the closure.
        JoinPoint point = Factory.makeJP(deleteFileJoinPoint, this, this, fileUuid, whileCompletion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = fileUuid;
        args[2] = whileCompletion;
        args[3] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VolumeBackupManagerImpl$1$AjcClosure5(args),
                point);
    }

    static final void run_aroundBody0(VolumeBackupManagerImpl$1 task, SyncTaskChain chain) {
        if (task.msg.isDbOnly()) {
            // The deletion step built from the message runs before the host file uuids are read.
            new VolumeBackupManagerImpl$1$1(task, task.msg).execute();
            List fileUuidList = Q.New(VmHostBackupFileVO.class)
                    .eq(VmHostBackupFileVO_.resourceUuid, task.msg.getUuid())
                    .select(new SingularAttribute[]{ResourceVO_.uuid}).listValues();
            // With no host files the loop is skipped, so the reply and chain.next happen here. The
            // return keeps the loop from also running.
            if (fileUuidList.isEmpty()) {
                task.manager.bus.reply(task.msg, task.reply);
                chain.next();
                return;
            }

            // remove every backup file recorded for this backup on the hosts
            new While(fileUuidList).each((fileUuid, whileCompletion) -> task.deleteHostBackupFile((String) fileUuid, whileCompletion))
                    .run(new VolumeBackupManagerImpl$1$3(task, task.msg, new AsyncBackup[]{chain},
                    task.msg, task.reply, chain));
            return;
        }

        // The chain and reply are handed to the completion built here, not used directly.
        VolumeBackupManagerImpl.access$2(task.manager, task.msg, task.msg.getBackupStorageUuids(),
                new VolumeBackupManagerImpl$1$4(task, task.msg, new AsyncBackup[]{chain}, task.msg,
                task.reply, chain));
    }

    static final void run_aroundBody2(VolumeBackupManagerImpl$1 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new VolumeBackupManagerImpl$1$AjcClosure1(args));
    }

    static final void lambda$0_aroundBody4(VolumeBackupManagerImpl$1 task, String fileUuid,
            WhileCompletion whileCompletion, JoinPoint point) {
        VmHostBackupFileDeletionMsg deletionMsg = new VmHostBackupFileDeletionMsg();
        deletionMsg.setUuid(fileUuid);
        deletionMsg.setForceDelete(true);
        task.manager.bus.makeLocalServiceId(deletionMsg, "secureBoot");
        // The send's result goes to a completion that holds the loop's WhileCompletion, so the
        // loop's progress rests on that completion.
        task.manager.bus.send(deletionMsg,
                new VolumeBackupManagerImpl$1$2(task, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VolumeBackupManagerImpl.java", VolumeBackupManagerImpl$1.class);
        // Describes lambda$0 with its two parameters and void return. The static block runs this
        // before any instance exists, so deleteFileJoinPoint is set before any call.
        deleteFileJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.backup.VolumeBackupManagerImpl$1",
                "java.lang.String:org.fenlario.header.core.WhileCompletion", "fileUuid:whileCompletion", "", "void"), 189);
    }
}
