/*
 * Runs when the backup-copy flow succeeds. It marks the backup-storage ref held in outer.refVO
 * Ready, raises the VolumeBackupVO to Ready, adds destination refs for shared backing-chain
 * images, notifies CreateVolumeBackupExtensionPoint plugins and passes the inventory to the
 * completion. It shares outer.refVO and outer.chainInBs with the enclosing object, and
 * syncBackingChainRef trims chainInBs in place. Statuses are written before extensions run, so
 * plugins and the caller see Ready rows.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.apache.commons.collections.CollectionUtils;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO_;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$30$6 extends org.fenlario.header.core.workflow.FlowDoneHandler {
    final VolumeBackupManagerImpl$30 outer;
    private final ReturnValueCompletion completion;
    private final String backupUuid;
    private final String srcBackupStorageUuid;
    private final String dstBackupStorageUuid;

    VolumeBackupManagerImpl$30$6(VolumeBackupManagerImpl$30 outer, AsyncBackup backup, AsyncBackup[] backups, String srcBackupStorageUuid, String dstBackupStorageUuid, String backupUuid, ReturnValueCompletion completion) {
        this.outer = outer;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.backupUuid = backupUuid;
        this.completion = completion;
        super(backup, backups);
    }

    @Override
    public void handle(Map data) {
        outer.refVO.setStatus(VolumeBackupStatus.Ready);
        outer.outer.dbf.updateAndRefresh(outer.refVO);

        VolumeBackupVO vbvo = outer.outer.dbf.findByUuid(backupUuid, VolumeBackupVO.class);
        // The backup row is reloaded by uuid and only written when its status differs, so an
        // already Ready row costs no update.
        if (vbvo.getStatus() != VolumeBackupStatus.Ready) {
            vbvo.setStatus(VolumeBackupStatus.Ready);
            outer.outer.dbf.update(vbvo);
        }

        syncBackingChainRef();
        afterCreateBackup(vbvo);
        // The inventory is built from vbvo after the status change, so it reports Ready.
        completion.success(VolumeBackupInventory.valueOf(vbvo));
    }

    /*
        the backing chain may be shared with other backups; chain entries that have a ref
        on the src bs but none on the dst bs get a ref on the dst bs, marked as Deleted
     */
    private void syncBackingChainRef() {
        // CollectionUtils.isEmpty is true for both null and empty, so either case skips the sync.
        if (CollectionUtils.isEmpty(outer.chainInBs)) {
            return;
        }

        // Tuple columns follow the select order: 0 installPath, 1 backupStorageUuid, 2
        // volumeBackupUuid.
        List<Tuple> ts = Q.New(VolumeBackupStorageRefVO.class)
                .select(VolumeBackupStorageRefVO_.installPath,
                        VolumeBackupStorageRefVO_.backupStorageUuid,
                        VolumeBackupStorageRefVO_.volumeBackupUuid)
                .in(VolumeBackupStorageRefVO_.backupStorageUuid, Arrays.asList(dstBackupStorageUuid, srcBackupStorageUuid))
                .in(VolumeBackupStorageRefVO_.installPath, outer.chainInBs)
                .listTuple();

        // Example: rows (p1,src,b1), (p2,src,b2), (p2,dst,b2) give {p1:{src}, p2:{src,dst}}.
        Map<String, Set<String>> backupLocationsInDb = ts.stream()
                .collect(Collectors.groupingBy(
                        t -> t.get(0, String.class),
                        Collectors.mapping(it -> it.get(1, String.class), Collectors.toSet())));
        // The merge keeps the first uuid seen, so a path with rows on both storages does not make
        // toMap throw on a duplicate key; p2 above maps to b2.
        Map<String, String> backupUuids = ts.stream().collect(Collectors.toMap(
                t -> t.get(0, String.class),
                t -> t.get(2, String.class),
                (o, n) -> o));
        List<VolumeBackupStorageRefVO> toPersists = new ArrayList<>();

        // Drops chain paths with no row on either storage, so get below never returns null; a path
        // p3 with no rows is removed here, from the shared list itself.
        outer.chainInBs.retainAll(backupLocationsInDb.keySet());
        outer.chainInBs.forEach(imagePath -> {
            // A path gets a new ref only when src holds it and dst does not: p1 qualifies, p2 is
            // skipped.
            if (!backupLocationsInDb.get(imagePath).contains(srcBackupStorageUuid)
                    || backupLocationsInDb.get(imagePath).contains(dstBackupStorageUuid)) {
                /* if sbs don't have this backup ref or dbs already sync */
            } else {
                VolumeBackupStorageRefVO ref = new VolumeBackupStorageRefVO();
                ref.setBackupStorageUuid(dstBackupStorageUuid);
                ref.setInstallPath(imagePath);
                // The new dst ref is marked Deleted and takes the volumeBackupUuid of an existing
                // row for that path, b1 for p1.
                ref.setStatus(VolumeBackupStatus.Deleted);
                ref.setVolumeBackupUuid(backupUuids.get(imagePath));
                toPersists.add(ref);
                VolumeBackupManagerImpl.logger.debug(String.format("create new ref[bsUuid:%s, volumeBackupUuid:%s] for sync chain",
                        dstBackupStorageUuid, backupUuids.get(imagePath)));
            }
        });

        // New refs are saved in one batch, and nothing is written when none qualified.
        if (!toPersists.isEmpty()) {
            outer.outer.dbf.persistCollection(toPersists);
        }
    }

    private void afterCreateBackup(VolumeBackupVO vo) {
        outer.outer.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(new Consumer<CreateVolumeBackupExtensionPoint>() {
            @ExceptionSafe
            @Override
            public void accept(CreateVolumeBackupExtensionPoint ext) {
                // Each extension receives the saved backup together with the destination storage
                // uuid.
                ext.afterCreateVolumeBackup(vo, dstBackupStorageUuid);
            }
        });
    }
}
