/* Stands in for the host server's long job states. */
package org.fenlario.header.longjob;

public enum LongJobState {
    Waiting,
    Suspended,
    Running,
    Succeeded,
    Canceling,
    Canceled,
    Failed
}
