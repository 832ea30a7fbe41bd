/*
 * Wraps a synchronized HashMap and tells registered listeners when it moves between empty and
 * non-empty, passing true for a move to empty and false for a move to non-empty; reads go straight
 * to the wrapped map.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.sqltuner.core.tuningjob.IMapStateListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * A simple Map implementation which fires transition events from empty and non-empty states. 
 *
 */
public class MonitoredMap<K, V> {
	private Map<K,V> map;
	private Collection<IMapStateListener> listeners = new ArrayList<IMapStateListener>();
	
	public MonitoredMap() {
		map = Collections.synchronizedMap(new HashMap<K,V>());
	}
	
	public V get(Object key) {
		return map.get(key);
	}
	
	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	/**
	 * Fires before inserting, so listeners still see an empty map, and fires on any put into an
	 * empty map.
	 */
	public synchronized V put(K key, V value) {
		if (map.isEmpty()) {
			fireMapTransitionEvent(false);
		}
		return map.put(key, value);
	}

	public synchronized V remove(Object key) {
		// Emptiness is taken first so that removing from an already empty map fires nothing.
		boolean wasEmpty = map.isEmpty();
		V value = map.remove(key);
		if (!wasEmpty && map.isEmpty()) {
			fireMapTransitionEvent(true);
		}
		return value;
	}

	public void clear() {
		// Notifies listeners before dropping the entries.
		fireMapTransitionEvent(true);
		map.clear();
	}
	
	public boolean isEmpty() {
		return map.isEmpty();
	}
	
	public void addMapStateListener(IMapStateListener mapStateListener) {
		listeners.add(mapStateListener);
	}
	
	public void removeMapStateListener(IMapStateListener mapStateListener) {
		listeners.remove(mapStateListener);
	}
	
	private void fireMapTransitionEvent(boolean toEmpty) {
		for (IMapStateListener listener : listeners) {
			listener.stateTransition(toEmpty);
		}
	}
}
