/*
 * callService forwards the stored origin, property name, flag and callback to the client's
 * service; reportFailure delivers null to the same callback instead.
 */
package unnamed;

// Queries user properties through the client's service; reports a null result on failure.
public final class GetUserPropertiesCall extends MeasurementClient.ServiceCall {
    public final MeasurementClient owner;
    public final String origin;
    public final String propertyName;
    public final boolean includeAll;
    public final BundleReceiver callback;

    public GetUserPropertiesCall(MeasurementClient client, String origin, String propertyName, boolean includeAll, BundleReceiver callback) {
        // The qualified superclass constructor call binds this inner ServiceCall to the given
        // client.
        client.super(true);
        this.owner = client;
        this.origin = origin;
        this.propertyName = propertyName;
        this.includeAll = includeAll;
        this.callback = callback;
    }

    @Override public final void callService() {
        owner.service.getUserProperties(origin, propertyName, includeAll, callback);
    }

    /**
     * Callbacks must accept a null result, which signals failure.
     */
    @Override public final void reportFailure() {
        this.callback.onResult(null);
    }
}
