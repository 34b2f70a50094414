// Stand-in for Forge's IEventBus: registered objects' @SubscribeEvent methods get
// each posted event of their parameter's type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public interface IEventBus {
    void register(Object target);

    /**
     * Returns nothing, whereas Forge's post returns whether the event was cancelled.
     */
    void post(Event event);

    static IEventBus create() {
        List<Object[]> handlers = new ArrayList<>(); // {target, method}
        return new IEventBus() {
            @Override
            public void register(Object target) {
                for (Method m : target.getClass().getMethods()) {
                    if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1) {
                        handlers.add(new Object[] {target, m});
                    }
                }
            }

            @Override
            public void post(Event event) {
                // Handlers run in registration order, whereas Forge orders them by priority first.
                for (Object[] h : handlers) {
                    Method m = (Method) h[1];
                    if (!m.getParameterTypes()[0].isInstance(event)) { continue; }
                    try {
                        m.invoke(h[0], event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException("handler " + m + " failed", e);
                    }
                }
            }
        };
    }
}
