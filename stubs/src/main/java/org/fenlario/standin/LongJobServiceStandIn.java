/* Stands in for the host server's long job service ("longjob"): it stores a submitted job, answers
 * with the stored job, then runs the long job class whose @LongJobFor names the job's API message
 * and, when the job ends, records its state and result and publishes its event (a job failed as
 * interrupted is recorded Suspended); it resumes a Suspended job (the class's resume, from the job's
 * stored data) the same way; it deletes a job's record. */
package org.fenlario.standin;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.longjob.LongJob;
import org.fenlario.header.longjob.LongJobErrors;
import org.fenlario.header.longjob.LongJobFor;
import org.fenlario.header.longjob.LongJobInventory;
import org.fenlario.header.longjob.LongJobState;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.longjob.ResumeLongJobMsg;
import org.fenlario.header.longjob.SubmitLongJobMsg;
import org.fenlario.header.longjob.SubmitLongJobReply;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.longjob.LongJobUtils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.springframework.beans.factory.annotation.Autowired;

public class LongJobServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return "longjob";
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    /** The long job class whose @LongJobFor message has this simple name, or null. Spring's own
     * scan cannot read Java 25 class files: the class folders are walked as EntityScanner does. */
    private static Class<?> jobClassFor(String jobName) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            Enumeration<URL> roots = cl.getResources("org/fenlario");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                Path root = Paths.get(url.toURI());
                Path classesRoot = root.getParent().getParent();
                List<Path> files;
                try (Stream<Path> walk = Files.walk(root)) {
                    files = walk.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().contains("$")).collect(Collectors.toList());
                }
                for (Path p : files) {
                    String rel = classesRoot.relativize(p).toString();
                    try {
                        Class<?> c = Class.forName(rel.substring(0, rel.length() - ".class".length()).replace(File.separatorChar, '.'), false, cl);
                        LongJobFor f = c.getAnnotation(LongJobFor.class);
                        if (f != null && f.value().getSimpleName().equals(jobName)) {
                            return c;
                        }
                    } catch (Throwable e) {
                        // not loadable on its own: not a long job of ours
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot scan for long jobs", e);
        }
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof org.fenlario.header.longjob.APIDeleteLongJobMsg) {
            // the job's record is removed
            APIEvent evt = new APIEvent(msg.getId());
            LongJobVO job = dbf.findByUuid(((org.fenlario.header.longjob.APIDeleteLongJobMsg) msg).getUuid(), LongJobVO.class);
            if (job == null) {
                evt.setError(Platform.operr("long job[uuid:%s] not found", ((org.fenlario.header.longjob.APIDeleteLongJobMsg) msg).getUuid()));
            } else {
                dbf.remove(job);
            }
            bus.publish(evt);
            return;
        }
        if (msg instanceof ResumeLongJobMsg) {
            LongJobVO job = dbf.findByUuid(((ResumeLongJobMsg) msg).getUuid(), LongJobVO.class);
            Class<?> jobClass = job == null ? null : jobClassFor(job.getJobName());
            MessageReply reply = new MessageReply();
            if (jobClass == null || job.getState() != LongJobState.Suspended) {
                reply.setError(Platform.operr("no suspended long job[uuid:%s]", ((ResumeLongJobMsg) msg).getUuid()));
                bus.reply(msg, reply);
                return;
            }
            job.setState(LongJobState.Running);
            job = dbf.updateAndRefresh(job);
            bus.reply(msg, reply);
            run(job, jobClass, true);
            return;
        }
        if (!(msg instanceof SubmitLongJobMsg)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        SubmitLongJobMsg smsg = (SubmitLongJobMsg) msg;
        Class<?> jobClass = jobClassFor(smsg.getJobName());
        if (jobClass == null) {
            MessageReply reply = new MessageReply();
            reply.setError(Platform.operr("no long job for job name[%s]", smsg.getJobName()));
            bus.reply(msg, reply);
            return;
        }
        LongJobVO vo = new LongJobVO();
        vo.setUuid(smsg.getResourceUuid() != null ? smsg.getResourceUuid() : Platform.getUuid());
        vo.setName(smsg.getName());
        vo.setDescription(smsg.getDescription());
        vo.setApiId(smsg.getApiId() != null ? smsg.getApiId() : smsg.getId());
        vo.setJobName(smsg.getJobName());
        vo.setJobData(smsg.getJobData());
        vo.setTargetResourceUuid(smsg.getTargetResourceUuid());
        vo.setAccountUuid(smsg.getAccountUuid());
        vo.setManagementNodeUuid(Platform.getManagementServerId());
        vo.setState(LongJobState.Running);
        LongJobVO job = dbf.persist(vo);

        SubmitLongJobReply reply = new SubmitLongJobReply();
        reply.setInventory(LongJobInventory.valueOf(job));
        bus.reply(msg, reply);
        run(job, jobClass, false);
    }

    /** Starts, or resumes, the job through its class; its end is recorded. */
    private void run(LongJobVO job, Class<?> jobClass, boolean resume) {
        LongJob longJob;
        try {
            longJob = (LongJob) jobClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            end(job, LongJobState.Failed, null, Platform.inerr("cannot make long job %s: %s", jobClass.getName(), e));
            return;
        }
        LongJobUtils.CURRENT_JOB.set(job.getUuid());
        try {
            ReturnValueCompletion<APIEvent> completion = new ReturnValueCompletion<APIEvent>(null) {
                @Override
                public void success(APIEvent evt) {
                    end(job, LongJobState.Succeeded, evt, null);
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    // an interrupted job waits, Suspended, to be resumed
                    end(job, errorCode.isError(LongJobErrors.INTERRUPTED) ? LongJobState.Suspended : LongJobState.Failed, null, errorCode);
                }
            };
            if (resume) {
                longJob.resume(job, completion);
            } else {
                longJob.start(job, completion);
            }
        } finally {
            LongJobUtils.CURRENT_JOB.remove();
        }
    }

    private void end(LongJobVO job, LongJobState state, APIEvent evt, ErrorCode err) {
        LongJobVO vo = dbf.findByUuid(job.getUuid(), LongJobVO.class);
        vo.setState(state);
        vo.setJobResult(JSONObjectUtil.toJsonString(err != null ? err : evt));
        dbf.update(vo);
        if (evt == null) {
            evt = new APIEvent(job.getApiId());
            evt.setError(err);
        }
        bus.publish(evt);
    }
}
