/*
 * Polls a KVM host agent for the recovery status of one VM and answers a pending async HTTP call
 * message with the outcome. run submits a periodic RecoveryCheckTask, and each tick sends a
 * synchronous /vm/recover/check call through the cloud bus. CheckRecoveryCallBack turns bus or
 * agent failures into completion.fail and otherwise hands the response to RecoveryCompletion. The
 * completion replies to kmsg on done, interrupted or repeated failure and sets the shared
 * completed flag, which later ticks and run both check. A consecutive-error counter is shared by
 * the task and every completion it creates.
 */
package org.fenlario.storage.cdp;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.CancelablePeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.agent.AgentCommand;
import org.fenlario.header.agent.AgentResponse;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.image.UploadImageTracker;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.kvm.KVMHostSyncHttpCallMsg;
import org.fenlario.kvm.KVMHostSyncHttpCallReply;
import org.fenlario.longjob.LongJobUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class RecoverVmTracker {
    @Autowired
    private ThreadFacade thdf;
    @Autowired
    CloudBus bus;
    @Autowired
    ErrorFacade errf;

    /**
     * The pending call whose reply reports the recovery outcome; its host uuid also picks which
     * agent is polled.
     */
    final KVMHostAsyncHttpCallMsg kmsg;

    final String vmInstanceUuid;

    /**
     * Set through setComplete on a terminal outcome; checked by run, by each task tick and by the
     * done branch.
     */
    boolean completed;

    public RecoverVmTracker(KVMHostAsyncHttpCallMsg kmsg, String vmInstanceUuid) {
        completed = false;

        this.kmsg = kmsg;
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public void setComplete() {
        completed = true;
    }

    static final CLogger logger = Utils.getLogger(UploadImageTracker.class);

    /**
     * Shared success reply whose response map carries success true and an empty error; the static
     * block fills it at class load so the done branch can send it as is.
     */
    final static KVMHostAsyncHttpCallReply OK = new KVMHostAsyncHttpCallReply();
    private final static LinkedHashMap<String, Object> okResp = new LinkedHashMap<>(ImmutableMap.of("success", true, "error", ""));
    
    static {
        OK.setResponse(okResp);
    }

    /**
     * Command body sent to the agent, carrying the VM uuid on top of the AgentCommand fields.
     */
    private static class CheckVmRecoveryCmd extends AgentCommand {
        private String vmUuid;

        public String getVmUuid() {
            return vmUuid;
        }

        public void setVmUuid(String vmUuid) {
            this.vmUuid = vmUuid;
        }
    }

    /**
     * Agent answer; RecoveryCompletion switches on status, and any value it does not list ends
     * tracking.
     */
    static class CheckVmRecoveryResponse extends AgentResponse {
        private String status;

        private CheckVmRecoveryResponse() {}

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    class CheckRecoveryCallBack extends CloudBusCallBack {
        private final ReturnValueCompletion completion;

        CheckRecoveryCallBack(AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
            super(backup, backups);
            this.completion = completion;
        }

        /**
         * A failed bus reply and an agent response with success false both end in completion.fail,
         * so both count toward the consecutive-error limit.
         */
        @Override
        public void run(MessageReply reply) {
            if (!reply.isSuccess()) {
                completion.fail(reply.getError());
                return;
            }

            KVMHostSyncHttpCallReply r = reply.castReply();
            CheckVmRecoveryResponse rsp = r.toResponse(CheckVmRecoveryResponse.class);
            if (!rsp.isSuccess()) {
                completion.fail(errf.stringToOperationError(rsp.getError()));
                return;
            }

            completion.success(rsp);
        }
    }

    private void checkRecovery(ReturnValueCompletion<CheckVmRecoveryResponse> completion) {
        CheckVmRecoveryCmd cmd = new CheckVmRecoveryCmd();
        cmd.setVmUuid(this.vmInstanceUuid);

        // Synchronous call with a 10-second timeout; routing by host uuid sends it to the service
        // that owns the host of the original message.
        KVMHostSyncHttpCallMsg msg = new KVMHostSyncHttpCallMsg();
        msg.setHostUuid(kmsg.getHostUuid());
        msg.setPath("/vm/recover/check");
        msg.setNoStatusCheck(true);
        msg.setCommand(cmd);
        msg.setTimeout(TimeUnit.SECONDS.toMillis(10));
        bus.makeTargetServiceIdByResourceUuid(msg, "host", msg.getHostUuid());
        bus.send(msg, new CheckRecoveryCallBack(completion, new AsyncBackup[0], completion));
    }

    class RecoveryCheckTask extends CancelablePeriodicTask {
        private final TimeUnit tu;
        private final long interval;
        private final AtomicInteger numError;
        private final String jobUuid;

        RecoveryCheckTask(TimeUnit unit, long interval, AtomicInteger numError, String jobUuid) {
            this.tu = unit;
            this.interval = interval;
            this.numError = numError;
            this.jobUuid = jobUuid;
        }

        @Override
        public boolean run() {
            // Once a completion has set completed, the task returns true instead of polling again.
            if (completed) {
                return true;
            }

            // The check runs asynchronously, so this tick returns false before the answer arrives;
            // the result can only change completed for a later tick.
            checkRecovery(new RecoveryCompletion(null, new AsyncBackup[0], this.numError, this.jobUuid));
            return false;
        }

        @Override
        public TimeUnit getTimeUnit() {
            return tu;
        }

        @Override
        public long getInterval() {
            return interval;
        }

        /**
         * The name embeds both the VM uuid and the host uuid.
         */
        @Override
        public String getName() {
            return String.format("check-vm-%s-recovery-on-host-%s", vmInstanceUuid, kmsg.getHostUuid());
        }
    }

    class RecoveryCompletion extends ReturnValueCompletion<CheckVmRecoveryResponse> {
        private final AtomicInteger numError;
        private final String jobUuid;

        RecoveryCompletion(AsyncBackup backup, AsyncBackup[] backups, AtomicInteger numError, String jobUuid) {
            super(backup, backups);
            this.numError = numError;
            this.jobUuid = jobUuid;
        }

        @Override
        public void success(CheckVmRecoveryResponse resp) {
            // Any successful check resets the shared counter, so only failures in a row count
            // toward the limit in fail.
            numError.set(0);

            switch (resp.getStatus()) {
                // Still recovering: completed stays false and the next tick polls again.
                case "running":
                    break;
                case "done":
                    // The guard keeps a second done answer from replying to kmsg twice.
                    if (!completed) {
                        bus.reply(kmsg, OK);
                        setComplete();
                    }
                    break;
                case "interrupted":
                    // kmsg gets a long-job interrupted error, and a resume GC for the job is
                    // submitted for the same host with null storage uuids.
                    KVMHostAsyncHttpCallReply r = new KVMHostAsyncHttpCallReply();
                    r.setError(LongJobUtils.interruptedErr(jobUuid, operr("kvmagent restarted")));
                    bus.reply(kmsg, r);
                    logger.info(String.format("sent job interrupted error to msg: %s", kmsg.getId()));
                    //gc job
                    submitGC(kmsg.getHostUuid(), null, null, null, jobUuid);
                    setComplete();
                    break;
                default:
                    // An unrecognized status stops polling without replying to kmsg.
                    logger.info(String.format("unknown recovery status: %s", resp.getStatus()));
                    setComplete();
                    break;
            }
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // tolerate up to 3 consecutive failures before giving up on the job
            if (this.numError.incrementAndGet() <= 3) {
                // With the counter starting at 0, failures one to three land here and only log.
                logger.warn("check vm recovery failed: " + errorCode.getDetails());
                return;
            }

            // Reached on the fourth failure in a row (counter 4, above 3): kmsg gets an
            // interrupted error for the job and polling stops.
            KVMHostAsyncHttpCallReply r = new KVMHostAsyncHttpCallReply();
            r.setError(LongJobUtils.interruptedErr(this.jobUuid, operr("kvmagent no response %d times", 3)));
            bus.reply(kmsg, r);
            setComplete();
        }
    }

    public void run(String jobUuid, long delay, long interval, TimeUnit tu) {
        // In unit-test mode no polling task is started, so this tracker sends no reply to kmsg.
        if (CoreGlobalProperty.UNIT_TEST_ON) {
            return;
        }

        if (completed) {
            return;
        }

        // A fresh counter for each run call, shared by the task and every RecoveryCompletion it
        // creates; delay postpones the first check.
        AtomicInteger numError = new AtomicInteger(0);
        thdf.submitCancelablePeriodicTask(new RecoveryCheckTask(tu, interval, numError, jobUuid), delay);
    }

    static void submitGC(String hostUuid, String bsUuid, String rootPsUuid, String dataPsUuid, String longJobUuid) {
        // The GC name is built only from the long-job uuid, so a second call for the same job
        // finds the existing entry.
        final String gcName = String.format("gc-resume-cdp-longjob-%s", longJobUuid);
        ResumeCdpLongJobGC gc = new ResumeCdpLongJobGC();
        gc.hostUuid = hostUuid;
        gc.backupStorageUuid = bsUuid;
        gc.rootPsUuid = rootPsUuid;
        gc.dataPsUuid = dataPsUuid;
        gc.longJobUuid = longJobUuid;
        gc.NAME = gcName;

        // An existing, unfinished GC for this job is left alone instead of submitting a duplicate.
        if (gc.existedAndNotCompleted()) {
            logger.debug(String.format("There is already a CDP longJob[uuid:%s], skip.", longJobUuid));
            return;
        } else {
            gc.submit();
        }
    }
}
