package unnamed;

/**
 * The one backend setting. System property {@code mobil.backend} = "http://127.0.0.1:PORT[,http://127.0.0.1:SOCKETPORT]"
 * points the four https hosts (path kept) and the socket address at a server on this machine; unset, addresses stand.
 */
public final class Backend {
    public static final String PROPERTY = "mobil.backend";
    static final String[] HOSTS = {"https://api.customer-service.example", "https://api.service.example",
            "https://api.taskservice.example", "https://api.fieldapp.example"};
    static final String SOCKET = "http://203.0.113.10:3000";

    public static String url(String address) {
        String setting = System.getProperty(PROPERTY);
        if (setting == null || setting.isEmpty() || address == null) return address;
        String[] bases = setting.split(",");
        String rest = bases[0].replaceAll("/+$", "");
        if (address.regionMatches(true, 0, SOCKET, 0, SOCKET.length()))
            return (bases.length > 1 ? bases[1].replaceAll("/+$", "") : rest) + address.substring(SOCKET.length());
        for (String host : HOSTS)
            if (address.regionMatches(true, 0, host, 0, host.length())) return rest + address.substring(host.length());
        return address;
    }
}
