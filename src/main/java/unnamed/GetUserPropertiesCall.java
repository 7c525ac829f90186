package unnamed;

// Queries user properties through the client's service; reports a null result on failure.
public final class GetUserPropertiesCall extends MeasurementClient.BackCallback {
    public final MeasurementClient owner;
    public final String origin;
    public final String propertyName;
    public final boolean includeAll;
    public final SaveState callback;

    public GetUserPropertiesCall(MeasurementClient client, String origin, String propertyName, boolean includeAll, SaveState callback) {
        client.super(true);
        this.owner = client;
        this.origin = origin;
        this.propertyName = propertyName;
        this.includeAll = includeAll;
        this.callback = callback;
    }

    @Override public final void runUserPropertiesQuery() {
        MeasurementClient client = this.owner;
        String origin = this.origin;
        String propertyName = this.propertyName;
        boolean includeAll = this.includeAll;
        SaveState callback2 = this.callback;

        client.service.getUserProperties(origin, propertyName, includeAll, callback2);
    }

    @Override public final void reportFailure() {
        this.callback.onResult(null);
    }
}
