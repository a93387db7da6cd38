/*
 * A no-rollback cleanup step that deletes, from one backup storage, the temporary root and data
 * template images recorded in the job context. It collects their uuids into a set, sends each one
 * a direct-policy ImageDeletionMsg routed by image uuid, and advances the chain without waiting
 * for any reply.
 */
package org.fenlario.storage.cdp;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageDeletionMsg;
import org.fenlario.header.image.ImageDeletionPolicyManager;
import org.fenlario.header.vo.ResourceVO;

class KvmCdpVmLiveCreateFlowChain$12 extends NoRollbackFlow {
    final KvmCdpVmLiveCreateFlowChain chain;
    private final CreateVmLongJobContext ctx;
    private final String backupStorageUuid;

    KvmCdpVmLiveCreateFlowChain$12(KvmCdpVmLiveCreateFlowChain chain, CreateVmLongJobContext ctx, String backupStorageUuid) {
        super();
        this.chain = chain;
        this.ctx = ctx;
        this.backupStorageUuid = backupStorageUuid;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The uuids go into a Set so an image listed as both a root and a data template is deleted
        // only once. For example, roots {a} and data {a, b} give {a, b}.
        Set<String> imageUuids = ctx.getRootTemplates().values().stream()
                .map(ResourceVO::getUuid)
                .collect(Collectors.toSet());

        imageUuids.addAll(ctx.getDataTemplates().values().stream()
                .map(ResourceVO::getUuid)
                .collect(Collectors.toList()));

        KvmCdpVmLiveCreateFlowChain.logger.info("deleting temporary images: " + imageUuids);
        // deletions are fire-and-forget; the callback only logs the result
        for (String imageUuid : imageUuids) {
            ImageDeletionMsg dmsg = new ImageDeletionMsg();
            dmsg.setImageUuid(imageUuid);
            // Limits the deletion to the single backup storage this chain worked with.
            dmsg.setBackupStorageUuids(Collections.singletonList(backupStorageUuid));
            // The Direct policy is passed by its name, as a string.
            dmsg.setDeletionPolicy(ImageDeletionPolicyManager.ImageDeletionPolicy.Direct.toString());
            chain.bus.makeTargetServiceIdByResourceUuid(dmsg, "image", imageUuid);
            chain.bus.send(dmsg, new KvmCdpVmLiveCreateFlowChain$12$1(this, dmsg, new AsyncBackup[0], imageUuid));
        }

        // Reached while deletions may still be in flight, so a failed deletion never stops or
        // rolls back the chain.
        trigger.next();
    }
}
