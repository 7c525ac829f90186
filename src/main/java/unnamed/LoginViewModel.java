package unnamed;

/** The login layout's view model; the layout binds nothing from it. */
public class LoginViewModel {
}
