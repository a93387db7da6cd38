/*
 * Finishes a volume backup flow chain once every step has succeeded. The body marks the shared
 * storage ref and the backup record Ready, then copies refs for backing-chain images from the
 * source storage to the destination storage. It then notifies each create-backup extension and
 * returns the backup inventory through the completion. Ref and chain data come from the parent
 * flow's shared fields `refVO` and `chainInBs`, which earlier steps fill in.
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
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO_;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$26$6 extends org.fenlario.header.core.workflow.FlowDoneHandler {

    /**
     * Sets the thread context before anything else runs, then passes a closure holding this
     * handler and the flow data to the async-backup around advice.
     */
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new VolumeBackupManagerImpl$26$6$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * Adds a destination-storage ref for each backing-chain image that has a ref on the source
     * storage but none on the destination. It trims `parent.chainInBs` as a side effect.
     */
    private void syncBackingChainRef() {
        // A null or empty chain needs no query and no new refs.
        if (CollectionUtils.isEmpty(parent.chainInBs)) {
            return;
        }

        final List<Tuple> tuples = Q.New(VolumeBackupStorageRefVO.class)
                .select(VolumeBackupStorageRefVO_.installPath, VolumeBackupStorageRefVO_.backupStorageUuid,
                        VolumeBackupStorageRefVO_.volumeBackupUuid)
                .in(VolumeBackupStorageRefVO_.backupStorageUuid, Arrays.asList(dstBackupStorageUuid, srcBackupStorageUuid))
                .in(VolumeBackupStorageRefVO_.installPath, parent.chainInBs).listTuple();

        // Maps each install path to the storage uuids that hold it. For example, rows (p1,src),
        // (p1,dst), (p2,src) give p1→{src,dst} and p2→{src}.
        final Map<String, Set<String>> backupLocationsInDb = tuples.stream().collect(Collectors.groupingBy((t) ->
                        t.get(0, String.class),
                Collectors.mapping(it -> it.get(1, String.class), Collectors.toSet())));

        // If several rows share a path, the merge function keeps the first backup uuid seen, so
        // `toMap` never throws on duplicate keys.
        final Map<String, String> backupUuids = tuples.stream().collect(Collectors.toMap(
                t -> t.get(0, String.class),
                t -> t.get(2, String.class),
                (o, n) -> o));

        // chain images known on the source but not on the destination storage get a ref on the destination
        List<VolumeBackupStorageRefVO> toPersists = new ArrayList<>();
        // Drops paths that have no ref on either storage. This changes the parent's list in place
        // and guarantees that `get(imagePath)` below is never null.
        parent.chainInBs.retainAll(backupLocationsInDb.keySet());
        parent.chainInBs.forEach(imagePath -> {
            // A path present only on the destination has nothing to copy from the source.
            if (!backupLocationsInDb.get(imagePath).contains(srcBackupStorageUuid)) {
                return;
            }

            // The destination already has a ref for this path, so adding one would create a
            // duplicate.
            if (backupLocationsInDb.get(imagePath).contains(dstBackupStorageUuid)) {
                return;
            }

            VolumeBackupStorageRefVO ref = new VolumeBackupStorageRefVO();
            ref.setBackupStorageUuid(dstBackupStorageUuid);
            ref.setInstallPath(imagePath);
            // The new ref takes Deleted status and the backup uuid recorded for this path in the
            // query rows.
            ref.setStatus(VolumeBackupStatus.Deleted);
            ref.setVolumeBackupUuid(backupUuids.get(imagePath));
            toPersists.add(ref);

            VolumeBackupManagerImpl.logger.debug(String.format("create new ref[bsUuid:%s, volumeBackupUuid:%s] for sync chain",
                    dstBackupStorageUuid, backupUuids.get(imagePath)));
        });

        // All new refs are persisted in one batch call, and only when there is at least one.
        if (!toPersists.isEmpty()) {
            parent.manager.dbf.persistCollection(toPersists);
        }
    }

    private void afterCreateBackup(VolumeBackupVO vo) {
        List<CreateVolumeBackupExtensionPoint> exts = parent.manager.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class);
        // Each extension is handed to a consumer built with this handler, the backup record and
        // the destination storage uuid.
        exts.forEach(new VolumeBackupManagerImpl$26$6$1(this, vo, dstBackupStorageUuid));
    }

    /**
     * The enclosing flow. It supplies the manager services and the shared `refVO` and `chainInBs`
     * state.
     */
    final VolumeBackupManagerImpl$26 parent;
    private final String backupUuid;
    private final ReturnValueCompletion completion;
    private final String dstBackupStorageUuid;
    private final String srcBackupStorageUuid;

    VolumeBackupManagerImpl$26$6(VolumeBackupManagerImpl$26 parent, AsyncBackup backup, AsyncBackup[] backups, String backupUuid, ReturnValueCompletion completion, String dstBackupStorageUuid, String srcBackupStorageUuid) {
        super(backup, backups);
        this.parent = parent;
        this.backupUuid = backupUuid;
        this.completion = completion;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Order matters: the storage ref and the backup record reach Ready before the chain sync and
     * the extension callbacks. The completion fires last, after every database write.
     */
    static final void handle_aroundBody0(VolumeBackupManagerImpl$26$6 ajc$this, Map data) {
        ajc$this.parent.refVO.setStatus(VolumeBackupStatus.Ready);
        ajc$this.parent.manager.dbf.updateAndRefresh(ajc$this.parent.refVO);

        VolumeBackupVO vbvo = ajc$this.parent.manager.dbf.findByUuid(ajc$this.backupUuid, VolumeBackupVO.class);
        // The backup record is written only when its status actually changes.
        if (vbvo.getStatus() != VolumeBackupStatus.Ready) {
            vbvo.setStatus(VolumeBackupStatus.Ready);
            ajc$this.parent.manager.dbf.update(vbvo);
        }

        ajc$this.syncBackingChainRef();
        ajc$this.afterCreateBackup(vbvo);
        ajc$this.completion.success(VolumeBackupInventory.valueOf(vbvo));
    }
}
