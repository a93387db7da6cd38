/* Stands in for the host server's scheduler service ("scheduler"): a new job is made by the
 * SchedulerJobFactory bean of its type, recorded (SchedulerJobVO) and kept for its target resource;
 * running a trigger runs the named jobs (or the trigger's) at once. The stand-in keeps no triggers
 * and no timetable: a job runs only when a trigger run names it; a run naming only a trigger is
 * answered "not found". */
package org.fenlario.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.Message;
import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;
import org.fenlario.header.scheduler.SchedulerJobInventory;
import org.fenlario.header.scheduler.SchedulerJobVO;
import org.springframework.beans.factory.annotation.Autowired;

public class SchedulerFacade implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    /** The jobs by uuid. */
    private final Map<String, SchedulerJob> jobs = new ConcurrentHashMap<>();

    public List<String> getResourceSchedulerJobTypes(String resourceUuid) {
        return jobs.values().stream().filter(j -> resourceUuid.equals(j.getTargetResourceUuid()))
                .map(SchedulerJob::getType).collect(Collectors.toList());
    }

    /** Jobs of each trigger; the stand-in keeps no triggers. */
    private final Map<String, List<String>> triggerJobs = new ConcurrentHashMap<>();

    public List<String> getJobUuids(String triggerUuid) {
        return new ArrayList<>(triggerJobs.getOrDefault(triggerUuid, new ArrayList<>()));
    }

    @Override
    public String getId() {
        return "scheduler";
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APICreateSchedulerJobMsg) {
            handle((APICreateSchedulerJobMsg) msg);
        } else if (msg instanceof APIRunSchedulerTriggerMsg) {
            handle((APIRunSchedulerTriggerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APICreateSchedulerJobMsg msg) {
        APICreateSchedulerJobEvent evt = new APICreateSchedulerJobEvent(msg.getId());
        SchedulerJobFactory factory = pluginRgty.getExtensionList(SchedulerJobFactory.class).stream()
                .filter(f -> f.getJobType().equals(msg.getType())).findFirst().orElse(null);
        if (factory == null) {
            evt.setError(Platform.argerr("no scheduler job type[%s]", msg.getType()));
            bus.publish(evt);
            return;
        }
        CreateSchedulerJobDescMsg desc = new CreateSchedulerJobDescMsg();
        desc.setName(msg.getName());
        desc.setType(msg.getType());
        desc.setTargetResourceUuid(msg.getTargetResourceUuid());
        desc.setParameters(msg.getParameters());
        SchedulerJob job = factory.createSchedulerJob(desc);
        SchedulerJobVO vo = new SchedulerJobVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setTargetResourceUuid(msg.getTargetResourceUuid());
        vo.setJobClassName(job.getClass().getName());
        vo.setJobData(msg.getParameters());
        vo = dbf.persist(vo);
        jobs.put(vo.getUuid(), job);
        evt.setInventory(SchedulerJobInventory.valueOf(vo));
        bus.publish(evt);
    }

    /** Runs each named job (or the trigger's); none runs when one of them, or the trigger, is unknown. */
    private void handle(APIRunSchedulerTriggerMsg msg) {
        APIRunSchedulerTriggerEvent evt = new APIRunSchedulerTriggerEvent(msg.getId());
        List<String> uuids = msg.getJobUuids() != null ? msg.getJobUuids() : getJobUuids(msg.getUuid());
        List<String> missing = uuids.stream().filter(u -> !jobs.containsKey(u)).collect(Collectors.toList());
        if (msg.getJobUuids() == null && !triggerJobs.containsKey(msg.getUuid())) {
            evt.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "scheduler trigger[%s] not found", msg.getUuid()));
        } else if (!missing.isEmpty()) {
            evt.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "scheduler jobs%s not found", missing));
        } else {
            uuids.forEach(u -> jobs.get(u).run());
        }
        bus.publish(evt);
    }
}
