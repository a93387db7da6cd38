/*
 * Drives RecoverVmTracker's RecoveryCompletion by hand, feeding it check failures or a check
 * response, and captures the reply the tracker sends for the recovery call through
 * CloudBus.expect. The first test pins the failure tolerance: three failed checks leave the call
 * open, and the fourth fails it with an error naming three missed answers. The second shows that
 * an "interrupted" status ends the call with a failure. Both check the tracker's completed flag.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.standin.Launcher;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.junit.BeforeClass;
import org.junit.Test;

/** The tracker of a volume recovery on the host gives up after repeated failed checks. */
public class RecoverVmTrackerTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    @Test
    public void threeFailedChecksAreToleratedTheFourthEndsTheRecoveryCall() throws Exception {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(Platform.getUuid());
        kmsg.setPath("/vm/recover/volumes");
        CompletableFuture<Message> answer = new CompletableFuture<>();
        // Registers the future to receive whatever reply is sent for this message, so the test can
        // see when and how the tracker ends the call.
        launcher.getContext().getBean(CloudBus.class).expect(kmsg, answer::complete);

        RecoverVmTracker tracker = new RecoverVmTracker(kmsg, Platform.getUuid());
        // An inner-class instance bound to this tracker, with an empty AsyncBackup array and a
        // counter starting at zero.
        RecoverVmTracker.RecoveryCompletion checks = tracker.new RecoveryCompletion(null, new AsyncBackup[0],
                new AtomicInteger(), Platform.getUuid());
        for (int i = 0; i < 3; i++) {
            checks.fail(Platform.operr("agent did not answer"));
        }
        // Gives an asynchronous reply time to arrive before asserting that none was sent.
        Thread.sleep(200);
        assertFalse(answer.isDone());
        assertFalse(tracker.completed);

        // The fourth failure passes the limit and must end the recovery call with an error.
        checks.fail(Platform.operr("agent did not answer"));
        MessageReply reply = (MessageReply) answer.get(5, TimeUnit.SECONDS);
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().toString().contains("kvmagent no response 3 times"));
        assertTrue(tracker.completed);
    }

    @Test
    public void anInterruptedRecoveryEndsThePolling() throws Exception {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(Platform.getUuid());
        CompletableFuture<Message> answer = new CompletableFuture<>();
        launcher.getContext().getBean(CloudBus.class).expect(kmsg, answer::complete);

        RecoverVmTracker tracker = new RecoverVmTracker(kmsg, Platform.getUuid());
        // A response with success true but status interrupted is enough to fail the call.
        tracker.new RecoveryCompletion(null, new AsyncBackup[0], new AtomicInteger(), Platform.getUuid())
                .success(JSONObjectUtil.toObject("{\"success\": true, \"status\": \"interrupted\"}",
                        RecoverVmTracker.CheckVmRecoveryResponse.class));
        assertFalse(((MessageReply) answer.get(5, TimeUnit.SECONDS)).isSuccess());
        assertTrue(tracker.completed);
    }
}
