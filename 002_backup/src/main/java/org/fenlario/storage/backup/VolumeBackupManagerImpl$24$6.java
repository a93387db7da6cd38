/*
 * handle does not run its body directly. It first runs the SetThreadContextAspect before advice,
 * then passes a closure holding itself and the data map to the AsyncBackupAspect around advice,
 * and that closure's run calls handle_aroundBody0. Shared state is reached through this$1: its
 * refVO and chainInBs, plus dbf and pluginRgty on this$1.this$0. The ref is saved before the
 * backup record is read, and the extensions run before the completion reports success.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Tuple;
import javax.persistence.metamodel.SingularAttribute;

import org.apache.commons.collections.CollectionUtils;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO_;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

/**
 * Runs only when every flow in the chain succeeded. It saves the ref on the storage the backup is
 * recovered to (the source) as Ready, repairs chain refs, notifies extensions, then reports the
 * backup inventory.
 */
class VolumeBackupManagerImpl$24$6 extends FlowDoneHandler {
    final VolumeBackupManagerImpl$24 this$1;

    private final String backupUuid;

    private final ReturnValueCompletion<VolumeBackupInventory> completion;

    private final String dstBackupStorageUuid;

    private final String srcBackupStorageUuid;

    VolumeBackupManagerImpl$24$6(VolumeBackupManagerImpl$24 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, String backupUuid, ReturnValueCompletion<VolumeBackupInventory> returnValueCompletion, String dstBackupStorageUuid, String srcBackupStorageUuid) {
        super(asyncBackup, asyncBackupArray);
        this.this$1 = outer;
        this.backupUuid = backupUuid;
        this.completion = returnValueCompletion;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        // Runs the HasThreadContextAspect after advice on the handler only after all of its fields
        // are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VolumeBackupManagerImpl$24$6$AjcClosure1(new Object[]{this, data}));
    }

    // For chain images that have a ref on the destination but none on the source, persist a Deleted
    // ref on the source, which the pull has copied them to
    private void recoverBackingChainRef() {
        // CollectionUtils.isEmpty treats null and empty the same, so neither case reaches the
        // query.
        if (CollectionUtils.isEmpty(this.this$1.chainInBs)) {
            return;
        }
        // Selects installPath, backupStorageUuid and volumeBackupUuid in that order for refs on
        // either storage whose path is in the chain. The tuple indices 0, 1 and 2 below depend on
        // this order.
        List<Tuple> refs = Q.New(VolumeBackupStorageRefVO.class).select(new SingularAttribute[]{VolumeBackupStorageRefVO_.installPath, VolumeBackupStorageRefVO_.backupStorageUuid, VolumeBackupStorageRefVO_.volumeBackupUuid}).in(VolumeBackupStorageRefVO_.backupStorageUuid, Arrays.asList(new String[]{this.dstBackupStorageUuid, this.srcBackupStorageUuid})).in(VolumeBackupStorageRefVO_.installPath, this.this$1.chainInBs).listTuple();
        // Maps each path to the set of storages that hold a ref for it. For example, a path with a
        // ref only on the destination maps to {dst}.
        Map<String, Set<String>> backupLocationsInDb = refs.stream().collect(Collectors.groupingBy(t -> t.get(0, String.class), Collectors.mapping(it -> it.get(1, String.class), Collectors.toSet())));
        // Maps each path to one backup uuid. When a path has refs on both storages, the merge
        // function keeps the first value seen, so toMap does not throw on the duplicate key.
        Map<String, String> backupUuids = refs.stream().collect(Collectors.toMap(t -> t.get(0, String.class), t -> t.get(2, String.class), (o, n) -> o));
        List<VolumeBackupStorageRefVO> toPersists = new ArrayList<>();
        // Trims the shared chainInBs list in place to paths that have at least one ref. Without
        // this, the get calls below could return null for a path that has no ref.
        this.this$1.chainInBs.retainAll(backupLocationsInDb.keySet());
        this.this$1.chainInBs.forEach(imagePath -> {
            // A path mapped to {dst} gets a new source ref. Paths mapped to {src} or {src, dst}
            // are skipped.
            if (!backupLocationsInDb.get(imagePath).contains(this.srcBackupStorageUuid) && backupLocationsInDb.get(imagePath).contains(this.dstBackupStorageUuid)) {
                VolumeBackupStorageRefVO ref = new VolumeBackupStorageRefVO();
                ref.setBackupStorageUuid(this.srcBackupStorageUuid);
                ref.setInstallPath(imagePath);
                // The new source ref is stored with status Deleted and reuses the backup uuid of
                // the destination ref for the same path.
                ref.setStatus(VolumeBackupStatus.Deleted);
                ref.setVolumeBackupUuid(backupUuids.get(imagePath));
                toPersists.add(ref);
                VolumeBackupManagerImpl.logger.debug(String.format("create new ref[bsUuid:%s, volumeBackupUuid:%s] for recover chain", this.srcBackupStorageUuid, backupUuids.get(imagePath)));
            }
        });
        // Skips the database call when every chain path already has a source ref.
        if (!toPersists.isEmpty()) {
            this.this$1.this$0.dbf.persistCollection(toPersists);
        }
    }

    /**
     * Each registered CreateVolumeBackupExtensionPoint receives the record and source uuid through
     * a consumer whose accept goes via ExceptionSafeAspect.
     */
    private void afterCreateBackup(VolumeBackupVO vo) {
        this.this$1.this$0.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(new VolumeBackupManagerImpl$24$6$1(this, vo, this.srcBackupStorageUuid));
    }

    static final void handle_aroundBody0(VolumeBackupManagerImpl$24$6 ajc$this, Map data) {
        ajc$this.this$1.refVO.setStatus(VolumeBackupStatus.Ready);
        ajc$this.this$1.this$0.dbf.updateAndRefresh(ajc$this.this$1.refVO);
        // The record is read once, after the ref update, and the same object feeds both the
        // extensions and the returned inventory.
        VolumeBackupVO vbvo = ajc$this.this$1.this$0.dbf.findByUuid(ajc$this.backupUuid, VolumeBackupVO.class);
        ajc$this.recoverBackingChainRef();
        ajc$this.afterCreateBackup(vbvo);
        ajc$this.completion.success(VolumeBackupInventory.valueOf(vbvo));
    }
}
