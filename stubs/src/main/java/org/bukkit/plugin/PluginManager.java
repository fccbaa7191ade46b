// Stand-in of Bukkit's PluginManager: registers event handlers and calls them by priority.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(EventPriority priority, Class<?> type, Method method, Listener listener) {}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				handlers.add(new Handler(handler.priority(), method.getParameterTypes()[0], method, listener));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			try {
				if (handler.type.isInstance(event)) {
					handler.method.invoke(handler.listener, event);
				}
			} catch (ReflectiveOperationException e) {
				// A throwing handler ends dispatch and reaches the caller; Bukkit logs the error
				// and runs the remaining handlers.
				throw new RuntimeException(e);
			}
		}
	}
}
