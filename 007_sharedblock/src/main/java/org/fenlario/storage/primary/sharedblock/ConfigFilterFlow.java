/*
 * Flow step that calls backend.doConfigFilter with the cluster uuids of all given
 * PrimaryStorageClusterRefVO entries and the given group uuid, both on forward run and on
 * rollback. The forward run passes an empty list and resolves the FlowTrigger through
 * ConfigFilterTriggerCompletion. Rollback passes a one-element list holding diskUuid and resolves
 * the FlowRollback through ConfigFilterRollbackCompletion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;

class ConfigFilterFlow implements Flow {
    final SharedBlockKvmBackend backend;
    private final List refVOS;
    private final String sharedBlockGroupUuid;
    private final String diskUuid;

    ConfigFilterFlow(SharedBlockKvmBackend backend, List<PrimaryStorageClusterRefVO> refVOS, String sharedBlockGroupUuid, String diskUuid) {
        this.backend = backend;
        this.refVOS = refVOS;
        this.sharedBlockGroupUuid = sharedBlockGroupUuid;
        this.diskUuid = diskUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Cluster uuids come out in list order, so refs for clusters c1 and c2 give [c1, c2]. An
        // empty ref list still calls the backend. The trigger doubles as the completion's
        // AsyncBackup.
        backend.doConfigFilter(((List<PrimaryStorageClusterRefVO>)refVOS).stream().map(
                (refVO) -> refVO.getClusterUuid()).collect(Collectors.toList()),
                sharedBlockGroupUuid, new ArrayList<>(), new ConfigFilterTriggerCompletion(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        backend.doConfigFilter(((List<PrimaryStorageClusterRefVO>)refVOS).stream().map(
                        (refVO) -> refVO.getClusterUuid()).collect(Collectors.toList()),
                sharedBlockGroupUuid, Collections.singletonList(diskUuid), new ConfigFilterRollbackCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
