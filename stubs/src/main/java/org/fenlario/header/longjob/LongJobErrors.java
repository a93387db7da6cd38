/* Stands in for the host server's long job error codes. */
package org.fenlario.header.longjob;

public enum LongJobErrors {
    INTERRUPTED,
    CANCELED
}
