/*
 * Workflow step named "refresh other hosts" that sends a RefreshIscsiServerMsg to the iSCSI
 * server's service for each attached host after the first one. run drops the first uuid from the
 * captured list, then walks the rest with While. Each host goes through refreshHost, which wraps
 * the step body in AsyncSafeAspect's around advice using the static join point built at class
 * load. One ErrorCodeList is shared by every per-host reply callback and by the completion that
 * runs when the loop ends, which also holds the trigger, the message and the event.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.storage.device.iscsi.APIRefreshIscsiServerEvent;
import org.fenlario.storage.device.iscsi.APIRefreshIscsiServerMsg;
import org.fenlario.storage.device.iscsi.RefreshIscsiServerMsg;

class StorageDeviceManagerImpl$64 extends NoRollbackFlow {
    String __name__ = "refresh other hosts";

    final /* synthetic */ StorageDeviceManagerImpl this$0;

    /**
     * Same list object the creator passed in; run removes its first element in place, so the
     * creator's list loses it too.
     */
    private final /* synthetic */ List val$attachedHostUuids;

    private final /* synthetic */ APIRefreshIscsiServerMsg val$msg;

    private final /* synthetic */ APIRefreshIscsiServerEvent val$event;

    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Must run before any refreshHost call: it fills ajc$tjp_0, which every join point built
        // in refreshHost reuses.
        ajc$preClinit();
    }

    StorageDeviceManagerImpl$64(StorageDeviceManagerImpl this$0, List attachedHostUuids, APIRefreshIscsiServerMsg aPIRefreshIscsiServerMsg, APIRefreshIscsiServerEvent aPIRefreshIscsiServerEvent) {
        super();
        this.this$0 = this$0;
        this.val$attachedHostUuids = attachedHostUuids;
        this.val$msg = aPIRefreshIscsiServerMsg;
        this.val$event = aPIRefreshIscsiServerEvent;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // Shared error collector: handed to each per-host reply callback and to the final
        // completion, so failures from all hosts land in one list.
        final ErrorCodeList errList = new ErrorCodeList();
        // the first host is skipped, only the remaining hosts are refreshed here
        val$attachedHostUuids.remove(val$attachedHostUuids.get(0));
        // The list now holds only the remaining hosts, e.g. [h1, h2, h3] becomes [h2, h3];
        // remove(Object) drops only the first equal entry, so [h1, h2, h1] becomes [h2, h1]. An
        // empty list never gets here, since get(0) throws IndexOutOfBoundsException. Each
        // remaining uuid reaches refreshHost with its own WhileCompletion.
        new While<>(val$attachedHostUuids).step((hostUuid, compl) -> refreshHost(val$msg, errList, (String) hostUuid, compl), 5).run(new StorageDeviceManagerImpl$64$2(this, trigger, new AsyncBackup[0], errList, trigger, val$msg, val$event));
    }

    // runs the step body under AsyncSafeAspect
    private void refreshHost(APIRefreshIscsiServerMsg msg, ErrorCodeList errList, String hostUuid, WhileCompletion completion) {
        // Builds the runtime join point from the static part plus this flow and the four
        // arguments, so the advice sees what is called and with which values.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{msg, errList, hostUuid, completion});
        // The closure carries this flow, the arguments and the join point; the step body runs only
        // through it, when the advice proceeds.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$64$AjcClosure1(new Object[]{this, msg, errList, hostUuid, completion, point}), point);
    }

    /**
     * Step body for one host: returns right after sending, and the host's result arrives later in
     * the reply callback, which holds this host's completion and the shared errList.
     */
    static final /* synthetic */ void lambda$0_aroundBody0(StorageDeviceManagerImpl$64 flow, APIRefreshIscsiServerMsg msg, ErrorCodeList errList, String hostUuid, WhileCompletion completion, JoinPoint point) {
        RefreshIscsiServerMsg rmsg = new RefreshIscsiServerMsg();
        rmsg.setIscsiServerUuid(msg.getUuid());
        rmsg.setHostUuid(hostUuid);
        // The target is set from SERVICE_ID and the server uuid, so routing follows the iSCSI
        // server, not the host.
        flow.this$0.bus.makeTargetServiceIdByResourceUuid(rmsg, StorageDeviceManagerImpl.SERVICE_ID, rmsg.getIscsiServerUuid());
        flow.this$0.bus.send(rmsg, new StorageDeviceManagerImpl$64$1(flow, completion, new AsyncBackup[0], errList, completion));
    }

    /**
     * Describes the lambda's execution join point: its name, declaring type, parameter types and
     * names, and void return.
     */
    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("StorageDeviceManagerImpl.java", StorageDeviceManagerImpl$64.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.device.StorageDeviceManagerImpl$64",
                "org.fenlario.storage.device.iscsi.APIRefreshIscsiServerMsg:org.fenlario.header.errorcode.ErrorCodeList:java.lang.String:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:hostUuid:whileCompletion", "", "void"), 3499);
    }
}
