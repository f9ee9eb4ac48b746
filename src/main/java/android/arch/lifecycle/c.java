/*
 * Tracks a current lifecycle state and brings each observer record up or down to it, one event per
 * step. An incoming event sets the state through the static b mapping and then runs e(), which
 * repeats lowering passes in d() and raising passes in c() until a() finds the ends matching the
 * state. Each record holds its own last state and is moved through its a(owner, event). An event
 * that arrives while a pass runs only sets f, which stops the loops early so that e() starts over
 * with the newest state.
 */
package android.arch.lifecycle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public abstract class c extends Lifecycle
{
    // An observer together with the state it has been brought to
    static class a
    {

        /**
         * During the callback the record holds the lower of the old and new state, then the new
         * state afterwards. For example, RESUMED with ON_PAUSE already reads STARTED during the
         * call, while CREATED with ON_START stays CREATED until the call returns.
         */
        void a(b owner, android.arch.lifecycle.Lifecycle.Event event)
        {
            android.arch.lifecycle.Lifecycle.State state = c.b(event);
            a = c.a(a, state);
            b.a(owner, event);
            a = state;
        }

        android.arch.lifecycle.Lifecycle.State a;
        android.arch.lifecycle.a b;
    }


    public c(@NonNull b provider)
    {
        a = new android.arch.a.a.a<>();
        d = 0;
        e = false;
        f = false;
        g = new ArrayList<>();
        c_3 = provider;
        b = android.arch.lifecycle.Lifecycle.State.INITIALIZED;
    }

    /**
     * Replaces the state without calling e(), so no observer gets an event here.
     */
    public void a(android.arch.lifecycle.Lifecycle.State state)
    {
        b = state;
    }

    public void a(android.arch.lifecycle.Lifecycle.Event event)
    {
        b = b(event);
        // Re-entrant call: the running e() loop sees f, drops its current pass and starts again
        // against the state just set.
        if (e || d != 0)
        {
            f = true;
            return;
        } else
        {
            // e brackets the whole dispatch, so events raised from inside an observer callback
            // take the branch above.
            e = true;
            e();
            e = false;
            return;
        }
    }

    // true when every observer already has the current state
    private boolean a()
    {
        if (a.a() == 0)
            return true;
        // Only the entries from a.d() and a.e() are compared, not every record.
        android.arch.lifecycle.Lifecycle.State eldestState = ((a)a.d().getValue()).a;
        android.arch.lifecycle.Lifecycle.State newestState = ((a)a.e().getValue()).a;
        return eldestState == newestState && b == newestState;
    }

    private void b()
    {
        g.remove(g.size() - 1);
    }

    private void b(android.arch.lifecycle.Lifecycle.State state)
    {
        g.add(state);
    }

    static android.arch.lifecycle.Lifecycle.State b(android.arch.lifecycle.Lifecycle.Event event)
    {
        switch (event)
        {
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("Unexpected event value ").append(event).toString());

        case ON_CREATE:
        case ON_STOP:
            return android.arch.lifecycle.Lifecycle.State.CREATED;

        case ON_START:
        case ON_PAUSE:
            return android.arch.lifecycle.Lifecycle.State.STARTED;

        case ON_RESUME:
            return android.arch.lifecycle.Lifecycle.State.RESUMED;

        case ON_DESTROY:
            return android.arch.lifecycle.Lifecycle.State.DESTROYED;
        }
    }

    // event that moves an observer one state down
    private static android.arch.lifecycle.Lifecycle.Event c(android.arch.lifecycle.Lifecycle.State state)
    {
        // There is no step below INITIALIZED or DESTROYED, so those throw.
        switch (state)
        {
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("Unexpected state value ").append(state).toString());

        case INITIALIZED:
        case DESTROYED:
            throw new IllegalArgumentException();

        case CREATED:
            return android.arch.lifecycle.Lifecycle.Event.ON_DESTROY;

        case STARTED:
            return android.arch.lifecycle.Lifecycle.Event.ON_STOP;

        case RESUMED:
            return android.arch.lifecycle.Lifecycle.Event.ON_PAUSE;
        }
    }

    // event that moves an observer one state up
    private static android.arch.lifecycle.Lifecycle.Event d(android.arch.lifecycle.Lifecycle.State state)
    {
        // RESUMED has no step up and throws.
        switch (state)
        {
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("Unexpected state value ").append(state).toString());

        case INITIALIZED:
        case DESTROYED:
            return android.arch.lifecycle.Lifecycle.Event.ON_CREATE;

        case CREATED:
            return android.arch.lifecycle.Lifecycle.Event.ON_START;

        case STARTED:
            return android.arch.lifecycle.Lifecycle.Event.ON_RESUME;

        case RESUMED:
            throw new IllegalArgumentException();
        }
    }

    // raises observers from the eldest on towards the current state
    private void c()
    {
        Iterator iterator = a.c();
        do
        {
            if (!iterator.hasNext() || f)
                break;
            Map.Entry entry = (Map.Entry)iterator.next();
            a observer = (a)entry.getValue();
            do
            {
                // Steps one observer an event at a time until it reaches b, f gets set, or
                // a.a(key) returns false.
                if (observer.a.compareTo(b) >= 0 || f || !a.a(entry.getKey()))
                    break;
                // The observer's pre-event state sits on g for the duration of the callback and is
                // popped after it.
                b(observer.a);
                observer.a(c_3, d(observer.a));
                b();
            } while (true);
        } while (true);
    }

    // lowers observers from the newest on towards the current state
    private void d()
    {
        Iterator iterator = a.b();
        do
        {
            if (!iterator.hasNext() || f)
                break;
            Map.Entry entry = (Map.Entry)iterator.next();
            a observer = (a)entry.getValue();
            do
            {
                if (observer.a.compareTo(b) <= 0 || f || !a.a(entry.getKey()))
                    break;
                android.arch.lifecycle.Lifecycle.Event event = c(observer.a);
                // When lowering, the pushed state is the one the event leads to, not the current
                // one.
                b(b(event));
                observer.a(c_3, event);
                b();
            } while (true);
        } while (true);
    }

    private void e()
    {
        do
        {
            if (a())
                break;
            f = false;
            // Lowering runs first, and raising is skipped if a new event interrupted the lowering.
            if (b.compareTo(((a)a.d().getValue()).a) < 0)
                d();
            Map.Entry<Object, a> newest = a.e();
            if (!f && newest != null && b.compareTo(newest.getValue().a) > 0)
                c();
        } while (true);
        // Cleared on exit so a flag from the last pass does not carry into the next event.
        f = false;
    }

    // the lower of the two states, ignoring a null second state
    static android.arch.lifecycle.Lifecycle.State a(@NonNull android.arch.lifecycle.Lifecycle.State state1, @Nullable android.arch.lifecycle.Lifecycle.State state2)
    {
        // For example, a(STARTED, CREATED) gives CREATED, a(CREATED, RESUMED) gives CREATED, and
        // a(CREATED, null) gives CREATED.
        return state2 != null && state2.compareTo(state1) < 0 ? state2 : state1;
    }

    private final b c_3;
    // observers in the order they were added
    private android.arch.a.a.a<Object, a> a;
    // current state
    private android.arch.lifecycle.Lifecycle.State b;
    // while non-zero, a new event is only flagged
    private int d;
    // set while an event is being handled
    private boolean e;
    // set when a new event arrives during a pass
    private boolean f;
    // stack of parent states
    private ArrayList<android.arch.lifecycle.Lifecycle.State> g;
}
