/*
 * Stand-in for the push service's server side (the service behind the JPush SDK): phones bind an
 * alias (the app sets its user id through JPushInterface.setAlias), the cloud stand-in pushes a
 * custom message to an alias, and the service hands it to the phone that holds the alias. Runs in
 * the process of the app and the cloud stand-in (the tests and the start command); a message to an
 * alias nobody holds is dropped, as a push to a phone that is off.
 */
package standin.push;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushService {

    /** A phone's end of the push channel. */
    public interface Phone {
        void deliver(String message);
    }

    private static final Map<String, Phone> aliases = new ConcurrentHashMap<>();

    private PushService() {
    }

    /** A push service started afresh (with a new cloud stand-in): no phone holds an alias. */
    public static void reset() {
        aliases.clear();
    }

    public static void bind(String alias, Phone phone) {
        aliases.values().removeIf(p -> p == phone);
        aliases.put(alias, phone);
        log("alias " + alias + " bound");
    }

    public static void unbind(Phone phone) {
        aliases.values().removeIf(p -> p == phone);
    }

    /** Hands the message to the phone holding the alias; false when no phone holds it. */
    public static boolean push(String alias, String message) {
        Phone phone = aliases.get(alias);
        log("to alias " + alias + (phone == null ? " (nobody holds it, dropped): " : ": ") + message);
        if (phone == null) {
            return false;
        }
        phone.deliver(message);
        return true;
    }

    static void log(String line) {
        System.out.println("[push] " + line);
    }
}
