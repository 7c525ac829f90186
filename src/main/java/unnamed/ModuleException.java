package unnamed;

/** A module request the installer cannot carry out. */
public class ModuleException extends Exception {
    public ModuleException(String message) {
        super(message);
    }
}
