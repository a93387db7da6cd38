/*
 * Runs when the flow chain finishes without error. It marks the ref record held on the shared
 * completion Ready and reloads the backup record. It then adds missing source-side refs for the
 * images in the backing chain, lets each CreateVolumeBackupExtensionPoint react, and finally hands
 * the backup inventory to the completion. The chain-query step's chainInBs list is trimmed in
 * place here, so it no longer holds the full chain afterwards.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.apache.commons.collections.CollectionUtils;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO_;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$28$6 extends FlowDoneHandler {
    private final String val$backupUuid;
    private final ReturnValueCompletion val$completion;
    private final String val$dstBackupStorageUuid;
    final VolumeBackupManagerImpl$28 parent;
    private final String val$srcBackupStorageUuid;

    VolumeBackupManagerImpl$28$6(VolumeBackupManagerImpl$28 outer, AsyncBackup backup, AsyncBackup[] backups, String srcBackupStorageUuid, String dstBackupStorageUuid, String backupUuid, ReturnValueCompletion completion) {
        this.parent = outer;
        this.val$srcBackupStorageUuid = srcBackupStorageUuid;
        this.val$dstBackupStorageUuid = dstBackupStorageUuid;
        this.val$backupUuid = backupUuid;
        this.val$completion = completion;
        super(backup, backups);
    }

    public void handle(Map data) {
        // Precondition: refVO is non-null by now, because it is dereferenced without a check.
        this.parent.refVO.setStatus(VolumeBackupStatus.Ready);
        this.parent.impl.dbf.updateAndRefresh(this.parent.refVO);
        VolumeBackupVO vbvo = this.parent.impl.dbf.findByUuid(this.val$backupUuid, VolumeBackupVO.class);
        // Chain refs are recovered before extensions run and before success is reported, so the
        // new refs already exist by then.
        recoverBackingChainRef();
        afterCreateBackup(vbvo);
        this.val$completion.success(VolumeBackupInventory.valueOf(vbvo));
    }

    // re-creates refs on the source, which the pull has copied the chain to, for chain images
    // that have a ref on the destination but none on the source
    private void recoverBackingChainRef() {
        // A null or empty chain skips recovery entirely.
        if (!CollectionUtils.isEmpty(this.parent.chainInBs)) {
            // Loads every ref on either the destination or the source storage whose install path
            // is in the chain. Each row is a tuple of installPath, backupStorageUuid and
            // volumeBackupUuid, at indexes 0, 1 and 2.
            List<Tuple> ts = Q.New(VolumeBackupStorageRefVO.class).select(VolumeBackupStorageRefVO_.installPath, VolumeBackupStorageRefVO_.backupStorageUuid, VolumeBackupStorageRefVO_.volumeBackupUuid).in(VolumeBackupStorageRefVO_.backupStorageUuid, Arrays.asList(new String[]{this.val$dstBackupStorageUuid, this.val$srcBackupStorageUuid})).in(VolumeBackupStorageRefVO_.installPath, this.parent.chainInBs).listTuple();
            // Groups storages by install path; for example, tuples (p1,dst), (p1,src) and (p2,dst)
            // give p1 -> {dst,src} and p2 -> {dst}.
            Map<String, Set<String>> backupLocationsInDb = ts.stream().collect(Collectors.groupingBy(t -> t.get(0, String.class), Collectors.mapping(t -> t.get(1, String.class), Collectors.toSet())));
            // Maps each install path to one volume backup UUID. When a path has several rows, the
            // merge keeps the first row seen, so a path with refs on both storages takes whichever
            // row came back first.
            Map<String, String> backupUuids = ts.stream().collect(Collectors.toMap(t -> t.get(0, String.class), t -> t.get(2, String.class), (o, n) -> o));
            List<VolumeBackupStorageRefVO> toPersists = new ArrayList<>();
            // Drops chain paths with no ref on either storage, so the get calls below never return
            // null. This changes the shared list in place.
            this.parent.chainInBs.retainAll(backupLocationsInDb.keySet());
            this.parent.chainInBs.forEach(imagePath -> {
                // For example, p -> {dst} adds a Deleted ref on src, while p -> {src} or {src,
                // dst} adds nothing.
                if (!backupLocationsInDb.get(imagePath).contains(this.val$srcBackupStorageUuid) && backupLocationsInDb.get(imagePath).contains(this.val$dstBackupStorageUuid)) {
                    VolumeBackupStorageRefVO ref = new VolumeBackupStorageRefVO();
                    ref.setBackupStorageUuid(this.val$srcBackupStorageUuid);
                    ref.setInstallPath(imagePath);
                    ref.setStatus(VolumeBackupStatus.Deleted);
                    ref.setVolumeBackupUuid(backupUuids.get(imagePath));
                    toPersists.add(ref);
                    VolumeBackupManagerImpl.logger.debug(String.format("create new ref[bsUuid:%s, volumeBackupUuid:%s] for recover chain", this.val$srcBackupStorageUuid, ref.getVolumeBackupUuid()));
                }
            });
            // All new refs are written in one persistCollection call, which is skipped when no ref
            // was missing.
            if (!toPersists.isEmpty()) {
                this.parent.impl.dbf.persistCollection(toPersists);
            }
        }
    }

    /**
     * Hands each registered extension the reloaded backup record and the source storage UUID
     * through a VolumeBackupManagerImpl$28$6$1 consumer.
     */
    private void afterCreateBackup(VolumeBackupVO vo) {
        this.parent.impl.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(new VolumeBackupManagerImpl$28$6$1(this, vo, this.val$srcBackupStorageUuid));
    }
}
