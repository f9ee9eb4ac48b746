/*
 * Single-method callback: each call passes an owner and a Lifecycle.Event.
 */
package android.arch.lifecycle;

/**
 * Observer that c tells of each lifecycle event.
 */
public interface a {

    void a(b owner, Lifecycle.Event event);
}
