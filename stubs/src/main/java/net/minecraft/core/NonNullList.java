/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    protected NonNullList(List<E> list, E defaultValue) { this.list = list; this.defaultValue = defaultValue; }

    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(new ArrayList<>(), null); }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        // Unlike Minecraft, a null default is accepted here; Minecraft rejects it with an
        // exception.
        Object[] items = new Object[size];
        Arrays.fill(items, defaultValue);
        return new NonNullList<>((List<E>) Arrays.asList(items), defaultValue);
    }

    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E e) { if (e == null) throw new NullPointerException(); return list.set(i, e); }
    @Override public void add(int i, E e) { if (e == null) throw new NullPointerException(); list.add(i, e); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }

    /** A fixed-size list is reset to its default value; a growable one is emptied. */
    @Override public void clear() {
        if (defaultValue == null) { list.clear(); return; }
        for (int i = 0; i < size(); i++) list.set(i, defaultValue);
    }
}
