/*
 * Reacts to the deletion of a system tag by treating the tag's resource uuid as a backup storage
 * uuid. It looks up every volume backup referenced on that storage, sends one database-only
 * deletion message per backup over the bus, and updates the parameters of four scheduler job types
 * for that storage; tag creation and update are ignored. Each deletion step passes through
 * AsyncSafeAspect's around advice with a join point whose static part is built once in the static
 * initializer, and the reply callback VolumeBackupManagerImpl$38$1 ends each step.
 */
package org.fenlario.storage.backup;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeWhileDoneCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.header.tag.SystemTagInventory;
import org.fenlario.header.tag.SystemTagLifeCycleListener;
import org.fenlario.scheduler.SchedulerJob;
import org.fenlario.scheduler.SchedulerJobParamCascadeUpdater;

class VolumeBackupManagerImpl$38 implements SystemTagLifeCycleListener {
    /**
     * Scheduler job classes whose parameters are updated for the storage whose tag was removed;
     * this is a fixed-size list from Arrays.asList.
     */
    private final List<Class<? extends SchedulerJob>> jobs;
    final VolumeBackupManagerImpl manager;
    /**
     * Static join point part for lambda$2, set once by ajc$preClinit before any instance can call
     * deleteBackupOnStorage.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    VolumeBackupManagerImpl$38(VolumeBackupManagerImpl manager) {
        this.manager = manager;
        this.jobs = Arrays.asList(CreateVmBackupJob.class, CreateRootVolumeBackupJob.class, CreateVolumeBackupJob.class, CreateDatabaseBackupJob.class);
    }
    @Override
    public void tagCreated(SystemTagInventory tag) {
    }
    @Override
    public void tagDeleted(SystemTagInventory tag) {
        deleteBackup(tag.getResourceUuid());
        // Job parameters for the four classes in jobs are updated for the same resource uuid, with
        // the BackupStorageVO simple name as the resource type.
        SchedulerJobParamCascadeUpdater.updateJobForResourceDisabled(tag.getResourceUuid(), BackupStorageVO.class.getSimpleName(), jobs);
    }
    @Override
    public void tagUpdated(SystemTagInventory old, SystemTagInventory newTag) {
    }
    private void deleteBackup(String bsUuid) {
        String sql = "select ref.volumeBackupUuid, backup.volumeUuid from VolumeBackupStorageRefVO ref, VolumeBackupVO backup where ref.volumeBackupUuid = backup.uuid and ref.backupStorageUuid = :bsUuid";
        // Each tuple is (volumeBackupUuid, volumeUuid) and becomes a map entry keyed by backup
        // uuid, with the owning volume uuid as the value. Rows (b1, v1) and (b2, v1) give {b1 ->
        // v1, b2 -> v1}. With no rows the map is empty, the log below reports 0, and the loop has
        // no entries to step over.
        Map<String, String> uuidMap = SQL.New(sql, Tuple.class).param("bsUuid", bsUuid).list().stream().collect(Collectors.toMap(t -> ((Tuple)t).get(0, String.class), t -> ((Tuple)t).get(1, String.class)));
        VolumeBackupManagerImpl.logger.debug(String.format("image store[uuid: %s] was no longer used for backup, delete %d volume backup(s) on it", bsUuid, uuidMap.size()));
        (new While<>(uuidMap.entrySet())).step((e, compl) -> deleteBackupOnStorage(bsUuid, e, compl), 10).run(new NopeWhileDoneCompletion());
    }
    private void deleteBackupOnStorage(String bsUuid, Map.Entry e, WhileCompletion compl) {
        // The join point is built from the static part and the three arguments, so the advice sees
        // the lambda$2 signature with these values.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{bsUuid, e, compl});
        // The closure array order (this, bsUuid, entry, completion, join point) must match the
        // indexes read in VolumeBackupManagerImpl$38$AjcClosure1.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VolumeBackupManagerImpl$38$AjcClosure1(new Object[]{this, bsUuid, e, compl, point}), point);
    }
    // removes only the database records of a volume backup (key) owned by a volume (value)
    static final void lambda$2_aroundBody0(VolumeBackupManagerImpl$38 listener, String bsUuid, Map.Entry e, WhileCompletion compl, JoinPoint point) {
        VolumeBackupDeletionMsg msg = new VolumeBackupDeletionMsg();
        msg.setUuid((String) e.getKey());
        // Only the storage whose tag was deleted is listed.
        msg.setBackupStorageUuids(Collections.singletonList(bsUuid));
        msg.setDbOnly(true);
        // The target service id is derived from the volume uuid in the entry's value, not from the
        // backup uuid in the key.
        listener.manager.bus.makeTargetServiceIdByResourceUuid(msg, "backup.volume", (String) e.getValue());
        // compl is passed to the callback both as its AsyncBackup and as the completion it calls
        // done on.
        listener.manager.bus.send(msg, new VolumeBackupManagerImpl$38$1(listener, compl, new AsyncBackup[] {}, compl));
    }
    /**
     * Runs from the static initializer, so ajc$tjp_0 exists before deleteBackupOnStorage first
     * builds a join point. The signature describes lambda$2 as taking a String, a Map.Entry and a
     * WhileCompletion and returning void.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VolumeBackupManagerImpl.java", VolumeBackupManagerImpl$38.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$2", "org.fenlario.storage.backup.VolumeBackupManagerImpl$38", "java.lang.String:java.util.Map$Entry:org.fenlario.header.core.WhileCompletion", "arg0:e:compl", "", "void"), 2718);
    }
}
