/* Stands in for the host server's long job manager. */
package org.fenlario.longjob;

public class LongJobManager {
    @org.springframework.beans.factory.annotation.Autowired
    private org.fenlario.core.cloudbus.CloudBus bus;

    /**
     * Submits a job to the long job service; the callback gets the service's reply. The stand-in
     * does not pass the job's final event to the given consumer.
     */
    public void submitLongJob(org.fenlario.header.longjob.SubmitLongJobMsg msg, org.fenlario.core.cloudbus.CloudBusCallBack callback,
                              java.util.function.Consumer<org.fenlario.header.message.APIEvent> eventConsumer) {
        bus.makeLocalServiceId(msg, "longjob");
        bus.send(msg, callback);
    }
}
