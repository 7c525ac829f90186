package unnamed;

/** Base of the requests that send the user on to another screen. */
public abstract class Redirect {
}
