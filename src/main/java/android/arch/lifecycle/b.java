package android.arch.lifecycle;

/**
 * Owner of a lifecycle; c passes it on to its observers.
 */
public interface b {
}
