/*
 * Keeps key-value entries in a doubly linked chain with pointers to the first and last entry and a
 * count, and hands out three kinds of iterator over it. The abstract e iterator returns its
 * current entry and then steps with a subclass hook until it reaches a given end entry; a follows
 * next links from first to last, and b_2 follows previous links from last to first. The d iterator
 * instead starts lazily at the head. Each iterator handed out is recorded in a WeakHashMap, and
 * equals and toString both walk the chain through iterator().
 */
package android.arch.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class b<K, V>
    implements Iterable<Map.Entry<K, V>>
{
    // Walks forward from the first entry and also reaches entries appended while iterating
    private class d
        implements Iterator
    {

        @Override
        public boolean hasNext()
        {
            // Before the first a() call it reads the live head field, so an entry that became the
            // head after the iterator was made is still returned; afterwards it checks whether the
            // current entry has a next link.
            if (c)
                return b.this.a != null;
            else
                return b_3 != null && b_3.c != null;
        }

        public Map.Entry<K, V> a()
        {
            if (c)
            {
                c = false;
                b_3 = b.this.a;
            } else
            {
                b_3 = b_3 != null ? b_3.c : null;
            }
            return b_3;
        }

        @Override
        public Object next()
        {
            return a();
        }

        // current entry
        private c<K, V> b_3;
        // true until the first call to a()
        private boolean c = true;
    }

    // Walks from a start entry up to an expected end entry
    private abstract static class e<K, V>
        implements Iterator
    {

        @Override
        public boolean hasNext()
        {
            // The entry to return is computed ahead of time by a(), so this only tests it; on an
            // empty chain the start is null and iteration ends at once.
            return b != null;
        }

        private c<K, V> b()
        {
            // Returns null once the expected end has been returned, or when there is no end. For
            // example, walking A, B, C forward with end C yields A, B, C and then stops because b
            // equals a.
            if (b == a || a == null)
                return null;
            else
                return a(b);
        }

        public Map.Entry<K, V> a()
        {
            Map.Entry<K, V> result = b;
            b = b();
            return result;
        }

        // step from the given entry to the following one
        abstract c<K, V> a(c<K, V> entry);

        @Override
        public Object next()
        {
            return a();
        }

        // expected end
        c<K, V> a;
        // entry returned next
        c<K, V> b;

        e(c<K, V> start, c<K, V> expectedEnd)
        {
            a = expectedEnd;
            b = start;
        }
    }

    // Follows the next links
    static class a<K, V> extends e<K, V>
    {

        @Override
        c<K, V> a(c<K, V> entry)
        {
            return entry.c;
        }

        a(c<K, V> start, c<K, V> expectedEnd)
        {
            super(start, expectedEnd);
        }
    }

    // Follows the previous links
    private static class b_2<K, V> extends e<K, V>
    {

        @Override
        c<K, V> a(c<K, V> entry)
        {
            return entry.d;
        }

        b_2(c<K, V> start, c<K, V> expectedEnd)
        {
            super(start, expectedEnd);
        }
    }

    // Entry of a doubly linked list
    static class c<K, V>
        implements Map.Entry<K, V>
    {

        @Override
        @NonNull
        public K getKey()
        {
            return a;
        }

        @Override
        @NonNull
        public V getValue()
        {
            return b;
        }

        @Override
        public V setValue(V value)
        {
            // Entries are read-only through Map.Entry, and every setValue call throws.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString()
        {
            return (new StringBuilder()).append(a).append("=").append(b).toString();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (obj == this)
                return true;
            if (!(obj instanceof c))
                return false;
            c entry = (c)obj;
            // Position and links are ignored. Key and value must be non-null, as annotated,
            // because equals is called on them directly.
            return a.equals(entry.a) && b.equals(entry.b);
        }

        // key
        @NonNull
        K a;
        // value
        @NonNull
        V b;
        // next entry
        c<K, V> c;
        // previous entry
        c<K, V> d;
    }

    public int a()
    {
        return d;
    }

    @Override
    @NonNull
    public Iterator<Map.Entry<K, V>> iterator()
    {
        // The iterator is registered as a weak key, so it leaves c once the caller no longer holds
        // it.
        e<K, V> iterator = new a<>(a, b_3);
        c.put(iterator, Boolean.valueOf(false));
        return iterator;
    }

    public Iterator<Map.Entry<K, V>> b()
    {
        // Same as iterator() but in reverse, starting at the last entry and ending at the first.
        b_2<K, V> iterator = new b_2<>(b_3, a);
        c.put(iterator, Boolean.valueOf(false));
        return iterator;
    }

    public b<K, V>.d c()
    {
        b<K, V>.d iterator = new d();
        c.put(iterator, Boolean.valueOf(false));
        return iterator;
    }

    public Map.Entry<K, V> d()
    {
        return a;
    }

    public Map.Entry<K, V> e()
    {
        return b_3;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof b))
            return false;
        b map = (b)obj;
        // Counts are compared first, so chains of different length fail without being walked.
        if (a() != map.a())
            return false;
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        do
        {
            if (!iterator1.hasNext() || !iterator2.hasNext())
                break;
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            // Fails when exactly one side is null, or when the first side's entry is non-null and
            // unequal. Two nulls count as a match.
            if ((next1 != null || next2 != null) && (next1 == null || !next1.equals(next2)))
                return false;
        } while (true);
        // Equal only when both iterators run out together.
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext())
        {
            stringbuilder.append(iterator.next().toString());
            // The separator goes only between entries, so two entries print as [k1=v1, k2=v2] and
            // an empty chain prints as [].
            if (iterator.hasNext())
                stringbuilder.append(", ");
        }
        stringbuilder.append("]");
        return stringbuilder.toString();
    }

    // first entry
    private c<K, V> a;
    // last entry
    private c<K, V> b_3;
    // iterators handed out
    private WeakHashMap<Object, Boolean> c = new WeakHashMap<>();
    // number of entries
    private int d = 0;
}
