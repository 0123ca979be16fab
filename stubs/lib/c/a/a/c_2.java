// Shim: the app's obfuscated name for greenrobot EventBus, handing on to de.greenrobot:eventbus 2.4.0.
package c.a.a;

import de.greenrobot.event.EventBus;

public class c_2 {
    private static final c_2 DEFAULT = new c_2();

    private final EventBus bus = EventBus.getDefault();

    /** getDefault */
    public static c_2 a() {
        return DEFAULT;
    }

    /** register */
    public void a(Object subscriber) {
        bus.register(subscriber);
    }

    /** unregister */
    public void d(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** post */
    public void e(Object event) {
        bus.post(event);
    }
}
