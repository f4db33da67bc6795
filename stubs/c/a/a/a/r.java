// Stand-in for Play Billing's table of fixed BillingResults (the response codes the client reports itself).
package c.a.a.a;

public final class r {
    public static final i b = make(-2, "Client does not support this feature.");
    public static final i c = make(3, "Billing service unavailable on device.");
    public static final i d = make(5, "Client is already in the process of connecting to billing service.");
    public static final i f = make(5, "SKU type can't be empty.");
    public static final i g = make(5, "Product type can't be empty.");
    public static final i h = make(-2, "Client does not support extra params.");
    public static final i i = make(5, "Invalid purchase token.");
    public static final i k = make(0, "");
    public static final i l = make(-1, "Service connection is disconnected.");
    public static final i m = make(-3, "Timeout communicating with service.");
    public static final i n = make(-2, "Client does not support subscriptions.");
    public static final i o = make(-2, "Client does not support multi-item purchases.");
    public static final i p = make(-2, "Client does not support offer_id_token.");
    public static final i q = make(-2, "Client does not support ProductDetails.");

    private static i make(int code, String message) {
        i result = new i();
        result.a = code;
        result.b = message;
        return result;
    }
}
