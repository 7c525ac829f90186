package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Keeps the status of each module of each install session. */
public class ModuleInstaller {
    public static final ModuleLogger logger = new ModuleLogger("ModuleInstaller");

    /** Session id to (module name to status). */
    public final Map<Integer, Map<String, Integer>> sessions = new HashMap<>();

    public synchronized void notifyModule(int sessionId, String moduleName, int status) throws ModuleException {
        Map<String, Integer> modules = sessions.get(sessionId);
        if (modules == null || !modules.containsKey(moduleName)) {
            throw new ModuleException("Could not find module " + moduleName + " in session " + sessionId);
        }
        modules.put(moduleName, status);
    }
}
