/*
 * Keeps an adapter's data in a LinkedList and exposes list-style edits on it: appending,
 * prepending, inserting and removing, some of them skipping items already present by equals.
 * getCount, getItem and getItemId serve the adapter from that list, and subclasses build row views
 * with the shared inflater. None of these methods call notifyDataSetChanged, so callers must do
 * that after changing the data.
 */
package com.zallemex.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Created in the constructor and used for every position; getItems hands out this same
     * instance, so edits made through it skip the checks below.
     */
    private LinkedList<T> items;

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new LinkedList<T>();
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * 尾部拼接
     * @param list
     */
    public void addAll(List<T> list) {
        if (list != null) {
            // Keeps duplicates and appends in list order; addAllIfAbsent is the variant that skips
            // items already present.
            items.addAll(list);
        }
    }

    /**
     * 尾部拼接
     * @param list
     */
    public void addAllIfAbsent(List<T> list) {
        if (list != null) {
            // Each contains check walks the list, and it sees items added earlier in this loop, so
            // an input of [a, a] on an empty adapter adds a single a.
            for (int i = 0; i < list.size(); i++) {
                T t = list.get(i);
                if (!items.contains(t)) {
                    items.add(t);
                }
            }
        }
    }

    /**
     * 头部拼接
     * @param list
     */
    public void prependAllIfAbsent(List<T> list) {
        if (list != null) {
            // Walks the input backwards so the prepended block keeps its order, e.g. [a, b] onto
            // [x] adds b to give [b, x], then a to give [a, b, x].
            for (int i = list.size() - 1; i >= 0; i--) {
                T t = list.get(i);
                if (!items.contains(t)) {
                    items.addFirst(t);
                }
            }
        }
    }

    /**
     * 尾部拼接
     * @param list
     */
    public void appendAllIfAbsent(List<T> list) {
        if (list != null) {
            for (T e : list) {
                if (!items.contains(e)) {
                    items.addLast(e);
                }
            }
        }
    }

    /**
     * 头部位置如果存在 则先移除后再插入
     * @param t the item need to put the first
     */
    public void putFirst(T t) {
        if (t != null) {
            // An equal item already present is moved rather than duplicated, e.g. [a, b, c] with
            // putFirst(c) becomes [c, a, b].
            if (items.contains(t)) {
                items.remove(t);
            }
            items.addFirst(t);
        }
    }

    /**
     * 尾部位置如果存在 则先移除后再插入
     * @param t the item need to put the last
     */
    public void putLast(T t) {
        if (t != null) {
            if (items.contains(t)) {
                items.remove(t);
            }
            items.addLast(t);
        }
    }

    /**
     * 头部拼接
     * @param list
     */
    public void prependAll(List<T> list) {
        if (list != null) {
            items.addAll(0, list);
        }
    }

    /**
     * 尾部拼接
     * @param list
     */
    public void appendAll(List<T> list) {
        if (list != null) {
            // Index getCount() is the end of the list, so this appends the whole list in order.
            items.addAll(getCount(), list);
        }
    }

    public void retainAll(List<T> list) {
        if (list != null) {
            items.retainAll(list);
        }
    }

    public void removeAll(List<T> list) {
        if (list != null) {
            items.removeAll(list);
        }
    }

    public void addFirstIfAbsent(T t) {
        if (t != null && !items.contains(t)) {
            items.addFirst(t);
        }
    }

    public void addLastIfAbsent(T t) {
        if (t != null && !items.contains(t)) {
            items.addLast(t);
        }
    }

    public void add(T t) {
        if (t != null) {
            items.add(t);
        }
    }

    public void refresh(T t) {
        if (t != null) {
            for (int i = 0; i < items.size(); i++) {
                // An item equal to t is replaced by the instance t at the same index: remove drops
                // the first equal element and add puts t back at i, so the size does not change.
                if (items.get(i).equals(t)) {
                    if (items.remove(t)) {
                        items.add(i, t);
                    }
                }
            }
        }
    }

    public void addAt(T t, int index) {
        if (t != null) {
            // index must be from 0 to getCount(); LinkedList throws IndexOutOfBoundsException
            // otherwise.
            items.add(index, t);
        }
    }

    public void addAllAt(List<T> list, int index) {
        if (list != null) {
            items.addAll(index, list);
        }
    }

    public T removeAt(int index) {
        if (items != null) {
            return items.remove(index);
        }
        return null;
    }

    public boolean remove(T t) {
        if (items != null) {
            return items.remove(t);
        }
        return false;
    }

    public void removeRange(int start, int end) {
        // Runs only when 0 <= start < end < getCount(), e.g. with 5 items removeRange(1, 3)
        // removes indexes 1 and 2, while any end of 5 does nothing.
        if (!isEmpty() && start >= 0 && end < getCount() && start < end) {
            List<T> list = new ArrayList<T>();
            while (start < end) {
                list.add(items.get(start++));
            }

            // Removed by position, from end - 1 back to start, so equal items outside stay.
            for (Object object : list) {
                items.remove(--start);
            }
        }
    }

    public T removeFirst() {
        if (items != null) {
            // LinkedList throws NoSuchElementException here when the list is empty, rather than
            // returning null.
            return items.removeFirst();
        }
        return null;
    }

    public T removeLast() {
        if (items != null) {
            return items.removeLast();
        }
        return null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // isEmpty from BaseAdapter checks getCount() == 0, so an empty adapter yields null, while
        // an out-of-range position on a non-empty list throws.
        return isEmpty() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    public List<T> getItems() {
        return items;
    }
}
