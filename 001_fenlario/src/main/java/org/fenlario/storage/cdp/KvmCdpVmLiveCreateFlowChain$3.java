/*
 * Workflow step that turns each volume in a CDP backup into a dummy image record and files it as a
 * root or data template on the shared CreateVmLongJobContext, so that exactly one root template
 * results. When root templates are already present, the step is skipped. If the backup has no root
 * template, the root is inferred from a lone data template or from the VM's recorded root volume.
 * Rollback gathers the uuids of every template image held in the context and deletes them through
 * the bus in a While loop, continuing the rollback from $3$2 after all deletions are done.
 */
package org.fenlario.storage.cdp;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImageDeletionMsg;
import org.fenlario.header.image.ImageDeletionPolicyManager;
import org.fenlario.header.image.ImagePlatform;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO;

class KvmCdpVmLiveCreateFlowChain$3 implements Flow {
    final String __name__;
    final KvmCdpVmLiveCreateFlowChain this$0;
    /**
     * Shared context: run fills its root and data template maps and rollback reads them back, so
     * both must work on the same instance.
     */
    private final CreateVmLongJobContext val$ctx;
    private final Map val$volumeTargetMap;
    private final String val$backupStorageUuid;
    private final String val$taskUuid;
    private final String val$vmUuid;
    /**
     * Static join point metadata, set by ajc$preClinit and passed to Factory.makeJP in lambda$0.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    KvmCdpVmLiveCreateFlowChain$3(KvmCdpVmLiveCreateFlowChain chain, CreateVmLongJobContext ctx, Map volumeTargetMap, String backupStorageUuid, String taskUuid, String vmUuid) {
        this.this$0 = chain;
        this.val$ctx = ctx;
        this.val$volumeTargetMap = volumeTargetMap;
        this.val$backupStorageUuid = backupStorageUuid;
        this.val$taskUuid = taskUuid;
        this.val$vmUuid = vmUuid;
        this.__name__ = "create-dummy-images";
    }

    public boolean skip(Map data) {
        // Any entry in the root template map skips the whole flow, so an existing root template is
        // never replaced; only an empty map lets run proceed.
        return !this.val$ctx.getRootTemplates().isEmpty();
    }

    public void run(final FlowTrigger trigger, Map data) {
        Iterator it = this.val$volumeTargetMap.entrySet().iterator();

        while(it.hasNext()) {
            // The key is a volume uuid; below it is matched against the VM's root volume uuid.
            Map.Entry<String, CdpBackupInfo> e = (Map.Entry)it.next();
            ImageVO image = this$0.generateDummyImageRecord(this.val$backupStorageUuid, this.val$taskUuid, e.getValue());
            if (image.getMediaType() == ImageConstant.ImageMediaType.RootVolumeTemplate) {
                // putIfAbsent keeps an image already stored under the same key, so a template
                // placed earlier on the context is not overwritten.
                this.val$ctx.getRootTemplates().putIfAbsent(e.getKey(), image);
            } else {
                this.val$ctx.getDataTemplates().putIfAbsent(e.getKey(), image);
            }
        }

        // Exactly one root template means nothing needs inferring; for example, backup volumes {A:
        // root, B: data} give one root and one data template, and the flow moves on.
        if (this.val$ctx.getRootTemplates().size() == 1) {
            trigger.next();
        } else if (this.val$ctx.getRootTemplates().size() > 1) {
            // Two or more root templates cannot be narrowed down to one, so the flow fails,
            // reporting the task uuid and the group id.
            trigger.fail(Platform.operr("multiple root volumes found from CDP backup %s:%d", new Object[]{this.val$taskUuid, this$0.msg.getGroupId()}));
        } else {
            // no root template in the backup: take the only data volume, or the VM's recorded root volume
            ImageVO inferredRootTemplate = null;
            String inferredRootVolumeUuid = null;
            // A single data template becomes the root directly; for example, {A: data} makes A the
            // root. With none, or with two or more, the VM record decides below.
            if (this.val$ctx.getDataTemplates().size() == 1) {
                inferredRootTemplate = this.val$ctx.getDataTemplates().values().iterator().next();
                inferredRootVolumeUuid = this.val$ctx.getDataTemplates().keySet().iterator().next();
            }

            // The VM record is loaded even when a root has already been inferred, because its
            // architecture, platform and guest OS type are copied onto the template further down.
            VmInstanceVO vmInstanceVO = this$0.dbf.findByUuid(this.val$vmUuid, VmInstanceVO.class);
            // With no lone data template and no VM record, nothing is left to identify the root,
            // so the flow fails.
            if (inferredRootTemplate == null && vmInstanceVO == null) {
                trigger.fail(Platform.operr("cannot find root volume from CDP backup %s:%d", new Object[]{this.val$taskUuid, this$0.msg.getGroupId()}));
                return;
            }

            if (inferredRootTemplate == null) {
                // With several data templates, the one keyed by the VM's root volume uuid is
                // chosen; for example, {A, B} with root volume B picks B. Zero data templates also
                // land here, get null and fail.
                inferredRootTemplate = this.val$ctx.getDataTemplates().getOrDefault(vmInstanceVO.getRootVolumeUuid(), null);
                if (inferredRootTemplate == null) {
                    trigger.fail(Platform.operr("root volume not found from CDP backup %s:%d", new Object[]{this.val$taskUuid, this$0.msg.getGroupId()}));
                    return;
                }

                inferredRootVolumeUuid = vmInstanceVO.getRootVolumeUuid();
            }

            // The chosen template is relabelled as a root template, and when the VM record exists
            // it also takes over the VM's boot properties.
            inferredRootTemplate.setMediaType(ImageConstant.ImageMediaType.RootVolumeTemplate);
            if (vmInstanceVO != null) {
                inferredRootTemplate.setArchitecture(vmInstanceVO.getArchitecture());
                if (vmInstanceVO.getPlatform() != null) {
                    inferredRootTemplate.setPlatform(ImagePlatform.valueOf(vmInstanceVO.getPlatform()));
                }
                // virtio is false when the VM has no platform or its platform is
                // ImagePlatform.Other, and true otherwise.
                inferredRootTemplate.setVirtio(vmInstanceVO.getPlatform() == null ? false : !vmInstanceVO.getPlatform().equals(ImagePlatform.Other.toString()));
                inferredRootTemplate.setGuestOsType(vmInstanceVO.getGuestOsType());
            }

            // The entry moves from the data map to the root map, so the volume ends up only among
            // root templates and that map now holds exactly one entry.
            this.val$ctx.getDataTemplates().remove(inferredRootVolumeUuid);
            this.val$ctx.getRootTemplates().put(inferredRootVolumeUuid, inferredRootTemplate);
            trigger.next();
        }
    }

    public void rollback(final FlowRollback trigger, Map data) {
        // Uuids from both maps are merged into one set, so an image that appears in both is
        // deleted only once.
        Set<String> allImageUuids = (Set)this.val$ctx.getRootTemplates().values().stream().map(ResourceVO::getUuid).collect(Collectors.toSet());
        allImageUuids.addAll(this.val$ctx.getDataTemplates().values().stream().map(ResourceVO::getUuid).collect(Collectors.toList()));
        if (allImageUuids.isEmpty()) {
            // When no images were created there is nothing to delete, and the rollback continues
            // immediately.
            trigger.rollback();
        } else {
            KvmCdpVmLiveCreateFlowChain.logger.info("deleting temporary images: " + allImageUuids);
            (new While(allImageUuids)).step((imgUuid, compl) -> {
                this.lambda$0(this.val$backupStorageUuid, (String)imgUuid, compl);
            }, 2).run(new KvmCdpVmLiveCreateFlowChain$3$2(this, trigger, new AsyncBackup[0], trigger));
        }
    }

    /**
     * Wraps the deletion body in a join point and a closure so that AsyncSafeAspect around-advice
     * runs it; the order of the state array has to match the indices $3$AjcClosure1 reads.
     */
    private void lambda$0(String backupStorageUuid, String imageUuid, WhileCompletion compl) {
        Object[] args = new Object[]{backupStorageUuid, imageUuid, compl};
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
        Object[] state = new Object[]{this, backupStorageUuid, imageUuid, compl, point};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new KvmCdpVmLiveCreateFlowChain$3$AjcClosure1(state), point);
    }

    static final void lambda$0_aroundBody0(KvmCdpVmLiveCreateFlowChain$3 flow, String backupStorageUuid, String imageUuid, WhileCompletion compl, JoinPoint point) {
        ImageDeletionMsg dmsg = new ImageDeletionMsg();
        dmsg.setImageUuid(imageUuid);
        // The deletion targets only the backup storage uuid that generateDummyImageRecord was
        // given, and uses the Direct deletion policy.
        dmsg.setBackupStorageUuids(Collections.singletonList(backupStorageUuid));
        dmsg.setDeletionPolicy(ImageDeletionPolicyManager.ImageDeletionPolicy.Direct.toString());
        flow.this$0.bus.makeTargetServiceIdByResourceUuid(dmsg, "image", imageUuid);
        // The reply goes to $3$1, which calls compl.done() whatever the outcome.
        flow.this$0.bus.send(dmsg, new KvmCdpVmLiveCreateFlowChain$3$1(flow, compl, new AsyncBackup[0], compl));
    }

    static {
        ajc$preClinit();
    }

    // join point metadata for the AsyncSafeAspect advice around lambda$0
    private static void ajc$preClinit() {
        Factory factory = new Factory("KvmCdpVmLiveCreateFlowChain.java", KvmCdpVmLiveCreateFlowChain$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.cdp.KvmCdpVmLiveCreateFlowChain$3", "java.lang.String:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:imageUuid:compl", "", "void"), 279);
    }
}
