/*
 * Recovers a VM's volumes on a KVM host. An incoming RecoverVmVolumesMsg is queued as a chain task
 * under the VM's sync signature. When the task runs, it sends an HTTP call to the host agent and
 * replies to the original message once the host's answer arrives. The flow runs from handle, to
 * RecoverVmChainTask, to doRecoverVmVolumes, to RecoverVmCallBack, to RecoverVmCompletion, which
 * sends the reply and releases the chain.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.compute.vm.VmInstanceBase;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.log.LogSafe;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContext;
import org.fenlario.header.agent.AgentCommand;
import org.fenlario.header.agent.AgentResponse;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.RecoverVmVolumesMsg;
import org.fenlario.header.storage.cdp.RecoverVmVolumesReply;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.kvm.VolumeTO;

import static org.fenlario.core.Platform.operr;

@SuppressWarnings("Duplicates")
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CdpVmInstanceBase extends VmInstanceBase {

    /**
     * Beyond the base class setup, this registers VolumeRecovering as a state in which
     * RecoverVmVolumesMsg is still accepted.
     */
    public CdpVmInstanceBase(VmInstanceVO vo) {
        super(vo);

        // CDP add new allowed operation: VmInstanceState.VolumeRecovering
        // only allow: RecoverVmVolumesMsg
        allowedOperations.addState(VmInstanceState.VolumeRecovering, RecoverVmVolumesMsg.class.getName());
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        // Every message goes to handleLocalMessage, so this class handles only RecoverVmVolumesMsg
        // itself.
        handleLocalMessage(msg);
    }

    @Override
    protected void handleLocalMessage(Message msg) {
        if (msg instanceof RecoverVmVolumesMsg) {
            handle((RecoverVmVolumesMsg) msg);
        } else {
            // Any other message type is passed to the bus's unknown-message handling.
            bus.dealWithUnknownMessage(msg);
        }
    }

    @AsyncSafe
    private void doRecoverVmVolumes(RecoverVmVolumesMsg msg, Completion completion) {
        // Builds the agent request: the host UUID from the message picks both the target host and
        // the bus service the call is routed to.
        final KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath("/vm/recover/volumes");
        kmsg.setNoStatusCheck(true);
        // The command carries the VM UUID, the recovery bandwidth and the volume list exactly as
        // given in the message.
        RecoverVmVolumesCmd cmd = new RecoverVmVolumesCmd();
        cmd.setVmUuid(msg.getVmInstanceUuid());
        cmd.setRecoverBandwidth(msg.getRecoverBandwidth());
        cmd.setVolumes(msg.getVolumes());

        kmsg.setCommand(cmd);

        // Routes the call to the host service instance responsible for this host UUID.
        bus.makeTargetServiceIdByResourceUuid(kmsg, "host", msg.getHostUuid());

        // The tracker is created before the send, so the callback can mark it complete whenever
        // the reply arrives.
        final RecoverVmTracker tracker = new RecoverVmTracker(kmsg, msg.getVmInstanceUuid());

        bus.send(kmsg, new RecoverVmCallBack(tracker, completion));

        // Starts tracking under the message's long-job UUID after the send, using 15 and 30
        // seconds as its two timing arguments.
        tracker.run(msg.getLongJobUuid(), 15, 30, TimeUnit.SECONDS);
    }

    @LogSafe
    private void handle(RecoverVmVolumesMsg msg) {
        thdf.chainSubmit(new RecoverVmChainTask(this, msg));
    }

    /**
     * Turns the outcome of the recovery into the reply to the original message, then advances the
     * sync chain.
     */
    private static class RecoverVmCompletion extends Completion {
        private final RecoverVmChainTask chainTask;
        private final RecoverVmVolumesMsg msg;
        private final RecoverVmVolumesReply reply;
        private final SyncTaskChain chain;

        RecoverVmCompletion(RecoverVmChainTask task, RecoverVmVolumesMsg msg, RecoverVmVolumesReply reply, SyncTaskChain chain) {
            super(msg, chain);
            this.chainTask  = task;
            this.msg        = msg;
            this.reply      = reply;
            this.chain      = chain;
        }

        @Override
        public void success() {
            chainTask.vmInstance.bus.reply(msg, reply);
            // Called on both success and failure, so the next task queued under the same signature
            // can run.
            chain.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // The reply still goes back to the sender, carrying the error code.
            reply.setError(errorCode);
            chainTask.vmInstance.bus.reply(msg, reply);
            chain.next();
        }
    }

    private static class RecoverVmCallBack extends CloudBusCallBack {
        private final RecoverVmTracker tracker;
        private final Completion completion;

        RecoverVmCallBack(RecoverVmTracker tracker, Completion completion) {
            super(completion);
            this.tracker    = tracker;
            this.completion = completion;
        }

        @Override
        public void run(MessageReply reply) {
            // The tracker is marked complete before the outcome is checked, so failed calls stop
            // tracking too.
            tracker.setComplete();

            // A bus-level failure, for example an unreachable host, fails the completion with the
            // bus error.
            if (!reply.isSuccess()) {
                completion.fail(reply.getError());
                return;
            }

            KVMHostAsyncHttpCallReply r = reply.castReply();
            // Even when the bus call succeeds, the agent's own response can report failure; that
            // error text is wrapped into an operation error.
            AgentResponse rsp = r.toResponse(AgentResponse.class);
            if (!rsp.isSuccess()) {
                completion.fail(operr("%s", rsp.getError()));
                return;
            }

            completion.success();
        }
    }

    /**
     * Runs one recovery per VM at a time, because it shares the VM instance's sync thread name.
     */
    private static class RecoverVmChainTask extends ChainTask {
        final CdpVmInstanceBase vmInstance;

        private final RecoverVmVolumesMsg msg;

        @Override
        public String getName() {
            return String.format("recover-volumes-for-vm-%s", msg.getVmInstanceUuid());
        }

        public RecoverVmChainTask(CdpVmInstanceBase self, RecoverVmVolumesMsg msg) {
            super(msg);
            vmInstance = self;
            this.msg = msg;
        }

        @Override
        public String getSyncSignature() {
            // Tasks with the same signature run one after another, so a recovery waits behind
            // other queued work for this VM.
            return vmInstance.syncThreadName;
        }

        @Override
        public void run(SyncTaskChain chain) {
            // A fresh reply is made per run, and the completion fills it in.
            RecoverVmVolumesReply reply = new RecoverVmVolumesReply();
            vmInstance.doRecoverVmVolumes(msg, new RecoverVmCompletion(this, msg, reply, chain));
        }

    }

    /**
     * Request body sent to the agent at the recover-volumes path.
     */
    private static class RecoverVmVolumesCmd extends AgentCommand implements HasThreadContext {
        private String vmUuid;
        private long recoverBandwidth;
        private List<VolumeTO> volumes;

        public String getVmUuid() {
            return vmUuid;
        }

        public void setVmUuid(String vmUuid) {
            this.vmUuid = vmUuid;
        }

        public long getRecoverBandwidth() {
            return recoverBandwidth;
        }

        public void setRecoverBandwidth(long recoverBandwidth) {
            this.recoverBandwidth = recoverBandwidth;
        }

        public List<VolumeTO> getVolumes() {
            return volumes;
        }

        public void setVolumes(List<VolumeTO> volumes) {
            this.volumes = volumes;
        }

    }
}
